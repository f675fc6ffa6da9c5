/*
 * Stores an incoming one-to-one message together with its participant and contact info. For a
 * message whose priority is 2 or higher, it then refreshes the stored sender info on that
 * message's conversation. The handler returns the insert's result, so a failed insert returns
 * false.
 */
package app.handler

import android.content.Context
import app.audio.RemoteSenderInfoUtils
import app.fenlevia.util.LogUtils
import app.chain.ChainHandler
import app.conversation.ContactInfo2
import app.conversation.DeviceInfo
import app.conversation.Message2
import app.db.DbUtils

class PersistHandler : ChainHandler() {
    override val name: String = "PersistHandler"

    override fun handle(
        context: Context,
        message: Message2,
        participant: DeviceInfo,
        contactInfo: ContactInfo2
    ): Boolean {
        val success = DbUtils.insertMessage1V1(
            context,
            message,
            participant,
            contactInfo,
            null
        )

        LogUtils.debug("DbUtils", "insertIncomingMessages1V1: success: $success")

        LogUtils.debug(name, "doHandle: message: ${message.id}, " +
                "dataVersion: ${message.priority}, " +
                "participant: ${participant.id}, " +
                "sender: ${contactInfo.senderId}, " +
                "success: $success"
        )

        // The sender refresh needs a successful insert and a conversation found by id. If
        // getConversationById returns null, the refresh is skipped and true is still returned.
        if (success && message.priority >= 2) {
            DbUtils.getConversationById(context, message.conversationId)?.let {
                RemoteSenderInfoUtils.updateSender(contactInfo, it, false, true, "incoming")
            }
        }

        return success
    }
}
