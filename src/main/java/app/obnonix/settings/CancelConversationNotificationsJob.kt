package app.obnonix.settings

import android.app.NotificationManager
import android.content.Context
import app.fenlevia.util.LogUtils
import app.db.DbUtils

/**
 * Cancels the notifications of the conversations listed by [DbUtils.getConversationIdsWithUnreadMessages].
 *
 * @param context The context to use.
 */
fun cancelAllConversationNotifications(context: Context) {
    // Only conversations that have unread messages are covered; notifications of read
    // conversations stay.
    for (conversationId in DbUtils.getConversationIdsWithUnreadMessages(context)) {
        val manager = context.getSystemService("notification") as? NotificationManager
        // Tag and toInt() id must match those used when posting, or nothing is cancelled.
        manager?.cancel("Notification_FenleViaV2", conversationId.toInt())
        LogUtils.debug("NotificationHandler", "deleteCurrentConversationNotifications, conversationID: $conversationId")
    }
}
