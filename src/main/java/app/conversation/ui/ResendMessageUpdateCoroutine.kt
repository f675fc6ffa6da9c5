/*
 * Readies a message for resending. It stamps the current time, writes the timestamp, state, sender
 * and a possibly reset result code to the message row, and marks the message and sender as the
 * conversation's latest. It then hands the changed object to internalSendMessage.
 */
package app.conversation.ui

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import app.fenlevia.network.ObnoNixUris
import app.fenlevia.util.LogUtils
import app.conversation.Message2
import app.db.DbUtils
import app.devicecache.SendersCache

internal suspend fun MessageListFragment.resendMessageUpdateCoroutine(
    context: Context,
    message: Message2
) {
    // Set on the object first, so the stored row and the later send carry the same time.
    message.timestamp = System.currentTimeMillis()

    // A null receiver and an id missing from the cache both fall back to unknownSender, so
    // senderId always has a value.
    val remoteReceiver = receiver?.let {
        SendersCache.getSenderById(it.id) ?: SendersCache.unknownSender
    } ?: SendersCache.unknownSender

    val values = ContentValues().apply {
        put("timestamp", message.timestamp)
        put("state", 1)
        put("sender_id", remoteReceiver.id)
        // Result codes -3 and -4 are left untouched
        if (message.resultCode != -3 &&
            message.resultCode != -4
        ) {
            put("result_code", 0)
            message.resultCode = 0
        }
    }
    DbUtils.updateMessage(context, message.id, values)

    LogUtils.debug(
        "MessageListFragment",
        "updateResendMessageInfo: conversationId: ${message.conversationId}, " +
            "message id: ${message.id}, receiver id: ${remoteReceiver.id}"
    )

    val converstationId = message.conversationId
    val messageId = message.id
    val senderId = remoteReceiver.id
    // A failed conversation update is only logged and the send still happens. An exception from
    // updateMessage above is not caught, so it skips the send.
    runCatching {
        val uri = ContentUris.withAppendedId(
            ObnoNixUris.ConversationsUris.CONVERSATIONS_URI,
            converstationId
        )
        val values = ContentValues().apply {
            put("latest_message_id", messageId)
            put("latest_sender_id", senderId)
        }
        val effected = context.contentResolver.update(uri, values, null)
        LogUtils.info("DbUtils", "updateConversationLatestMessageIdAndSenderId: $effected ")
    }.onFailure { exception ->
        LogUtils.error("DbUtils", "updateConversationLatestMessageIdAndSenderId: exception: $exception ")
    }

    internalSendMessage(context, message)
}
