/*
 * Wraps a platform NetworklessManager in one shared instance and turns each of its calls into a
 * guarded call that logs and returns a fallback when the manager is absent or throws. The manager
 * exists only if an Android and OS version gate and a reflective support check both pass. Adding
 * the first StateListener registers one callback object with the manager, and removing the last
 * one unregisters it. Events from that callback go to the StateListener and ICallback lists.
 * Near-device lists are turned into DeviceInfo objects and checked against DeviceInfoCache, and
 * the enable, SMS and region flags are cached after their first read.
 */
package com.oplus.fenlevia.imp

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.HandlerThread
import app.conversation2.FenleViaApp
import app.devicecache.RemoteBatteryInfoCache
import app.fenlevia.listener.StateListener
import app.obnonix.DeviceInfoCache
import app.userinfo2.DeviceInfo
import app.fenlevia.util.AppHolder
import app.fenlevia.util.LogUtils
import app.fenlevia.util.ThreadUtils
import com.oplus.fenlevia.utils.CommonUtils
import com.oplus.evolution.NetworklessCallback
import com.oplus.evolution.NetworklessDevice
import com.oplus.evolution.NetworklessManager
import com.oplus.os.OplusBuild
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.lang.reflect.Method
import java.util.concurrent.CopyOnWriteArrayList
import java.util.function.Consumer

class OplusObnoNixManager {
    /**
     * Copy-on-write lists let the notify loops walk a snapshot, so a listener can add or remove
     * listeners from inside a callback without breaking the iteration.
     */
    private val listeners: MutableList<StateListener> by lazy {
        CopyOnWriteArrayList()
    }

    //监听来自多个模块的公共回调
    private val callbackListeners: MutableList<ICallback> by lazy {
        CopyOnWriteArrayList()
    }

    /**
     * The thread starts as soon as the instance is built, whether or not the manager is created
     * later, because its looper is the one handed to NetworklessManager.
     */
    private val handlerThread = HandlerThread("DEVICE_FOUNDED").apply { start() }

    /**
     * Null means not read yet. isRegionNotSupport fills it lazily, and CallbackV3 overwrites it on
     * the main dispatcher, which is why it is volatile.
     */
    @Volatile
    internal var isRegionSupport: Boolean? = null
    /**
     * Holds null when either gate fails. Every wrapper below checks for null and returns its
     * fallback, so callers never have to test for support first.
     */
    private val sObnoNixManager: NetworklessManager? by lazy {
        if (isFenleViaOSDKApiSupport && isObnoNixSupport(FenleViaApp.appContext)) {
            NetworklessManager(
                FenleViaApp.appContext,
                handlerThread.looper
            )
        } else {
            null
        }
    }

    /**
     * Evaluated only on first use, which happens only when the V3 path throws. CallbackV2 is
     * chosen when SMS support is on, and that check itself reads sObnoNixManager.
     */
    private val callBack: CallbackV1 by lazy {
        if (instance.isObnoNixSmsEnable()) {
            CallbackV2()
        } else {
            CallbackV1()
        }
    }
    /**
     * CallbackV3 extends CallbackV2, so one registered object receives every V1 and V2 event plus
     * region changes.
     */
    private val callbackV3: CallbackV3 by lazy { CallbackV3() }

    /**
     * Set after a register call that did not throw. With a null manager the ?. call is skipped but
     * the flag is still set, so later register calls return early.
     */
    private var registerFlag = false
    /**
     * Unregisters from the manager only once the list becomes empty. Removing a listener that was
     * never added still triggers that check.
     */
    fun removeListener(stateListener: StateListener?) {
        if (stateListener == null) return
        listeners.remove(stateListener)
        if (listeners.size <= 0) {
            unregisterObnoNixCallback()
        }
    }


    /**
     * Duplicates are filtered with contains, so the same ICallback added twice is notified once.
     */
    fun addCallback(callback: ICallback?) {
        if (callback == null) return
        if (!callbackListeners.contains(callback)) {
            callbackListeners.add(callback)
        }
    }

    fun removeCallback(callback: ICallback?) {
        if (callback == null) return
        callbackListeners.remove(callback)
    }

    /**
     * The list is never empty after the add, so every non-null call tries to register.
     * registerFlag is what stops a second registration.
     */
    fun addListener(stateListener: StateListener?) {
        if (stateListener == null) return
        if (!listeners.contains(stateListener)) {
            listeners.add(stateListener)
        }
        if (listeners.size > 0) {
            registerObnoNixCallback()
        }
    }

    /**
     * V3 is tried first and callBack second. If both throw, the flag stays false and the next
     * addListener tries again.
     */
    fun registerObnoNixCallback() {
        if (registerFlag) {
            LogUtils.debug(TAG, "registerObnoNixCallback registered, return")
            return
        }
        try {
            sObnoNixManager?.registerObnonixCallback(callbackV3)
            registerFlag = true
        } catch (t: Throwable) {
            // Fall back to the older callback when the V3 one is rejected
            try {
                LogUtils.debug(TAG, "registerObnoNixCallback V2")
                sObnoNixManager?.registerObnonixCallback(callBack)
                registerFlag = true
            } catch (e: Throwable) {
                LogUtils.debug(TAG, "registerObnoNixCallback V2 fail")
            }
        }
    }

    /**
     * Follows the register order, V3 first and then callBack. The flag is cleared only after a
     * call that did not throw, so a double failure leaves it true and a later call retries.
     */
    fun unregisterObnoNixCallback() {
        if (!registerFlag) {
            LogUtils.debug(TAG, "unregisterObnoNixCallback, not register return")
            return
        }
        try {
            LogUtils.debug(TAG, "unregisterObnoNixCallback V3")
            sObnoNixManager?.unregisterObnonixCallback(callbackV3)
            registerFlag = false
        } catch (t: Throwable) {
            try {
                LogUtils.debug(TAG, "unregisterObnoNixCallback V2")
                sObnoNixManager?.unregisterObnonixCallback(callBack)
                registerFlag = false
            } catch (e: Throwable) {
                LogUtils.debug(TAG, "unregisterObnoNixCallback V2 fail")
            }
        }
    }

    /**
     * A null name returns false without touching the manager. A missing manager or any exception
     * also returns false.
     */
    fun setNickName(name: String?): Boolean {
        try {
            if (name == null) {
                LogUtils.debug(TAG, "set nick name null return")
                return false
            }
            LogUtils.debug(TAG, "setNickName: name: $name")
            if (sObnoNixManager != null) {
                return sObnoNixManager!!.setNickName(name)
            }
        } catch (t: Throwable) {
            LogUtils.debug(TAG, "stopScanDevices fail")
        }
        return false
    }

    /**
     * Returns the manager's own result. A null manager or a thrown exception gives false, and the
     * same pattern holds for stopScanDevices and the setters below.
     */
    fun startScanDevices(): Boolean {
        try {
            LogUtils.debug(TAG, "startScanDevices, begin")
            if (sObnoNixManager != null) {
                return sObnoNixManager!!.startScanDevices()
            }
        } catch (t: Throwable) {
            LogUtils.debug(TAG, "startScanDevices fail")
        }
        return false
    }

    /**
     * Returns null, not an empty list, when the manager is absent or throws.
     */
    fun getCurrentScanDevices(): List<NetworklessDevice>? {
        try {
            if (sObnoNixManager != null) {
                return sObnoNixManager!!.currentScanDevice
            }
        } catch (t: Throwable) {
            LogUtils.debug(TAG, "stopScanDevices fail")
        }
        return null
    }

    fun stopScanDevices(): Boolean {
        try {
            LogUtils.debug(TAG, "stopScanDevices")
            if (sObnoNixManager != null) {
                return sObnoNixManager!!.stopScanDevices()
            }
        } catch (t: Throwable) {
            LogUtils.debug(TAG, "stopScanDevices fail")
        }
        return false
    }

    /**
     * Returns an empty string as the fallback, so callers cannot tell an unset name from a missing
     * manager.
     */
    fun getNickName(): String {
        try {
            if (sObnoNixManager != null) {
                return sObnoNixManager!!.nickName
            }
        } catch (t: Throwable) {
            LogUtils.debug(TAG, "stopScanDevices fail")
        }
        return ""
    }

    /**
     * Returns -1 when no mode could be read.
     */
    fun getOperatingMode(): Int {
        try {
            if (sObnoNixManager != null) {
                return sObnoNixManager!!.operatingMode
            }
        } catch (t: Throwable) {
            LogUtils.debug(TAG, "stopScanDevices fail")
        }
        return -1
    }

    fun setOperatingMode(mode: Int): Boolean {
        try {
            LogUtils.debug(TAG, "setOperatingMode: mode: $mode")
            if (sObnoNixManager != null) {
                return sObnoNixManager!!.setOperatingMode(mode)
            }
        } catch (t: Throwable) {
            LogUtils.debug(TAG, "stopScanDevices fail")
        }
        return false
    }

    /**
     * Sends the per-subscription flag straight to the manager and returns its result. Nothing is
     * cached here, so getCommunicationForSub always asks the manager again.
     */
    fun setCommunicationForSub(subId: Int, enable: Boolean): Boolean {
        try {
            LogUtils.debug(TAG, "setCommunicationForSub: subId: $subId , state: $enable")
            if (sObnoNixManager != null) {
                return sObnoNixManager!!.setCommunictionForSub(subId, enable)
            }
        } catch (t: Throwable) {
            LogUtils.debug(TAG, "stopScanDevices fail")
        }
        return false
    }

    fun getCommunicationForSub(subId: Int): Boolean {
        try {
            if (sObnoNixManager != null) {
                return sObnoNixManager!!.getCommunictionForSub(subId)
            }
        } catch (t: Throwable) {
            LogUtils.debug(TAG, "stopScanDevices fail")
        }
        return false
    }

    /**
     * Returns whatever the manager reports for the switch change. The StateListeners hear about it
     * only when onSwitchStateChanged arrives.
     */
    fun setObnoNixEnable(enable: Boolean): Boolean {
        try {
            LogUtils.debug(TAG, "setObnoNixEnable enable: $enable")
            LogUtils.debug(TAG, "sObnoNixManager setObnoNixEnable sObnoNixManager: " + sObnoNixManager)
            if (sObnoNixManager != null) {
                LogUtils.debug(TAG, "sObnoNixManager setObnoNixEnable enable: $enable")
                return sObnoNixManager!!.setObnonixEnable(enable)
            }
        } catch (t: Throwable) {
            LogUtils.debug(TAG, "setObnoNixEnable fail")
        }
        return false
    }

    /**
     * If the read throws, false is returned and the cache stays unset, so the next call asks the
     * manager again.
     */
    fun isObnoNixEnable(): Boolean {
        try {
            // After the first read the manager is no longer queried. The cached value follows
            // onSwitchStateChanged, not setObnoNixEnable.
            isObnoNixEnabled?.let {
                LogUtils.debug(TAG, "isObnoNixEnabled cached value: $it")
                return it
            }

            sObnoNixManager?.let {
                val result = it.isObnonixEnable
                LogUtils.debug(TAG, "isObnoNixEnable: $result")
                isObnoNixEnabled = result
                return result
            }
        } catch (t: Throwable) {
            LogUtils.debug(TAG, "isObnoNixEnable fail")
        }
        return false
    }

    /**
     * Version gate example: OS 35 fails. OS 36 needs a sub-version of at least 45, so 44 fails and
     * 45 passes. OS 37 needs at least 6, and 38 or higher passes at any sub-version. A gate
     * failure is cached as false.
     */
    fun isObnoNixSmsEnable(): Boolean {
        isObnoNixSmsEnabled?.let { return it }
        val oplusVersion = OplusBuild.VERSION.SDK_VERSION
        val oplusSubVersion = OplusBuild.VERSION.SDK_SUB_VERSION
        val isSupportApi = oplusVersion >= 36 &&
                (if (oplusVersion == 37) oplusSubVersion >= SUB_API_16_0 else true) &&
                (if (oplusVersion == 36) oplusSubVersion >= SUB_API_15_0_2 else true)
        if (!isSupportApi) {
            LogUtils.debug(TAG, "isObnoNixSmsEnable failed: $oplusVersion -- $oplusSubVersion")
            isObnoNixSmsEnabled = false
            return false
        }
        try {
            // The metadata check runs only when the manager reports SMS support, because &&
            // short-circuits. The combined result is cached. A null manager returns false without
            // caching.
            sObnoNixManager?.let { manager ->
                return (manager.isObnonixSmsSupported.also {
                    LogUtils.debug(
                        TAG, "isObnoNixSmsEnabled: $it"
                    )
                } && CommonUtils.hasFenleViaMetaData(AppHolder.context)).also {
                    isObnoNixSmsEnabled = it
                }
            }
        } catch (t: Throwable) {
            isObnoNixSmsEnabled = false
            LogUtils.debug(TAG, "isObnoNixEnable fail")
        }
        return false
    }

    /**
     * A null deviceFlag, a null manager or a thrown exception returns without this method calling
     * resultCallback itself. The hash and account are masked before logging.
     */
    fun placeObnoNixCall(
        deviceFlag: String?, ibiDeviceFlag: String?, hash: String?,
        account: String?, resultCallback: Consumer<Int>
    ) {
        if (deviceFlag == null) {
            return;
        }
        try {
            LogUtils.debug(
                TAG, "placeCall start deviceFlag:" + deviceFlag + ", hash:" + LogUtils.maskString(hash) + ", account:" + LogUtils.maskString(account)
            )
            if (sObnoNixManager != null) {
                sObnoNixManager!!.placeObnonixCall(deviceFlag, ibiDeviceFlag, hash, account, resultCallback)
            }
        } catch (t: Throwable) {
            LogUtils.debug(TAG, "placeCall got exception:" + t)
        }
    }

    /**
     * A null job is ignored. Otherwise the job is handed to the manager, which decides when to run
     * it.
     */
    fun listenForServiceDeath(obnoNixErrorJob: Runnable?) {
        if (obnoNixErrorJob == null) return
        try {
            if (sObnoNixManager != null) {
                sObnoNixManager!!.listenForServiceDeath(obnoNixErrorJob)
            }
        } catch (throwable: Throwable) {
            LogUtils.debug(TAG, "listenForServiceDeath error:" + throwable)
        }
    }

    /**
     * Must receive the same Runnable that was passed to listenForServiceDeath for the manager to
     * match it.
     */
    fun removeListenForServiceDeath(obnoNixErrorJob: Runnable?) {
        if (obnoNixErrorJob == null) return
        try {
            if (sObnoNixManager != null) {
                sObnoNixManager!!.removeListenForServiceDeath(obnoNixErrorJob)
            }
        } catch (throwable: Throwable) {
            LogUtils.debug(TAG, "removeListenForServiceDeath error:" + throwable)
        }
    }

    /**
     * Both steps run in order on a worker thread. If sending the message throws, stimulateBlr is
     * skipped, because both share one try block.
     */
    fun activateBrAndBlr(device: String) {
        ThreadUtils.getInstance().postToWorker {
            try {
                // These are the same values as DEVICE_ACTIVE_MESSAGE and
                // DEVICE_ACTIVE_MESSAGE_BODY.
                sendCommandMessage(-1L, device, "")
                stimulateBlr()
            } catch (t: Throwable) {
                LogUtils.debug(TAG, "stimulateBlr fail")
            }
        }
    }

    /**
     * Overload with no result consumer.
     */
    private fun sendCommandMessage(messageId: Long, targetDeviceId: String?, content: String?) {
        sendCommandMessage(messageId, targetDeviceId, content, null)
    }

    private fun sendCommandMessage(
        messageId: Long, targetDeviceId: String?, content: String?, consumer: NetworklessManager.IObnonixConsumer<Int>?
    ) {
        if (sObnoNixManager != null) {
            sObnoNixManager!!.sendTextMessage(messageId, targetDeviceId, 10000, content, consumer)
        }
    }

    private fun stimulateBlr() {
        if (sObnoNixManager != null) {
            sObnoNixManager!!.stimulateBlr()
        }
    }

    /**
     * Unlike notifyCallStateChanged, nothing catches here, so an exception from one callback ends
     * the loop and propagates.
     */
    internal fun notifyRegionSupportChanged(support: Boolean) {
        for (callback in callbackListeners) {
            callback.onRegionSupportChanged(support)
        }
    }

    /**
     * Reads the flag once. A null manager leaves it null, so the next call retries. An exception
     * counts as supported. The result is true only when support is known to be false.
     */
    fun isRegionNotSupport(): Boolean {
        if (isRegionSupport == null) {
            try {
                isRegionSupport = sObnoNixManager?.isCurrentRegionSupport
            } catch (t: Throwable) {
                isRegionSupport = true
                LogUtils.error(TAG, "get isCurrentRegionSupport error: $t")
            }
        }
        LogUtils.debug(TAG, "isRegionNotSupport $isRegionSupport")
        return isRegionSupport == false
    }

    /**
     * Converts manager events into StateListener notifications and keeps the cached enable flag up
     * to date.
     */
    open inner class CallbackV1 : NetworklessCallback(), NetworklessCallback.OperatingModeChangedListener,
        NetworklessCallback.NearDeviceChangedListener, NetworklessCallback.SwitchStateChangedListener,
        NetworklessCallback.DeviceDiscoveryFinishedListener {

        /**
         * Kept per callback object, so the first event after registration always notifies, since
         * null differs from any Boolean.
         */
        private var lastSwitchState: Boolean? = null
        override fun onNearDeviceChanged(status: Int, deviceList: List<NetworklessDevice>?) {
            LogUtils.debug(
                TAG,
                "onNearDeviceChanged code: $status listSize: ${deviceList?.size}"
            )
            notifyNearDeviceChanged(status, deviceList)
        }

        override fun onOperatingModeChanged(mode: Int) {
            LogUtils.debug(TAG, "onOperatingModeChanged: $mode")
            notifyOperatingModeChanged(mode)
        }

        override fun onSwitchStateChanged(state: Boolean) {
            LogUtils.debug(TAG, "state: $state, lastSwitchState: $lastSwitchState")
            // The shared cache is written on every event, even when nothing changed, so the
            // isObnoNixEnable gate in notifyNearDeviceChanged sees the latest state.
            isObnoNixEnabled = state
            if (lastSwitchState != state) {
                notifySwitchStateChanged(state)
                lastSwitchState = state
            }
        }

        override fun onDeviceDiscoveryFinished(deviceList: MutableList<NetworklessDevice>?) {
            LogUtils.debug(TAG, "onDeviceDiscoveryFinished")
            // Listeners receive only the count, and a null list counts as 0.
            notifyDeviceDiscoveryFinished(deviceList?.size ?: 0)
        }
    }

    /**
     * Adds call-state forwarding to ICallback listeners and battery updates for remote devices.
     */
    open inner class CallbackV2 : CallbackV1(), NetworklessCallback.ObnonixInfoListener, NetworklessCallback.CallStateChangedListener {
        override fun onCallStateChanged(status: Int) {
            LogUtils.info(TAG, "onCallStateChanged state: $status")
            notifyCallStateChanged(status)
        }

        override fun onObnonixInfo(bundle: Bundle) {
            val deviceFlag = bundle.getString("device_id")
            // -1 is the default for a missing key. The cache is updated only when both the device
            // id and a real level are present.
            val batteryLevel = bundle.getInt("battery_level", -1)
            if (deviceFlag != null && batteryLevel != -1) {
                RemoteBatteryInfoCache.updateBatteryLevel(batteryLevel, deviceFlag)
            }
            LogUtils.info(TAG, "onObnonixInfo $deviceFlag $batteryLevel")
        }
    }

    inner class CallbackV3 : CallbackV2(), NetworklessCallback.NLRegionSupportChangedListener {
        override fun onRegionSupportChanged(isSupported: Boolean) {
            LogUtils.debug(TAG, "onRegionSupportChanged: $isSupported")
            // Moves the write and the notification onto the main dispatcher, so
            // ICallback.onRegionSupportChanged runs there. A fresh MainScope is created for each
            // event.
            MainScope().launch {
                isRegionSupport = isSupported
                notifyRegionSupportChanged(isSupported)
            }
        }
    }

    /**
     * Called only by CallbackV1 when the switch state differs from the last one it saw.
     */
    private fun notifySwitchStateChanged(state: Boolean) {
        for (listener in listeners) {
            listener.onEnabledChanged(state)
        }
    }

    /**
     * Dropped entirely while disabled. A null list reaches listeners as null, an empty list
     * notifies nobody, and a non-empty list is mapped to DeviceInfo.
     */
    private fun notifyNearDeviceChanged(status: Int, devices: List<NetworklessDevice>?) {
        if (!isObnoNixEnable()) {
            LogUtils.debug(TAG, "network less not enabled,return")
            return
        }
        val deviceInfos: ArrayList<DeviceInfo>? = if (devices == null) {
            null
        } else if (devices.isEmpty()) {
            LogUtils.debug(TAG, "notifyNearDeviceChanged, size is 0, return")
            return
        } else {
            // The manager's list is copied first, so later changes to it do not affect this
            // mapping.
            CopyOnWriteArrayList(devices).mapNotNull { netWorkDevice ->
                DeviceInfo().apply {
                    deviceId = netWorkDevice.devicetflag
                    nickName = netWorkDevice.nickName
                    if (netWorkDevice.nickName == null) {
                        LogUtils.debug(TAG, "nickName is null, just continue")
                        // Returns from the mapNotNull lambda, not from apply, so a device without
                        // a nickname is dropped and never reaches the cache check.
                        return@mapNotNull null
                    }
                    operateMode = netWorkDevice.operatingMode
                    // Only a non-empty hash list is copied. Otherwise the DeviceInfo keeps its
                    // default.
                    netWorkDevice.msisdnHash?.let {
                        if (it.isNotEmpty()) {
                            msisdnHashes = netWorkDevice.msisdnHash
                        }
                    }
                    // Runs before the cache check so that check sees the fully populated
                    // DeviceInfo.
                    setChatParameter(netWorkDevice, this)
                    LogUtils.debug(TAG, "on device added, deviceId: $this")
                    updateDeviceInfoInCache(this)
                }
            }.toCollection(ArrayList())
        }
        for (listener in listeners) {
            listener.onNearDevicesChanges(status, deviceInfos)
        }
    }

    /**
     * Compares the non-empty hashes from the scan with those in the cached entry and evicts the
     * entry when they diverge. The numeric result is only logged.
     */
    private fun updateDeviceInfoInCache(deviceInfo: DeviceInfo) {
        try {
            val targetDeviceId = deviceInfo.deviceId
            val cached = DeviceInfoCache.getDevice(targetDeviceId)
            val result = if (cached != null) {
                val nValues = mutableSetOf<String>()
                deviceInfo.msisdnHashes?.forEach {
                    if (!it.isNullOrEmpty()) {
                        nValues.add(it)
                    }
                }
                val oValues = mutableSetOf<String>()
                cached.msisdnHashes?.forEach {
                    if (!it.isNullOrEmpty()) {
                        oValues.add(it)
                    }
                }
                // Example: the cached entry has {a} and the scan has none. The result is 4 if
                // lastUpdateTime > 0 and 3 otherwise, and the entry is kept in both cases.
                if (nValues.isEmpty() && oValues.isNotEmpty()) {
                    if (cached.lastUpdateTime > 0L) {
                        LogUtils.warn(TAG, "updateDeviceInfoInCache: check: msisdnHash change to null.")
                        4
                    } else {
                        3
                    }
                } else if (nValues.isNotEmpty() && oValues.isEmpty()) {
                    DeviceInfoCache.cache.remove(targetDeviceId)
                    5
                } else if (nValues.isNotEmpty() && oValues.isNotEmpty()) {
                    // Example: the cached entry has {a,b} with time 100. A scan with {a} keeps it
                    // and logs 6. A scan with {c}, or any cached time of 0 or less, removes it and
                    // logs 7.
                    if (nValues.any { !oValues.contains(it) } || cached.lastUpdateTime <= 0L) {
                        DeviceInfoCache.cache.remove(targetDeviceId)
                        7
                    } else {
                        6
                    }
                } else {
                    // Both sets are empty, so the entry is kept and 8 is logged. A device with no
                    // cached entry logs -1.
                    8
                }
            } else {
                -1
            }
            LogUtils.debug(TAG, "updateDeviceInfoInCache: operation: $result, ${deviceInfo.deviceId}")
        } catch (t: Throwable) {
            LogUtils.error(TAG, "updateDeviceInfoInCache: failed: $t")
        }
    }

    /**
     * Runs only when SMS support is on. Null address and hash fields leave the existing values
     * alone, while salt and ability are always copied. An exception can leave the object partly
     * filled.
     */
    private fun setChatParameter(netWorkDevice: NetworklessDevice?, deviceInfo: DeviceInfo) {
        if (!instance.isObnoNixSmsEnable()) return
        netWorkDevice ?: return
        try {
            netWorkDevice.addressForBr?.let {
                deviceInfo.brRealDeviceId = it
            }
            netWorkDevice.changedHash?.let {
                deviceInfo.blrTmpHash = it
            }
            netWorkDevice.shortHash?.let {
                deviceInfo.blrShortMacHash = it
            }
            deviceInfo.version = netWorkDevice.salt
            deviceInfo.version2State = netWorkDevice.ability
        } catch (t: Throwable) {
            LogUtils.debug(TAG, "setChatParameter fail")
        }
    }

    /**
     * Sends the discovery result count through StateListener.onIndexSelected.
     */
    private fun notifyDeviceDiscoveryFinished(size: Int) {
        for (listener in listeners) {
            listener.onIndexSelected(size)
        }
    }

    /**
     * Sends the new operating mode through StateListener.onPositionChanged.
     */
    private fun notifyOperatingModeChanged(mode: Int) {
        for (listener in listeners) {
            listener.onPositionChanged(mode)
        }
    }

    /**
     * Each callback is wrapped on its own, so one that throws does not stop the rest.
     */
    private fun notifyCallStateChanged(state: Int) {
        callbackListeners.forEach { listener ->
            try {
                listener.onCallStateChanged(state)
            } catch (e: Throwable) {
                LogUtils.debug(TAG, "notifyCallStateChanged fail: ${e.message}")
            }
        }
    }

    /**
     * Both methods default to empty bodies, so an implementer overrides only the events it needs.
     */
    interface ICallback {
        fun onCallStateChanged(state: Int) {}
        fun onRegionSupportChanged(support: Boolean) {}
    }

    companion object {
        private const val TAG = "OplusObnoNixManager"
        private const val SUB_API_15_0_0 = 4
        private const val SUB_API_14_0_1 = 24
        private const val SUB_API_14_1_0 = 42
        const val DEVICE_ACTIVE_MESSAGE = -1L
        const val DEVICE_ACTIVE_MESSAGE_BODY = ""
        @JvmStatic
        val instance: OplusObnoNixManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OplusObnoNixManager()
        }

        private const val CLASS_NAME_NETWORK_LESS = "com.oplus.evolution.NetworklessManager"
        private const val SUB_API_15_0_2 = 45
        private const val SUB_API_16_0 = 6
        private const val METHOD_IS_SUPPORT = "isObnonixSupported"
        /**
         * Shared across the companion and never reset to null anywhere in this class.
         * isObnoNixEnabled is kept current only by onSwitchStateChanged.
         */
        private var isObnoNixSmsEnabled: Boolean? = null
        private var isObnoNixEnabled: Boolean? = null

        //粗粒度判断
        private val isFenleViaOSDKApiSupport: Boolean by lazy {
            // The try turns any Throwable, including a missing OplusBuild class, into false.
            return@lazy try {
                val androidVersion = Build.VERSION.SDK_INT
                if (androidVersion < Build.VERSION_CODES.TIRAMISU) {
                    false
                } else {
                    val oplusVersion = OplusBuild.VERSION.SDK_VERSION
                    val oplusSubVersion = OplusBuild.VERSION.SDK_SUB_VERSION
                    ((oplusVersion == 31 && oplusSubVersion >= SUB_API_14_0_1)
                            || (oplusVersion == 33 && oplusSubVersion >= SUB_API_14_1_0)
                            || (oplusVersion == 34 && oplusSubVersion >= SUB_API_15_0_0)
                            || (oplusVersion > 34))
                        .run {
                            val support = this
                            LogUtils.debug(TAG, "isFenleViaOSDKApiSupport : $support $oplusVersion - $oplusSubVersion")
                            support
                        }
                }
            } catch (t: Throwable) {
                LogUtils.error(TAG, "isFenleViaOSDKApiSupport, exception")
                false
            }.also {
                LogUtils.debug(TAG, "isFenleViaOSDKApiSupport : $it")
            }
        }

        /**
         * The support flag comes from a separate manager built by reflection, read by calling
         * isObnonixSupported by name. A null manager, a non-Boolean result or any exception
         * gives false.
         */
        fun isObnoNixSupport(context: Context?): Boolean {
            return try {
                Class.forName(CLASS_NAME_NETWORK_LESS).getConstructor(Context::class.java)
                    .newInstance(FenleViaApp.appContext).let { manager ->
                    if (manager != null) {
                        val obnonixManagerClass: Class<*> = Class.forName(CLASS_NAME_NETWORK_LESS)
                        val isSupportMethod: Method = obnonixManagerClass.getMethod(METHOD_IS_SUPPORT)
                        isSupportMethod.isAccessible = true
                        val isSupportResult = isSupportMethod.invoke(manager)
                        val isSupport = isSupportResult as? Boolean == true
                        isSupport
                    } else {
                        false
                    }
                }
            } catch (t: Throwable) {
                false
            }.also {
                LogUtils.debug(TAG, "Reflection isObnoNixSupported : $it")
            }
        }
    }
}
