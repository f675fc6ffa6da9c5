/*
 * Receives the mark-read broadcast from notifications, reads the message and conversation ids from
 * its extras, and hands the conversation id, context and action to a worker thread.
 */
package app.handler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.fenlevia.util.LogUtils
import app.fenlevia.util.ThreadUtils
import app.handler.NotificationHandler.Companion.EXTRA_CONVERSATION_ID
import app.handler.NotificationHandler.Companion.EXTRA_MESSAGE_ID

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action
        LogUtils.debug(TAG, "onReceive action: $action")
        // A null intent or missing extras yield 0, so only a positive message id posts work.
        val messageId = intent?.getLongExtra(EXTRA_MESSAGE_ID, 0) ?: 0L
        val conversationID = intent?.getLongExtra(EXTRA_CONVERSATION_ID, 0) ?: 0L
        LogUtils.debug(TAG, "onReceive messageId: $messageId, conversationID: $conversationID")
        if (messageId > 0) {
             ThreadUtils.getInstance().postToWorker(AnimatorUpdateRelay(conversationID, context, action))
        }
    }

    companion object {
        private const val TAG = "NotificationHandler"
    }
}
