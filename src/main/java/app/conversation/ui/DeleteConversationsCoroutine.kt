/*
 * Deletes the given conversation ids through DbUtils. Only when the call returns true does it ask
 * ConversationListFragment to refresh the list, and any other result is just logged with the id
 * count.
 */
package app.conversation.ui

import android.app.Activity
import app.fenlevia.util.LogUtils
import app.db.DbUtils
import com.oplus.fenlevia.conversation.ui.ConversationListFragment

/**
 * Launch coroutine to delete the given conversations
 */
class DeleteConversationsCoroutine(
    private val outer: ConversationListFragment,
    private val activity: Activity,
    private val list: List<Long>
) {
    suspend operator fun invoke() {
        val result = DbUtils.deleteConversations(activity, list)
        LogUtils.debug("ConversationListFragment", "Try to delete conversations, count: ${list.size}, result: $result")
        if (result) {
            ConversationListFragment.refreshConversations(outer, activity)
        }
    }
}
