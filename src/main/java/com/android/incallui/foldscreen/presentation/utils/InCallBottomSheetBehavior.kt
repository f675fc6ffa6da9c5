/*
 * Bottom-sheet behavior that turns off sheet dragging while a touch lands on the fold decline or
 * voice-answer button. It restores the earlier draggable flag once touches land elsewhere.
 */
package com.android.incallui.foldscreen.presentation.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.android.incallui.foldscreen.R
import com.coui.appcompat.panel.COUIBottomSheetBehavior

class InCallBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet) :
    COUIBottomSheetBehavior<V>(context, attrs) {

    /**
     * Draggable state from before an override began; null means no override is active.
     */
    private var savedDraggable: Boolean? = null

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        // Read before the branches so the restore branch can both use and clear the saved value.
        val nonNullSavedDraggable = savedDraggable
        if (shouldNotInterceptTouchEvent(parent, child, event)) {
            // An existing saved value is kept. Example: draggable is true and two touches land on
            // decline. The first saves true and the second keeps true rather than saving the false
            // just set.
            savedDraggable = nonNullSavedDraggable ?: isDraggable()
            setDraggable(false)
        } else if (shouldInterceptTouchEvent(parent, child, event)) {
            savedDraggable = nonNullSavedDraggable ?: isDraggable()
            setDraggable(true)
        } else if (nonNullSavedDraggable != null) {
            savedDraggable = null
            setDraggable(nonNullSavedDraggable)
        }
        return super.onInterceptTouchEvent(parent, child, event)
    }

    /**
     * Always returns false, so the forced-draggable branch in onInterceptTouchEvent never runs.
     */
    fun shouldInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return false
    }

    // Touches on the decline or voice-answer buttons must not start a sheet drag.
    fun shouldNotInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean {
        // Truncated to Int because isPointInChildBounds takes integer coordinates.
        val touchX = event.x.toInt()
        val touchY = event.y.toInt()
        return isPointInChildBounds(parent, parent.findViewById(R.id.fold_btn_decline_view), touchX, touchY)
                || isPointInChildBounds(parent, parent.findViewById(R.id.fold_voice_ans_view), touchX, touchY)
    }

    fun isPointInChildBounds(parent: CoordinatorLayout, view: View?, x: Int, y: Int): Boolean {
        // A button absent from this layout makes findViewById return null, so it never blocks
        // dragging.
        if (view == null) {
            return false
        }
        return parent.isPointInChildBounds(view, x, y)
    }

    companion object {
        private const val TAG: String = "InCallBottomSheetBehavior"
    }
}
