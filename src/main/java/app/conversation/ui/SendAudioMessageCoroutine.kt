/*
 * Sends a recorded audio clip. It creates an audio message for the current conversation and moves
 * the recording's cache file to a media path built from the message's type, timestamp, source and
 * the clip's postfix. It then sets the duration and file content and passes the message to
 * internalSendMessage.
 */
package app.conversation.ui

import app.audio.AudioInfo
import app.fenlevia.network.MessageSender
import app.fenlevia.util.LogUtils
import app.message.model.AudioMessage
import app.photo.MediaFileHelper
import java.io.File

internal fun MessageListFragment.sendAudioMessageCoroutine(audioInfo: AudioInfo) {
    // With no context attached, nothing is created or sent.
    context?.let { context ->
        val message = MessageSender
            .createMessage(3, getConversationViewModel().conversationId) as AudioMessage
        val postfix = audioInfo.postfix
        val path = MediaFileHelper.getNamedMediaFile(
            context,
            message.type,
            message.timestamp,
            message.source,
            postfix
        )
        val file = File(path)
        val cacheFile = File(audioInfo.cacheFilePath)
        // renameTo reports failure by returning false, not by throwing. When it fails, nothing is
        // sent and the cache file stays where it was.
        if (cacheFile.renameTo(file)) {
            message.duration = audioInfo.duration
            message.content = "file://" + path
            internalSendMessage(context, message)
        } else {
            LogUtils.error("MessageListFragment", "sendAudioMessage rename file error")
        }
    }
}
