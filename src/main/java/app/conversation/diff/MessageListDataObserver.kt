/*
 * Watches MessageListAdapter for structural changes and, after each insert or removal, asks that
 * same adapter to rebind the rows around the change. It also drops the playing-audio tracking when
 * the playing row is removed. The onItemRangeChanged handler only logs, so the notifications sent
 * from here do not trigger further rebinds.
 */
package app.conversation.diff

import androidx.recyclerview.widget.RecyclerView
import app.fenlevia.util.LogUtils

class MessageListDataObserver(val adapter: MessageListAdapter) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(positionStart, itemCount)
        LogUtils.debug("MessageListAdapter", "onItemRangeChanged: positionStart: $positionStart, itemCount: $itemCount")

    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        LogUtils.debug(
            "MessageListAdapter",
            "onItemRangeInserted: positionStart: $positionStart, itemCount: $itemCount, total: $itemCount"
        )

        // 刷新插入位置的前一个消息item
        val lastPosition = Math.max(positionStart - 1, 0)
        // Clamped to 0, so an insert at the top refreshes row 0 itself.
        adapter.notifyItemChanged(lastPosition)
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        LogUtils.debug(
            "MessageListAdapter",
            "onItemRangeRemoved: positionStart: $positionStart, itemCount: $itemCount, total: $itemCount" +
                    " playingPos = ${adapter.playingAudioBindId}"
        )

        if (adapter.playingAudioBindId != null) {
            val playingPos = adapter.playingAudioBindId!!
            // The removed span is inclusive. For example, start 4 with count 2 removes 4 and 5, so
            // a playing position of 5 runs the update callback and clears both playing ids.
            if (positionStart <= playingPos && playingPos <= positionStart + itemCount - 1) {
                adapter.updateCallback.invoke()
                adapter.playingAudioBindId = null
                adapter.playingAudioMessageId = null
            }
        }

        val lastPosition = Math.max(positionStart - 1, 0)
        // Refreshes the row before the gap and the row that now sits at positionStart. A removal
        // at 0 refreshes rows 0 and 1.
        adapter.notifyItemRangeChanged(lastPosition, 2)
    }
}
