/*
 * Runs the mark-all-read menu action. It collects the conversations with unread messages and
 * updates the messages table through the content resolver. It then reports the outcome to the menu
 * item and callback and cancels the notification of each collected conversation.
 */
package app.conversation.menu

import android.app.NotificationManager
import android.content.ContentValues
import app.fenlevia.network.ObnoNixUris
import app.fenlevia.util.LogUtils
import app.db.DbUtils

/**
 * 标记所有消息已读执行器
 */
class MarkAllReadAction(private val menu: ConversationListMenu) {
    operator fun invoke() {
        val context = menu.activity
        // Read before the update, so the list reflects the unread state at that moment.
        val conversationIds =
            DbUtils.getConversationIdsWithUnreadMessages(context)
        var updated = true
        val result = runCatching {
            val values = ContentValues(1)
            values.put("read", 0)
            val count = context.contentResolver.update(
                ObnoNixUris.MessagesUris.MESSAGES_URI,
                values,
                "read=1",
                null
            )
            if (count <= 0) {
                updated = false
            }
            LogUtils.info("DbUtils", "markAllRead: success, count: $count")
        }
        val error = result.exceptionOrNull()
        // Success is false on an exception or when no row changed; for example, a count of 0 has
        // already set updated to false.
        val success = if (error != null) {
            LogUtils.error("DbUtils", "markAllRead: exception: ", error)
            false
        } else {
            updated
        }
        menu.markReadItem?.setEnable(success)
        menu.enabledCallback?.invoke(success)
        // Notifications are cancelled whatever the update result; if the system service cast
        // fails, the cancel is skipped but the id is still logged.
        conversationIds.forEach { id ->
            // 取消该会话的通知
            val manager = context.getSystemService("notification") as? NotificationManager
            manager?.cancel("Notification_FenleViaV2", id.toInt())
            LogUtils.debug(
                "NotificationHandler",
                "deleteCurrentConversationNotifications, conversationID: $id"
            )
        }
    }
}
