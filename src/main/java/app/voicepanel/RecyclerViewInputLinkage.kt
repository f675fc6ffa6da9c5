/*
 * Links the message list to the input layout. The list's bottom padding is the input height
 * reported by the controller, plus a fixed list padding, plus the current drag offset, and every
 * change keeps the last item in view. During input drags, touch cancellations are forwarded to the
 * list as ACTION_CANCEL, and starting to drag the list asks the controller to show the bottom
 * area. All hooks are registered in init, so constructing the object links everything.
 */
package app.voicepanel

import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

import com.oplus.fenlevia.R
import com.oplus.fenlevia.conversation.ui.widget.recyclerview.HeaderFooterRecyclerView
import app.fenlevia.util.LogUtils

class RecyclerViewInputLinkage(
    activity: FragmentActivity,
    private val controller: MessageInputLayoutController,
    private val recyclerView: HeaderFooterRecyclerView
) {
    /**
     * Absolute drag offset in pixels, taken from the controller's offset callbacks.
     */
    private var extraOffset: Int = 0
    private val bottomPadding: Int =
        activity.resources.getDimensionPixelSize(R.dimen.message_list_bottom_padding)
    /**
     * Stays −1 until the controller reports a height, and any padding update before then includes
     * that −1.
     */
    private var basePadding: Int = -1

    init {
        controller.dragCallbacks.add(object : MessageInputLayoutController.DragCallback {
            override fun onTouchCancel() {
                val time = SystemClock.uptimeMillis()
                // Builds a synthetic cancel at (0,0) with equal down and event times, which ends
                // any gesture the list is tracking.
                val obtain =
                    MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0)
                recyclerView.dispatchTouchEvent(obtain)
            }

            override fun onOffsetChanged(offset: Float) {
                // Upward (negative) offsets are stored as positive pixels; for example, an offset
                // of −120f gives 120.
                this@RecyclerViewInputLinkage.extraOffset = abs(offset).toInt()
                updatePadding()
            }
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    MessageInputLayoutController.SCROLL_INTERPOLATOR
                    controller.setBottomVisible(true)
                }
            }
        })
        // Each height report replaces basePadding and reapplies the padding.
        controller.heightListeners.add { height ->
            basePadding = height
            updatePadding()
        }
    }

    fun scrollToLastItem() {
        val wrapHeaderAdapter = recyclerView.wrapHeaderAdapter
        val layoutManager = recyclerView.getLayoutManager() as? LinearLayoutManager
        // An empty adapter or a non-linear layout manager only logs a warning.
        if (wrapHeaderAdapter.getItemCount() != 0 && layoutManager != null) {
            // Jumps to the wrapper adapter's last position with an offset of minus the list
            // height.
            layoutManager.scrollToPositionWithOffset(
                wrapHeaderAdapter.getItemCount() - 1,
                -recyclerView.getHeight()
            )
        } else {
            LogUtils.warn("RecyclerViewInputLinkage", "invalid adapter")
        }
    }

    private fun updatePadding() {
        recyclerView.setPadding(
            recyclerView.getPaddingLeft(),
            recyclerView.getPaddingTop(),
            recyclerView.getPaddingRight(),
            basePadding + bottomPadding + extraOffset
        )
        val wrapHeaderAdapter = recyclerView.wrapHeaderAdapter
        val layoutManager = recyclerView.getLayoutManager() as? LinearLayoutManager
        if (wrapHeaderAdapter.getItemCount() != 0 && layoutManager != null) {
            val itemCount = wrapHeaderAdapter.getItemCount() - 1
            // If the last item is already visible, the list scrolls by that item's height (0 when
            // no view is found); otherwise it jumps straight to the last position.
            if (layoutManager.findLastVisibleItemPosition() == itemCount) {
                val findViewByPosition =
                    layoutManager.findViewByPosition(itemCount)
                recyclerView.scrollBy(
                    0,
                    if (findViewByPosition != null) findViewByPosition.getHeight() else 0
                )
            } else {
                recyclerView.scrollToPosition(itemCount)
            }
        } else {
            LogUtils.warn("RecyclerViewInputLinkage", "invalid adapter")
        }
    }
}
