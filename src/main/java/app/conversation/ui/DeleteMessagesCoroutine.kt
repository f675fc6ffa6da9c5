/*
 * Does nothing once the fragment has no activity; otherwise the delete runs on the caller's
 * dispatcher, and its result is only logged.
 */
package app.conversation.ui

import app.db.DbUtils
import app.fenlevia.util.LogUtils

/**
 * Launch coroutine to delete the given messages
 */
class DeleteMessagesCoroutine(
    private val outer: MessageListFragment,
    private val list: List<Long>
) {
    suspend operator fun invoke() {
        val activity = outer.activity ?: return
        val result = DbUtils.deleteMessages(activity, list)
        LogUtils.debug("MessageListFragment", "Try to delete messages, count: ${list.size}, result: $result")
    }
}
