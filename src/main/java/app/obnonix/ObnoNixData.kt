/*
 * Keeps the nearby-device state that screens observe and feeds it from a StateListener. onResume
 * and onPause count active users and keep the single devicesFoundListener registered while that
 * count is positive. Each device-list callback copies and sorts the list, loads every device's
 * data in parallel and posts the loaded list to nearDevices, one scan at a time. Contact edits
 * change both the cached DeviceInfo and the matching nearDevices entry, then schedule a delayed
 * repost so observers redraw. queryContactIds asks a contacts provider for the ids behind a number
 * hash.
 */
package app.obnonix

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.audio.BackgroundWorkHandler
import app.fenlevia.listener.StateListener
import app.fenlevia.util.LogUtils
import app.fenlevia.util.ThreadUtils
import app.conversation.ContactInfo2
import app.conversation2.FenleViaApp
import app.userinfo2.DeviceInfo
import com.oplus.fenlevia.imp.OplusObnoNixManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import tile.letter.AvatarLoader
import contact.ContactPhotoLoader
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ThreadPoolExecutor

object ObnoNixData {
    private const val TAG = "NL_ObnoNixData"
    /**
     * scanStatus starts at -1 until onIndexSelected posts a code; the other three hold no value
     * until their first post.
     */
    val scanStatus = MutableLiveData<Int>(-1)
    val switchState = MutableLiveData<Boolean>()
    val nearDevices = MutableLiveData<List<DeviceInfo>?>()
    val errorCode = MutableLiveData<Int>()

    class DeviceNameComparator : Comparator<DeviceInfo> {
        override fun compare(t1: DeviceInfo, t2: DeviceInfo): Int {
            // nullsFirst puts null nicknames before all others and orders the rest with
            // case-sensitive String.compareTo: null, "alice", "Bob" sort as null, "Bob", "alice".
            return nullsFirst<String>().run { compare(t1.nickName, t2.nickName) }
        }
    }

    /**
     * Limiting the IO dispatcher to parallelism 1 starts the scan coroutines in callback order;
     * scanLock holds each scan, with its awaited loads, until it has posted its sorted list.
     */
    val scanner  by lazy {
        Dispatchers.IO.limitedParallelism(1)
    }

    private val scanLock = Mutex()

    val repository by lazy { DeviceInfoCache
    }

    /**
     * The listener is removed only once the count falls to 0 or below; with two resumed users the
     * first pause takes the count from 2 to 1 and leaves it registered.
     */
    fun onPause() {
        LogUtils.debug(TAG, "onPause, removeListener $activeCount")
        activeCount --
        if (activeCount <= 0) {
            OplusObnoNixManager.instance.removeListener(devicesFoundListener)
        }
    }

    var activeCount = 0

    fun onResume() {
        LogUtils.debug(TAG, "onResume addListener $activeCount")
        // Registers only on the step up from 0, so repeated resumes add the listener once.
        if (activeCount <= 0) {
            OplusObnoNixManager.instance.addListener(devicesFoundListener)
        }
        activeCount ++
    }

    private suspend fun getData(devices : List<DeviceInfo>) : List<DeviceInfo>? {
        val result = arrayListOf<DeviceInfo>()
        val futures = arrayListOf<Deferred<DeviceInfo?>>()
        // An empty list returns null, and the caller posts only non-null results, so an empty scan
        // leaves the previous nearDevices list in place.
        if (devices.isEmpty()) return null
        devices.forEach { device ->
            val executor = ThreadUtils.getInstance().executor as ThreadPoolExecutor
            futures += GlobalScope.async(executor.asCoroutineDispatcher()) {
                DeviceDataLoader(device).load()
            }
        }
        // Awaiting in launch order keeps the sorted order; loads that return null are dropped, so
        // [A, B, C] with B null gives [A, C].
        futures.forEach {
            it.await().let { device ->
                device?.let { result.add(device)  }
            }
        }
        return result
    }

    fun updateDeviceContactInfo(sender: ContactInfo2, deviceId: String) {
        val d2 = DeviceInfoCache.getDevice(deviceId)
        d2?.let { device ->
            LogUtils.debug(
                TAG, "updateDeviceContactInfo: isContact: ${sender.isContact()}, ${device.lastUpdateTime} -> ${sender.lastUpdateTime}"
            )
            with(device) {
                if (sender.isContact()) {
                    contactName = sender.contactName
                    alias = sender.alias
                    isContact = true
                    lastUpdateTime = sender.lastUpdateTime
                    department = sender.department
                    // alias here is the device's, just copied from the sender: a non-empty alias
                    // is parsed as a Uri and its photo loaded, otherwise a default avatar is made
                    // from contactName.
                    icon =
                        if (!TextUtils.isEmpty(alias)) {
                            ContactPhotoLoader.instance.value.loadPhoto(
                                FenleViaApp.appContext,
                                Uri.parse(device.alias)
                            )
                        } else {
                            AvatarLoader.loadDefaultAvatar(
                                FenleViaApp.appContext,
                                device.contactName
                            )
                        }
                } else {
                    resetDeviceInfo(device)
                }
            }
            // The listed entry is touched only when its content differs from the cached device, so
            // an unchanged update copies nothing and schedules no repost.
            nearDevices.value?.firstOrNull { it.deviceId == deviceId }?.takeIf { it -> it.equalsContent(device) == false}?.let {
                it.contactName = device.contactName
                it.alias = device.alias
                it.isContact = device.isContact
                it.lastUpdateTime = device.lastUpdateTime
                it.department = device.department
                it.icon = device.icon
                LogUtils.debug(TAG, "updateDeviceContactInfo:[change] contact id: ${it.lastUpdateTime} -> ${device.lastUpdateTime}")
                kotlin.run {
                    val debounceValue = "updateDeviceContactInfo: ${deviceId}"
                    // Each edit calls cancel with -7 before posting a new PostDeviceListTask under
                    // -7 with a 200 ms delay; clearDeviceContactInfo uses the same value.
                    BackgroundWorkHandler.cancel(-7)
                    BackgroundWorkHandler.postDelayed(
                        -7, 200L, PostDeviceListTask(debounceValue)
                    )
                }
            }
        }
    }

    fun resetDeviceInfo(device: DeviceInfo) = with(device) {
        contactName = null
        alias = null
        isContact = false
        // -1 marks no update time; clearDeviceContactInfo tests lastUpdateTime > 0, so both -1 and
        // 0 count as cleared.
        lastUpdateTime = -1
        department = null
        icon = null
    }

    val deviceNames = ConcurrentHashMap<String, String>()
    fun clearDeviceContactInfo(deviceId: String) {
        DeviceInfoCache.run {
            getDevice(deviceId)
        }?.let { device1 ->
            resetDeviceInfo(device1)
        }
        // Only an entry that still has some contact field set is reset and reposted, so clearing
        // an already cleared device schedules nothing.
        nearDevices.value?.firstOrNull { it -> it.deviceId == deviceId }?.takeIf { device2 ->
            device2.contactName != null || device2.alias != null || device2.isContact  || device2.lastUpdateTime > 0 || device2.department != null || device2.icon != null
        }?.let { device3 ->
           resetDeviceInfo(device3)
            LogUtils.debug(TAG, "clearDeviceContactInfo:[change] deviceId: $deviceId")
            kotlin.run {
                val debounceValue = "clearDeviceContactInfo: ${deviceId}"
                BackgroundWorkHandler.cancel(-7)
                BackgroundWorkHandler.postDelayed(
                    -7, 200L, PostDeviceListTask(debounceValue)
                )
            }
        }
    }

    /**
     * ContactId query.
     */
    fun queryContactIds(context: Context?, numberHash: String?): LongArray? {
        if (context == null) {
            return null
        }
        if (numberHash == null) {
            return null
        }
        LogUtils.debug(TAG, "numberHash: ${LogUtils.maskString(numberHash)}")
        val callParam = Bundle()
        // Without avatar info the bundle stays empty, but the call is still made.
        AvatarLoader.getAvatarInfo(numberHash)?.let {
            callParam.apply {
                putString("m1", it.m1)
                putString("m2", it.m2)
                putString("salt", it.salt)
            }
        }
        runCatching {
            // Returns from inside runCatching: null when no provider matches the authority, when
            // the call returns no bundle or when it holds no contact_ids; use closes the client
            // afterwards.
            return context.contentResolver?.run {
                acquireUnstableContentProviderClient("com.oplus.contacts.ext_method")
            }?.use { client ->
                client.call("getContactIdsByNumHash", null, callParam)
            }?.getLongArray("contact_ids").also {
                LogUtils.debug(TAG, "contactIdArray: ${Arrays.toString(it)}")
            }
        }.exceptionOrNull()?.let {
            LogUtils.error(TAG, "getContactIdsByNumHash exception, return null")
        }
        return null
    }

    /**
     * StateListener callback for discovered devices.
     */
    class ObnoNixListener : StateListener {
        override fun onNearDevicesChanges(errorCode: Int, allDeviceList: ArrayList<DeviceInfo>?) {
            // Only errorCode 0 with a list counts as a result; any failure posts null, so
            // observers see the list cleared.
            if (errorCode == 0 && allDeviceList != null) {
                // Copying first means the later sort never touches the caller's list, and the copy
                // is taken before the coroutine starts.
                val deviceList = ArrayList(allDeviceList)
                val size = deviceList.size
                LogUtils.debug(TAG, "onNearDevicesChanged: Size: $size")
                 GlobalScope.launch(scanner) { scanLock.withLock {
                     /**
                      * Sort devices by nick name before querying.
                      */
                     if(deviceList.size > 1) {
                         deviceList.sortWith(DeviceNameComparator())
                     }
                     getData(deviceList)?.let { result ->
                         nearDevices.postValue(result)
                     }
                } }
            } else {
                LogUtils.debug(
                    TAG, "onNearDevicesChanged devices scan failed or list is null"
                )
                nearDevices.postValue(null)
            }
        }

         /**
          * postValue lets these callbacks run on any thread; if several arrive before the main
          * thread runs, observers receive only the last.
          */
         override fun onEnabledChanged(switchState: Boolean) {
            LogUtils.debug(TAG, "ObnoNixData.switchStateChange: $switchState")
            ObnoNixData.switchState.postValue(switchState)
        }

         override fun onPositionChanged(errorCode: Int) {
            ObnoNixData.errorCode.postValue(errorCode)
        }

        override fun onIndexSelected(code: Int) {
            scanStatus.postValue(code)
        }
    }
    /**
     * One instance, so removeListener in onPause receives the same object that onResume added.
     */
    val devicesFoundListener = ObnoNixListener()

    /** Posts the current device list again unchanged, so its observers redraw the edited entries. */
    private class PostDeviceListTask(private val tag: String) : Runnable {
        override fun run() {
            LogUtils.debug("NL_ObnoNixData", "postUpdateDeviceList: $tag")
            nearDevices.postValue(nearDevices.value)
        }
    }
}
