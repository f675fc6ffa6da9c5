/*
 * A RecyclerView decoration that adds a fixed top gap to every row.
 */
package messageinput

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps a gap of 8 dp above each message row of the conversation list.
 */
class MessageListItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Converted from dp to pixels once and truncated, so at density 1.33125 the 10.65 px becomes
     * 10.
     */
    private val gap = (8 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = gap
    }
}
