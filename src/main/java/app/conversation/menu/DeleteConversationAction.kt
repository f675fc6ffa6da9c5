/*
 * Deletes one conversation through DbUtils and closes the hosting activity only when the delete
 * reports success; on failure the result is logged and the screen stays open.
 */
package app.conversation.menu

import app.fenlevia.util.LogUtils
import app.db.DbUtils

/**
 * 删除会话执行器
 */
class DeleteConversationAction(
    private val menu: MessageListOptionMenu,
    private val conversationId: Long
) {
    operator fun invoke() {
        val result = DbUtils.deleteConversations(
            menu.activity,
            arrayListOf(conversationId)
        )
        LogUtils.debug(
            "MessageListOptionMenu",
            "Delete conversation: $conversationId, success: $result"
        )
        if (result) {
            menu.activity.finish()
        }
    }
}
