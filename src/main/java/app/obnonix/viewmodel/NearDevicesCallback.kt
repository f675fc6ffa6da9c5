/*
 * Relays nearby-device scan results into the view model: a null list, logged as a failed scan, is
 * posted as null to deviceList, while a non-null list is handed to the view model's UI handler as
 * a message.
 */
package app.obnonix.viewmodel

import android.os.Message
import app.userinfo2.DeviceInfo
import app.fenlevia.util.LogUtils

class NearDevicesCallback(
    private val viewModel: ObnoNixViewModel
) : (List<DeviceInfo>?) -> Unit {

    override fun invoke(list: List<DeviceInfo>?) {
        LogUtils.debug("NL_ObnoNixViewModel", "nlDevicesList: ${list?.size}")
        if (list == null) {
            LogUtils.debug(TAG, "onNearDevicesChanged devices scan failed or list is null")
            viewModel.deviceList.postValue(null)
        } else {
            LogUtils.debug(TAG, "onNearDevicesChanged: Size: ${list.size}")
            // If uiHandler is null, the safe call skips sending and the list goes nowhere.
            viewModel.uiHandler?.sendMessage(
                Message.obtain().apply {
                    obj = list
                    what = 0
                }
            )
        }
    }
    companion object {
        private const val TAG = "NL_ObnoNixViewModel"
    }

}
