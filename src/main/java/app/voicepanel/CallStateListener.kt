/*
 * Stores each call-state change on the message input controller, then updates the send button on
 * the context's lifecycle scope. The button is disabled only when a call is active and the voice
 * panel visibility flag is false. InputVisibilityListener applies the same rule when visibility
 * changes, so both listeners share these two flags.
 */
package app.voicepanel

import androidx.lifecycle.lifecycleScope
import app.fenlevia.util.LogUtils
import com.oplus.fenlevia.imp.OplusObnoNixManager
import kotlinx.coroutines.launch

class CallStateListener(
    private val controller: MessageInputLayoutController
) : OplusObnoNixManager.ICallback  {
    override fun onCallStateChanged(i: Int) {
        // Every state value other than 1 counts as an active call.
        controller.isCalling = i != 1
        controller.context.let {
            //拨打电话时禁用发送按钮
            val lifecycleScope = it.lifecycleScope
            // `lifecycleScope` runs this on the main thread and cancels it with the owner's
            // lifecycle, so `controller.context` must be a LifecycleOwner.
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
