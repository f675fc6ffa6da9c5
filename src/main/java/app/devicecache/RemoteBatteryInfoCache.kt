/*
 * updateBatteryLevel stamps each level with the current time and stores it for any device. Only a
 * report from selectedDeviceId is also posted to the live data, which delivers it to observers on
 * the main thread.
 */
package app.devicecache

import androidx.lifecycle.MutableLiveData
import java.util.Collections

/**
 * The last battery level each remote device reported, by device id. The live data follows the
 * device of the open conversation only.
 */
object RemoteBatteryInfoCache {
    class BatteryLevel(@JvmField val level: Int, @JvmField val timeStamp: Long)

    val levels: MutableMap<String, BatteryLevel?> = Collections.synchronizedMap(HashMap())

    @Volatile
    var selectedDeviceId: String? = null

    val batteryLevelLiveData = MutableLiveData<BatteryLevel?>()

    @JvmStatic
    fun updateBatteryLevel(level: Int, deviceId: String?) {
        // Reports with a null or empty device id are dropped.
        if (deviceId.isNullOrEmpty()) {
            return
        }
        val battery = BatteryLevel(level, System.currentTimeMillis())
        levels[deviceId] = battery
        if (deviceId == selectedDeviceId) {
            batteryLevelLiveData.postValue(battery)
        }
    }
}
