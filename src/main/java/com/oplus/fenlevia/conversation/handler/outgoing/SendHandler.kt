/*
 * Sends an outgoing message through the NetworklessManager from MessageSender and reports progress
 * and results to an optional SendCallback. handle branches on the message type. Text goes straight
 * to sendTextMessage. A picture is compressed to webp unless it already qualifies as compressed,
 * and is then sent by sendPicture. Audio is sent from its content URI together with its duration,
 * and call messages only refresh the remote sender info. Before each text, picture or audio
 * transfer, handleBlockedMessage turns the resultCode marks set earlier in the chain into a status
 * update and stops the send.
 */
package com.oplus.fenlevia.conversation.handler.outgoing

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import app.chain.ChainHandler
import com.oplus.evolution.NetworklessManager
import app.conversation.ContactInfo2
import app.conversation.Message2
import app.conversation.DeviceInfo
import app.db.DbUtils
import app.fenlevia.util.LogUtils
import app.message.model.AudioMessage
import app.message.model.CallMessage
import app.message.model.PictureMessage
import app.message.model.TextMessage
import app.fenlevia.network.MessageSender
import app.photo.ImageCompressor
import app.photo.MediaFileHelper
import androidx.core.content.FileProvider
import app.call.MultiTaskRunnable
import app.audio.BackgroundWorkHandler
import app.audio.RemoteSenderInfoUtils

import java.io.File

/**
 * Chain handler to deal with sending messages.
 *
 * @see [ChainHandler]
 */
class SendHandler(private val callback: MessageSender.SendCallback?) : ChainHandler() {

    companion object {
        /**
         * A content URI is returned unchanged. A file URI is wrapped by FileProvider under the
         * app's authority. Any other scheme, including none, yields null, which callers log as an
         * illegal URI.
         */
        @JvmStatic
        fun toFileProviderUri(context: Context, uri: Uri): Uri? {
            val scheme = uri.scheme
            LogUtils.debug("SendHandler", "toFileProviderUri: uri: $uri, scheme: $scheme")
            return when {
                ContentResolver.SCHEME_CONTENT == scheme -> uri
                ContentResolver.SCHEME_FILE == scheme -> {
                    val file = File(uri.path)
                    FileProvider.getUriForFile(context, "com.oplus.fenlevia.fileprovider", file)
                }
                else -> null
            }
        }
    }

    /**
     * Holds everything sendPicture needs, so the compression step can hand straight off to
     * sending.
     */
    private class CompressCallback(
        private val message: Message2,
        private val sendHandler: SendHandler,
        private val context: Context,
        private val manager: NetworklessManager,
        private val participant: DeviceInfo,
        private val contactInfo: ContactInfo2
    ) {
        fun onCompressStart(sourceUri: Uri) {
            LogUtils.debug("SendHandler", "onCompressStart for message: ${message.id}, uri: $sourceUri")
            sendHandler.callback?.onDelivered(message.id)
        }

        fun onCompressEnd(sourceUri: Uri, targetUri: Uri) {
            LogUtils.debug("SendHandler", "onCompressEnd for message: ${message.id}, sourceUri: $sourceUri, targetUri: $targetUri")
            // Only a stored message with a positive id gets its content replaced and is sent. For
            // an id of 0 or below, the compressed file is left unused.
            if (message.id > 0) {
                // The cast holds because this callback is only created in handle's picture branch.
                val pictureMessage = message as PictureMessage
                val targetContent = targetUri.toString()
                pictureMessage.content = targetContent
                // Writing the new content to the database keeps the stored row pointing at the
                // webp file that is actually sent.
                DbUtils.updateMessage(context, pictureMessage.id, ContentValues().apply { put("content", targetContent) })
                sendHandler.sendPicture(context, manager, pictureMessage, participant, contactInfo)
            }
        }
    }

    override val name: String = "SendHandler"

    override fun handle(
        context: Context, message: Message2, participant: DeviceInfo, contactInfo: ContactInfo2
    ): Boolean {

        val manager = MessageSender.getObnonixManager()
        // Without a manager no type can be sent, so the step returns false before any callback is
        // made.
        if (manager == null) {
            LogUtils.error(name, "doHandle: no-op, NetworklessManager is null.")
            return false
        }

        if (message is TextMessage) {
            // onDelivered runs before the block check, so a blocked text still gets onDelivered
            // followed by a status change. PreprocessHandler marks text only with -4, never -11.
            callback?.onDelivered(message.id)

            // Cancel send process and notify UI if the message shouldn't be sent.
            if (handleBlockedMessage(message)) {
                return true
            }

            // Notify that the message is being sent.
            callback?.onProgress(message.id, message.conversationId)

            try {
                val asyncClient = AsyncClient(this, contactInfo, participant)
                manager.sendTextMessage(
                    message.id, participant.deviceId, message.content, SendConsumer(asyncClient)
                )
            } catch (e: Throwable) {
                // Any throw from building the client or from sending is reported as -10, the same
                // status notifySendState uses for code 6 and for unknown codes.
                LogUtils.error(name, "sendTextMessage $e ")
                callback?.onStatusChanged(-10, message.id)
            }
        } else if (message is PictureMessage) {
            val uri = message.content
            // A picture without content ends the step with false and makes no callback.
            if (uri == null) {
                LogUtils.error(name, "PictureMessage: no file uri!")
                return false
            }
            // An already compressed picture is a webp file below 1 GiB in the media directory.
            val compressedPicture =
                uri.startsWith("file://") && uri.contains(MediaFileHelper.getFallbackDir()) && uri.endsWith(".webp") && let {
                    val file = File(uri.substring(7))
                    val exists = file.exists()
                    val length = file.length()
                    LogUtils.debug(name, "isCompressedPicture: uri: $uri, exists: $exists, length: $length")
                    // 1024 * 1024 * 1024 is 1,073,741,824 bytes. A missing file reports a length
                    // of 0, so it is the exists check that rejects it.
                    exists && length < 1024 * 1024 * 1024
                } == true

            // compress runs in this thread and sends from onCompressEnd, so exactly one of these
            // two branches sends.
            if (!compressedPicture) {
                val compressCallback = CompressCallback(message, this, context, manager, participant, contactInfo)
                compress(context, message, uri, compressCallback)
            }

            if (compressedPicture) {
                LogUtils.debug(name, "Skip compress, uri: ${message.content}")
                sendPicture(context, manager, message, participant, contactInfo)
            }
        } else if (message is AudioMessage) {
            // Null or empty audio content is only logged, and the step still returns true without
            // any status change.
            if (!TextUtils.isEmpty(message.content)) {
                val droppableAudioUri = Uri.parse(message.content)
                val audioFileProviderUri = toFileProviderUri(context, droppableAudioUri)
                if (audioFileProviderUri != null) {
                    // Cancel send process and notify UI if the message shouldn't be sent.
                    if (handleBlockedMessage(message)) {
                        return true
                    }
                    val extras = Bundle()
                    extras.putInt("duration", message.duration)
                    sendMediaFile(
                        manager,
                        message.id,
                        message.conversationId,
                        participant.deviceId,
                        contactInfo.id,
                        3,
                        audioFileProviderUri,
                        extras
                    )
                } else {
                    LogUtils.debug(name, "sendAudioFile: illegal uri: ${message.content}")
                }
            } else {
                LogUtils.debug(name, "sendAudio: audio uri is null.")
            }
        } else if (message is CallMessage) {
            LogUtils.debug(name, "CallMessage: dataVersion: ${message.priority}")
            // priority is logged as a data version. Only values of 2 or more refresh the sender
            // info, and only when the conversation exists. Call messages are never passed to the
            // manager here.
            if (message.priority >= 2) {
                val conversation = DbUtils.getConversationById(context, message.conversationId)
                if (conversation != null) {
                    RemoteSenderInfoUtils.updateSender(
                        contactInfo,
                        conversation,
                        false,
                        true,
                        "outgoing_call"
                    )
                }
            }
        } else {
            // Unsupported types are only logged, and the step still returns true.
            LogUtils.warn(name, "Unsupported message type: ${message.type}")
        }

        return true
    }

    /**
     * Turns a transport code into a callback call. Codes 3, 5, 6, 7, 8, 9 and 12 become statuses
     * -5, -3, -10, -8, -6, -7 and -9. Code 10 becomes onRead, and code 11 reports message info
     * with the SIM slot string for the address. Any other code, such as 0 or 4, is logged and
     * becomes -10.
     */
    fun notifySendState(
        messageId: Long,
        conversationId: Long,
        code: Int,
        address: String?,
        deviceId: String,
        phoneType: String?
    ) {
        LogUtils.debug(name, "notifySendState: messageId: $messageId, code: $code")
        when (code) {
            3 -> {
                callback?.onStatusChanged(-5, messageId)
            }

            5 -> {
                callback?.onStatusChanged(-3, messageId)
            }

            6 -> {
                callback?.onStatusChanged(-10, messageId)
            }

            7 -> {
                callback?.onStatusChanged(-8, messageId)
            }

            8 -> {
                callback?.onStatusChanged(-6, messageId)
            }

            9 -> {
                callback?.onStatusChanged(-7, messageId)
            }

            10 -> {
                callback?.onRead(messageId)
            }

            11 -> {
                callback?.onMessageInfo(
                    messageId, conversationId, ContactInfo2.getSimSlotString(address, "no-num"), deviceId, phoneType
                )
            }

            12 -> {
                callback?.onStatusChanged(-9, messageId)
            }

            else -> {
                LogUtils.warn(name, "notifySendState: undefined result code: $code")
                callback?.onStatusChanged(-10, messageId)
            }
        }
    }

    private fun compress(context: Context, message: PictureMessage, sourceUri: String, callback: CompressCallback) {
        val uri = Uri.parse(sourceUri)

        if (uri != null) {
            try {
                // The UI gets onDelivered before the compression, which may be slow, starts.
                callback.onCompressStart(uri)
                // The output file name comes from the message type, timestamp and source, with a
                // .webp extension.
                val output = MediaFileHelper.getNamedMediaFile(
                    context, message.type, message.timestamp, message.source, ".webp"
                )

                val start = System.currentTimeMillis()
                ImageCompressor.compressToFile(context, uri, output)
                LogUtils.debug("PhotoHandler", "output: $output, compress take: ${System.currentTimeMillis() - start}")
                val targetUri = Uri.parse("file://$output")
                // The send inside onCompressEnd runs within this try, so anything it throws is
                // caught below and reported as a failed send.
                callback.onCompressEnd(uri, targetUri)

                // Post the follow-up task to the background handler after 10 seconds.
                BackgroundWorkHandler.schedule(
                    MultiTaskRunnable(7, this, uri), 10000L
                )
            } catch (e: Throwable) {
                LogUtils.warn("PhotoHandler", "compress: exception: $e")
                // Reached by compression or database failures. sendMediaFile catches its own send
                // errors and reports the same -6.
                this.callback?.onStatusChanged(-6, message.id)
            }
        }
    }

    /**
     * Follows the same checks as the audio branch, but sends with media type 2 and no extras.
     */
    private fun sendPicture(
        context: Context, manager: NetworklessManager, picture: PictureMessage, participant: DeviceInfo,
        contactInfo: ContactInfo2
    ) {
        if (!TextUtils.isEmpty(picture.content)) {
            val droppablePictureUri = Uri.parse(picture.content)
            val pictureFileProviderUri = toFileProviderUri(context, droppablePictureUri)
            if (pictureFileProviderUri != null) {
                // Cancel send process and notify UI if the message shouldn't be sent.
                if (handleBlockedMessage(picture)) {
                    // handleBlockedMessage has already reported the status, so there is nothing
                    // more to do.
                    return
                }
                sendMediaFile(
                    manager,
                    picture.id,
                    picture.conversationId,
                    participant.deviceId,
                    contactInfo.id,
                    2,
                    pictureFileProviderUri,
                    Bundle.EMPTY,
                )
            } else {
                LogUtils.debug("SendHandler", "sendPicture: illegal uri: ${picture.content}")
            }
        } else {
            LogUtils.debug("SendHandler", "sendPicture: picture uri is null.")
        }
    }

    /**
     * If there are some occasions need to cancel send operation, here we handle it.
     * Cancel if one of the following cases is met:
     * - The target device is out of communication range.
     * - The user is in a call and the message is a media message.
     *
     * @param message The message to be sent.
     * @return true if message shouldn't be sent, false otherwise.
     */
    private fun handleBlockedMessage(message: Message2): Boolean {
        // Only exactly -4 and -11 block a send, and the status given to the callback is the same
        // number as the mark. Any other resultCode, such as 0, lets the send go ahead.
        return if (message.resultCode == -4) {
            LogUtils.warn(name, "Out of communication range, do not send message: ${message.id}")
            callback?.onStatusChanged(-4, message.id)
            true
        } else if (message.resultCode == -11) {
            LogUtils.warn(name, "Cannot send media message in calling: ${message.id}")
            callback?.onStatusChanged(-11, message.id)
            true
        } else {
            false
        }
    }

    private fun sendMediaFile(
        manager: NetworklessManager, messageId: Long, conversationId: Long, participantDeviceId: String?,
        contactInfoId: Long, mediaType: Int, file: Uri, extras: Bundle
    ) {
        LogUtils.debug(name, "sendMediaFile: file uri: $file," + " type: $mediaType, deviceId: $participantDeviceId")
        // onProgress is called before the transfer starts, so a failure right after it still shows
        // progress followed by -6.
        callback?.onProgress(messageId, conversationId)
        try {
            val asyncClient = MediaAsyncClient(this, contactInfoId, participantDeviceId)
            manager.sendRawMessage(
                messageId,
                participantDeviceId,
                mediaType,
                extras,
                file,
                SendConsumer(asyncClient)
            )
        } catch (e: Throwable) {
            // The exception is handled here, so the caller goes on as if the send had been handed
            // off.
            callback?.onStatusChanged(-6, messageId)
            LogUtils.warn("SendHandler", "sendPicture: exception: $e")
        }
    }
}
