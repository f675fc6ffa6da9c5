/*
 * Tells DiffUtil that two MessageIdState values are the same message when their ids match. They
 * count as unchanged only when state, timestamp, next sender id and list position all match, so a
 * message that only moved still counts as changed.
 */
package app.conversation.diff

import androidx.recyclerview.widget.DiffUtil

class MessageIdStateDiffCallback : DiffUtil.ItemCallback<MessageIdState>() {

    override fun areItemsTheSame(
        oldItem: MessageIdState,
        newItem: MessageIdState
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: MessageIdState,
        newItem: MessageIdState
    ): Boolean {
        return (oldItem.state == newItem.state &&
                oldItem.timeStamp == newItem.timeStamp &&
                oldItem.nextSenderId == newItem.nextSenderId) &&
                oldItem.position == newItem.position
    }
}
