/*
 * Deletes a single message by id, passed as a one-item list; the result is only logged, with no
 * user feedback or UI change here.
 */
package app.conversation.menu

import app.db.DbUtils
import app.fenlevia.util.LogUtils

/**
 * 删除消息执行器
 */
class DeleteMessageAction(
    private val menu: MessageContextMenu,
    private val messageId: Long
) {
    operator fun invoke() {
        val success = DbUtils.deleteMessages(
            menu.activity,
            arrayListOf(messageId)
        )
        LogUtils.debug(
            "MessageContextMenu",
            "Delete message: $messageId, success: $success"
        )
    }
}
