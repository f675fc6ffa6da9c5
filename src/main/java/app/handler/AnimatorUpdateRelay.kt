/*
 * Handles a notification action for one conversation. When the action is the mark-read action and
 * the id is positive, it marks the conversation read in the database, cancels the notification
 * posted under the shared tag with the id as an Int, and then updates the badge.
 */
package app.handler

import android.app.NotificationManager
import android.content.Context
import app.audio.BadgeManager
import app.db.DbUtils
import app.fenlevia.util.LogUtils

/**
 * The mark-read action of a message notification: marks every message of the conversation read,
 * removes the conversation's notification and recounts the badge.
 */
class AnimatorUpdateRelay(
    private val conversationId: Long,
    private val context: Context,
    private val action: String?
) : Runnable {
    override fun run() {
        // Any other action, or an id of zero or less, is only logged and changes nothing.
        if (action != NotificationHandler.NL_NOTIFICATION_ACTION_MARK_MESSAGE_READ || conversationId <= 0) {
            LogUtils.warn("NotificationHandler", "mark read: ignored, action: $action, conversationId: $conversationId")
            return
        }
        DbUtils.markConversationAsRead(context, conversationId)
        context.getSystemService(NotificationManager::class.java)
            ?.cancel(NotificationHandler.NL_NOTIFICATION_TAG_V2, conversationId.toInt())
        BadgeManager.updateBadge(context)
    }
}
