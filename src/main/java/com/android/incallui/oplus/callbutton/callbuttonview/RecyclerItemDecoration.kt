/*
 * Gives RecyclerView grid cells offsets so the outer edges get no spacing and each gap between
 * neighbouring cells adds up to the full spacing. Rows are split the same way, with the row count
 * worked out from the adapter's item count.
 */
package com.android.incallui.oplus.callbutton.callbuttonview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerItemDecoration(
    private val columnCount: Int,
    private val horizontalSpacing: Int,
    var verticalSpacing: Int
) : RecyclerView.ItemDecoration() {
    companion object {
        private const val TAG = "RecyclerItemDecoration"
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter
        if (adapter != null) {
            val itemCount = adapter.itemCount
            // An empty adapter returns here, before rowCount could be zero and used as a divisor.
            if (itemCount <= 0) {
                return
            }
            // This rounds up, so 7 items in 3 columns gives 3 rows.
            val rowCount = if (itemCount % this.columnCount == 0) {
                itemCount / this.columnCount
            } else {
                (itemCount / this.columnCount) + 1
            }
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            val row = childAdapterPosition / this.columnCount
            val column = childAdapterPosition % this.columnCount
            // Spread the spacing evenly so every cell keeps the same width and height.
            outRect.left = (this.horizontalSpacing * column) / this.columnCount
            outRect.right =
                this.horizontalSpacing - (this.horizontalSpacing * (column + 1)) / this.columnCount
            // verticalSpacing is mutable, so later layout passes pick up a changed value.
            outRect.top = (this.verticalSpacing * row) / rowCount
            outRect.bottom = this.verticalSpacing - (row + 1) * this.verticalSpacing / rowCount
        }
    }
}
