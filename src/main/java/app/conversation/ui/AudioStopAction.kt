/*
 * Dispatches on the code. A text is built on the caller's thread and sent from an IO coroutine in
 * the fragment's lifecycle scope, while the other codes call the fragment directly. Unknown codes
 * do nothing.
 */
package app.conversation.ui

import androidx.lifecycle.lifecycleScope
import app.audio.AudioInfo
import app.fenlevia.network.MessageSender
import app.message.model.TextMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The input bar's send callback: 1 sends a text, 2 picks a picture (value 1: camera, else the
 * gallery), 3 sends a recording, 10000 stops the voice clip that is playing.
 */
class AudioStopAction(private val outer: MessageListFragment) : (Int, Any) -> Unit {
    override fun invoke(code: Int, value: Any) {
        when (code) {
            1 -> {
                // A detached fragment has no context, so the text is dropped.
                val context = outer.context ?: return
                val message = MessageSender.createMessage(1, outer.getConversationViewModel().conversationId) as TextMessage
                message.content = value as? String
                outer.lifecycleScope.launch(Dispatchers.IO) { outer.sendTextMessageCoroutine(context, message) }
            }
            2 -> outer.pickPhotoAndSend(value == 1)
            // A value that is not an AudioInfo is ignored.
            3 -> (value as? AudioInfo)?.let { outer.sendAudioMessageCoroutine(it) }
            10000 -> outer.stopAudioPlay()
        }
    }
}
