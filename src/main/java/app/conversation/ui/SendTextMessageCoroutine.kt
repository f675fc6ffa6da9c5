/*
 * Passes a text message and its context straight to internalSendMessage and adds nothing.
 */
package app.conversation.ui

import android.content.Context
import app.message.model.TextMessage

internal suspend fun MessageListFragment.sendTextMessageCoroutine(
    context: Context,
    message: TextMessage
) {
    internalSendMessage(context, message)
}
