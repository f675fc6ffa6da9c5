package app.fenlevia.listener

import app.userinfo2.DeviceInfo
import java.util.ArrayList

/**
 * 状态监听器
 */
interface StateListener {
    fun onEnabledChanged(enabled: Boolean)
    fun onIndexSelected(index: Int)
    /**
     * The nearby devices found by a scan; errorCode 0 with a list, or an error code.
     */
    fun onNearDevicesChanges(errorCode: Int, allDeviceList: ArrayList<DeviceInfo>?)
    fun onPositionChanged(index: Int)
}
