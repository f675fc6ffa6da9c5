/*
 * Works out which blocking tip, if any, a conversation screen with one nearby device should show,
 * and publishes it as a ConversationState in stateRef, where null means no tip applies. load
 * checks region support, then login or sell mode, then the obnonix switch, then whether the device
 * named in the arguments is in the near-device list, then that device's version state, and stops
 * at the first check that fails. Changes in the near-device list, the switch, the account mode and
 * region support, and every onStart after the first, all re-run load. The constructor arguments
 * seed argsRef with the display name and contact id, which device-list updates can later replace.
 * Observers registered in init are removed in onCleared, and the manager callback is held only
 * between onResume and onPause.
 */
package com.oplus.fenlevia.conversation.ui.viewmodel

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.account3.AccountStatusMonitor
import app.conversation.ConversationState
import app.conversation.Message2
import app.obnonix.ObnoNixData
import app.userinfo2.DeviceInfo
import com.oplus.fenlevia.utils.CommonUtils
import app.fenlevia.util.AppFeatureProviderUtils
import app.fenlevia.util.LogUtils
import com.oplus.fenlevia.imp.OplusObnoNixManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import selection.ConversationArgs
import selection.SelectionState

class ConversationViewModel @Keep constructor(args: Bundle, application: Application) :
    SelectionState<Message2>(application), DefaultLifecycleObserver, OplusObnoNixManager.ICallback {
    private var lastContactId = 0L
    /** Id of the open conversation; 0 until it is known. */
    var conversationId = 0L
    private val stateHolder: MutableStateFlow<ConversationState?> = MutableStateFlow(null)
    /**
     * Exposes the same flow object as stateHolder, so writes through either one are seen by both.
     */
    val stateRef: MutableStateFlow<ConversationState?> = stateHolder

    /**
     * Messages are told apart for selection by their id.
     */
    override fun keyOf(item: Message2): Any? = item.id

    var firstStart = true
    val modeLiveData: MutableLiveData<Int> = MutableLiveData()
    val modeListener = object : AccountStatusMonitor.AccountStatusListener {
        override fun onStatusChanged(accountStatus: Int) { }

        override fun onModeChanged(mode: Int, responseCode: Int) {
            LogUtils.info("ConversationViewModel", "mode: $mode, responseCode: $responseCode")
            modeLiveData.postValue(mode)
            // Every mode is posted to modeLiveData, but only mode 7 reloads the state.
            if (mode == 7) {
                load(application)
            }
        }

        override fun onAccountDataChanged(changedType: String, ssoid: String) { }
    }

    fun load(context: Context) {
        // Runs on the IO dispatcher; MutableStateFlow accepts value writes from any thread, so
        // collectors see the result without a switch back to the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val manager = OplusObnoNixManager.instance
            val isRegionNotSupportResponse = manager.isRegionNotSupport()
            if (isRegionNotSupportResponse) {
                LogUtils.info("ConversationViewModel", "LGCC region, function not support")
                stateHolder.value = ConversationState.REGION_NOT_SUPPORT
            } else if (AccountStatusMonitor.callback?.isUserLogin(context) != true && !AppFeatureProviderUtils.isSellMode(context)) {
                LogUtils.info("ConversationViewModel", "user account not login")
                stateHolder.value = ConversationState.LOGIN_TIP
                // A missing login also turns obnonix off.
                manager.setObnoNixEnable(false)
            } else {
                // Caching the switch here means switchObserver reloads only when a later emission
                // differs from what this load saw.
                nlSwitchState = manager.isObnoNixEnable()
                if (nlSwitchState != true) { // obnonix switch is off
                    LogUtils.info("ConversationViewModel", "obnonix switch not open")
                    stateHolder.value = ConversationState.NEWORKLESS_SWITCH
                } else {
                    refreshDeviceInfo()
                    val nowDeviceInfo = deviceInfo
                    if (nowDeviceInfo == null) { // counterpart is out of range
                        LogUtils.info("ConversationViewModel", "counterpart device not near")
                        stateHolder.value = ConversationState.COUNTERPART_OUT_OF_RANGE
                    } else {
                        val peerDeviceVersion2State = nowDeviceInfo.version2State
                        val selfDeviceVersion2State = CommonUtils.getNlVersion2()
                        LogUtils.info("ConversationViewModel", "NL2.0 peerDeviceVersion2State: $peerDeviceVersion2State, selfDeviceVersion2State: $selfDeviceVersion2State")
                        // State 2 clears the tip. States 0 and 3 both map to the low-version tip,
                        // 1 maps to the not-granted tip, and any other value also clears the tip.
                        stateHolder.value = when (peerDeviceVersion2State) {
                            2 -> null
                            0 -> {
                                LogUtils.info("ConversationViewModel", "The peer device has not been upgraded to V2.0")
                                ConversationState.COUNTERPART_LOW_VERSION
                            }
                            1 -> {
                                LogUtils.info("ConversationViewModel", "The peer device does not agree to the V2.0 protocol")
                                ConversationState.COUNTERPART_NOT_GRANTED_OBNONIX_MESSAGE
                            }
                            3 -> {
                                LogUtils.info("ConversationViewModel", "The peer device has not been upgraded to V2.0")
                                ConversationState.COUNTERPART_LOW_VERSION
                            }
                            else -> null
                        }
                    }
                }
            }
        }
    }

    val deviceId: String?
    var deviceInfo: DeviceInfo? = null
        private set
    /**
     * Ignores the emitted list and rereads nearDevices.value through refreshDeviceInfo. It updates
     * the name only when the matched device's department is non-empty.
     */
    private val deviceListObserver = Observer<List<DeviceInfo>?> { value ->
        val oldDeviceInfo = deviceInfo
        refreshDeviceInfo()
        if (deviceInfo == null) {
            LogUtils.debug("ConversationViewModel", "onChanged: deviceInfo is null.")
        }
        deviceInfo?.let { deviceInfo ->
            val number = deviceInfo.department
            if (!TextUtils.isEmpty(number)) {
                // Only the display name can change here, since the current contact id is passed
                // back unchanged.
                updateRemoteDisplayInfo(argsRef.value.contactId, deviceInfo.displayName, "onChange")
            } else {
                LogUtils.debug("ConversationViewModel", "onChanged: device[${deviceInfo.deviceId}] number is null.")
            }
        }

        // When the matched device is unchanged, the state reloads in two cases. The first is when
        // a low-version or not-granted tip is showing while the peer now reports state 2. The
        // second is when no tip is showing and the peer is not at state 2. For example, the
        // NEWORKLESS_SWITCH tip with state 0 returns early, while COUNTERPART_LOW_VERSION with
        // state 2 reloads.
        if (oldDeviceInfo == deviceInfo) {
            val isLow = stateRef.value == ConversationState.COUNTERPART_LOW_VERSION
                    || stateRef.value == ConversationState.COUNTERPART_NOT_GRANTED_OBNONIX_MESSAGE
            val isUpdatedV2 = deviceInfo?.version2State == 2
            if (isLow == isUpdatedV2) {
                LogUtils.info("ConversationViewModel", "isUpdatedV2: $isUpdatedV2")
            }
            if (!isLow || !isUpdatedV2) { // 2 版本变化就需要刷新页面
                if (stateRef.value != null || isUpdatedV2) {
                    return@Observer
                }
            }
        }
        // Reached whenever the matched device differs from before, including when it appears in or
        // disappears from the list.
        LogUtils.info("ConversationViewModel", "deviceListObserver device changed")
        load(application)
    }

    /**
     * Takes the first device whose id equals deviceId. A null list or no match leaves deviceInfo
     * null, which load turns into the out-of-range tip.
     */
    private fun refreshDeviceInfo() {
        val deviceList = ObnoNixData.nearDevices.value

        var deviceInfo: DeviceInfo? = null
        deviceList?.let { devices ->
            for (device in devices) {
                if (device.deviceId == deviceId) {
                    deviceInfo = device
                    break
                }
            }
        }
        this.deviceInfo = deviceInfo
    }

    private val switchObserver: Observer<Boolean?> = Observer<Boolean?> { newSwitchState ->
        val oldSwitchState = nlSwitchState
        nlSwitchState = newSwitchState
        // Reloads only on a real change. If switchState already holds a non-null value when init
        // registers this observer, that first delivery differs from the initial null and starts a
        // load besides the one init starts.
        if (oldSwitchState != newSwitchState) {
            LogUtils.info("ConversationViewModel", "NL switch state changed $nlSwitchState")
            load(application)
        }
    }

    /** Turns the network-less mode off and shows the switch tip. */
    fun showOpenSwitchTip() {
        LogUtils.debug("ConversationViewModel", "showOpenSwitchTip")
        OplusObnoNixManager.instance.setObnoNixEnable(false)
        stateHolder.value = ConversationState.NEWORKLESS_SWITCH
    }

    fun updateRemoteDisplayInfo(contactId: Long, displayName: String?, debugName: String) {
        // Negative contact ids are clamped to 0, and argsHolder is written only when the name or
        // the id actually differs. For example, contactId -5 with a stored id of 0 and the same
        // name emits nothing.
        val newContactId = if (contactId < 0) 0L else contactId
        val oldInfo = argsRef.value
        val nameChange = oldInfo.name != displayName
        val contactIdChange = oldInfo.contactId != newContactId
        if (nameChange || contactIdChange) {
            LogUtils.debug("ConversationViewModel", "updateSenderInfo[$debugName]: nameChange: $nameChange," +
                    " contactIdChange: $contactIdChange, oldContactId: ${oldInfo.contactId}," +
                    " contactId: $contactId, newContactId: $newContactId")
            argsHolder.value = ConversationArgs(displayName, newContactId)
        }
    }

    var nlSwitchState: Boolean? = null

    private val argsHolder: MutableStateFlow<ConversationArgs>

    val argsRef: MutableStateFlow<ConversationArgs>

    private val regionHolder: MutableStateFlow<Boolean>

    val regionRef: MutableStateFlow<Boolean>

    override fun onStart(owner: LifecycleOwner) {
        // init already ran load, so the first onStart skips it, and later starts refresh the state
        // when the screen comes back.
        if (!firstStart) {
            load(getApplication<Application>())
        }
        firstStart = false
    }

    override fun onResume(owner: LifecycleOwner) {
        // Registering here and removing in onPause means manager callbacks such as
        // onRegionSupportChanged arrive only while the screen is resumed.
        OplusObnoNixManager.instance.addCallback(this)
        ObnoNixData.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        OplusObnoNixManager.instance.removeCallback(this)
        ObnoNixData.onPause()
    }

    override fun onCleared() {
        super.onCleared()
        // observeForever registrations are not tied to a lifecycle, so they must be removed here
        // or the LiveData keeps referencing this view model.
        ObnoNixData.nearDevices.removeObserver(deviceListObserver)
        AccountStatusMonitor.getInstance()?.removeListener(modeListener)
        ObnoNixData.switchState.removeObserver(switchObserver)
    }

    /**
     * This block comes after the observer properties, so they are already initialized when
     * registered. argsRef is assigned before observeForever because a list that already holds a
     * value is delivered at once, and the observer reads argsRef.
     */
    init {
        deviceId = args.getString("extra_device_id")
        val displayName = args.getString("extra_name")
        val contactIdParam = args.getLong("extra_contact_id", 0)
        val contactId = if (contactIdParam < 0) 0L else contactIdParam
        LogUtils.info("ConversationViewModel", "deviceId: $deviceId, contactId: $contactIdParam, displayName: $displayName")
        argsHolder = MutableStateFlow(ConversationArgs(displayName, contactId))
        argsRef = argsHolder
        // Region support starts from the manager's current answer and afterwards follows
        // onRegionSupportChanged.
        regionHolder = MutableStateFlow(!OplusObnoNixManager.instance.isRegionNotSupport())
        regionRef = regionHolder
        AccountStatusMonitor.getInstance()?.addListener(modeListener)
        ObnoNixData.nearDevices.observeForever(deviceListObserver)
        ObnoNixData.switchState.observeForever(switchObserver)
        load(application)
    }

    override fun onCallStateChanged(callState: Int) {
        super.onCallStateChanged(callState)
    }

    override fun onRegionSupportChanged(status: Boolean) {
        // load asks the manager again for region support instead of using status, while
        // regionHolder takes status directly.
        load(getApplication<Application>())
        regionHolder.value = status
    }
}
