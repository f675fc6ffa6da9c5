/*
 * Snapshot of one message, compared field by field by MessageIdStateDiffCallback.
 */
package app.conversation.diff

data class MessageIdState(
    val position: Int,
    val id: Long,
    val state: Int,
    val timeStamp: Int,
    var nextSenderId: Int
)
