/*
 * Processes messages on the given looper and acts only on what == 1, which triggers voice
 * recording. It gives haptic feedback on the voice button and checks the RECORD_AUDIO permission.
 * It then either marks the panel as recording and shows it, or asks for the permission through the
 * controller's requester.
 */
package app.voicepanel

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.fenlevia.util.LogUtils

class VoiceHandler(
    private val controller: MessageInputLayoutController,
    looper: Looper
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what != 1) {
            return
        }
        controller.headerBinding.voiceButton.performHapticFeedback(302)
        // The permission result is cached once granted
        if (!MessageInputLayoutController.hasRecordPermission) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED.
            MessageInputLayoutController.hasRecordPermission = controller.context.checkSelfPermission("android.permission.RECORD_AUDIO") == 0
        }
        if (MessageInputLayoutController.hasRecordPermission) {
            // The panel is flagged as recording and its listener is notified before initPanel and
            // the show animation run.
            controller.onRecordStart()
            val panel = controller.voiceRecorderPanel
            panel.recording = true
            panel.resultListener?.onResult(true)
            panel.initPanel()
            val value = panel.hideAnimator
            // Wait for a running hide animation before showing the panel
            if (value != null && value.isRunning) {
                LogUtils.info("VoiceRecorderPanelController", "hideSendVoiceAnimatorSet is running")
                value.addListener(HideEndListener(panel))
            } else {
                panel.startShowSendVoiceAnimation()
            }
        } else {
            controller.permissionRequester.launch("android.permission.RECORD_AUDIO")
        }
    }
}
