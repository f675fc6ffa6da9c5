/*
 * Stores the visibility reported by the voice recorder panel on the message input controller, then
 * applies the send-button rule on the context's lifecycle scope. The rule reads both this flag and
 * the call flag written by CallStateListener. For example, when a call is active, visible false
 * disables the button and visible true enables it.
 */
package app.voicepanel

import androidx.lifecycle.lifecycleScope
import app.fenlevia.util.LogUtils
import kotlinx.coroutines.launch

class InputVisibilityListener(
    private val controller: MessageInputLayoutController
) : VoiceRecorderPanelController.OnResultListener {
    override fun onResult(visible: Boolean) {
        controller.isVisible = visible
        controller.context.let {
            //拨打电话时禁用发送按钮
            val lifecycleScope = it.lifecycleScope
            lifecycleScope.launch {
                LogUtils.debug(
                    "MessageInputLayoutController",
                    "iscalling ${controller.isCalling}, visible ${controller.isVisible}"
                )
                if (controller.isCalling && !controller.isVisible) {
                    controller.headerBinding.sendButton.isEnabled = false
                } else {
                    controller.headerBinding.sendButton.isEnabled = true
                }

            }
        }
    }

}
