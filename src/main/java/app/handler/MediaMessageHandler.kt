/*
 * Rewrites the file reference of picture and audio messages (types 2 and 3) from a content URI to
 * a file URI under the app's media storage. It returns false when the media URI is missing or its
 * file name is unsafe, and true otherwise, including for other message types and for non-content
 * URIs, which are left untouched.
 */
package app.handler

import android.content.Context
import android.net.Uri
import app.fenlevia.util.LogUtils
import app.chain.ChainHandler
import app.conversation.ContactInfo2
import app.conversation.DeviceInfo
import app.conversation.Message2
import app.message.model.AudioMessage
import app.message.model.PictureMessage
import app.photo.MediaFileHelper

class MediaMessageHandler : ChainHandler() {
    override fun handle(
        context: Context,
        messageDto: Message2,
        participant: DeviceInfo,
        contactInfo: ContactInfo2,
    ): Boolean {
        val messageType = messageDto.type
        LogUtils.debug(TAG, "doHandle: message type: $messageType")

        val isMediaMessage =
            messageType == 2 || messageType == 3
        if (isMediaMessage) {
            var fileUri: String? = null
            when (messageDto) {
                is PictureMessage -> {
                    fileUri = messageDto.content
                }
                is AudioMessage -> {
                    fileUri = messageDto.content
                }
            }
            if (fileUri.isNullOrEmpty()) {
                LogUtils.warn(TAG, "Missing media file uri!")
                return false
            }

            val convertedUri = Uri.parse(fileUri)
            if ("content" == convertedUri.scheme) {
                // lastPathSegment is already decoded, so an encoded "%2F" shows up here as '/' and
                // is rejected by the check below.
                val fileName = convertedUri.lastPathSegment ?: "err"
                if (fileName.contains('/') || fileName.contains('\\') ||
                    fileName == "." || fileName == ".."
                ) {
                    LogUtils.warn(TAG, "Invalid media file name in uri: $fileUri")
                    return false
                }
                // A mismatched type prefix only logs a warning; for example, type 2 with "3_a.amr"
                // is still converted.
                if (!fileName.startsWith("${messageType}_")) {
                    LogUtils.warn(TAG, "The uri may be not correct: $fileUri")
                }
                val mediaFile = MediaFileHelper.getMediaFile(messageType, context, fileName)
                val uriString = "file://$mediaFile"
                when (messageDto) {
                    is PictureMessage -> {
                        messageDto.content = uriString
                    }
                    is AudioMessage -> {
                        messageDto.content = uriString
                    }
                }
                LogUtils.debug(TAG, "ConvertUri: $fileUri -> $uriString")
            }
        }
        return true
    }

    override val name: String = TAG

    companion object {
        private const val TAG = "MediaHandler"
    }
}
