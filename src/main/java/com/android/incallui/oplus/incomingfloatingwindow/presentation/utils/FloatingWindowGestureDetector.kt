/*
 * Turns raw touches on the floating window into window moves. onTouch feeds every event to a
 * GestureDetector, whose listener writes the drag offset through the adapter, runs
 * flingActionRunnable on an accepted fling and runs singleTapAction on a confirmed tap. The
 * subclass decides which drags and flings count through isScrollValid and isFlingValid. isFlung is
 * shared between the listener and onTouch: each down clears it, a fling sets it, and it is read on
 * lift to decide whether the offset snaps back to 0.
 */
package com.android.incallui.oplus.incomingfloatingwindow.presentation.utils

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.TopActivityType
import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.ViewUserActionAdapter
import com.android.incallui.oplus.incomingfloatingwindow.protocol.GestureListenerAdapter

/**
 * Touches on the floating window: a tap runs singleTapAction, a drag the way the subclass allows
 * moves the window, a fling that way runs flingActionRunnable; a drag let go springs back.
 */
abstract class FloatingWindowGestureDetector(
    private val layout: View,
    private val isPreventMaskTouch: Boolean,
    private val adapter: ViewUserActionAdapter?
) : View.OnTouchListener {

    abstract val singleTapAction: (Int) -> Unit

    abstract val flingActionRunnable: Runnable

    abstract fun isScrollValid(translationY: Float): Boolean

    abstract fun isFlingValid(velocityY: Float): Boolean

    private var isFlung = false

    private val gestureDetector = GestureDetector(layout.context, object : GestureListenerAdapter {
        // Returning true on down is what lets the detector go on to report scrolls, flings and
        // taps for the rest of the gesture.
        override fun onDown(e: MotionEvent): Boolean {
            isFlung = false
            return true
        }

        // This fires only once the detector has ruled out a double tap, so the tap action comes
        // slightly after the finger lifts.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            singleTapAction(TopActivityType.NORMAL)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // The offset is measured from the first down rather than summed from distanceY: down
            // at rawY 500 and now at 380 gives -120; with no first event it is 0.
            val translationY = e2.rawY - (e1?.rawY ?: e2.rawY)
            if (!isScrollValid(translationY)) {
                return false
            }
            adapter?.setLayoutTranslationY(translationY)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (!isFlingValid(velocityY)) {
                return false
            }
            isFlung = true
            flingActionRunnable.run()
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The detector must see the event first: onFling runs inside this call on ACTION_UP, so
        // isFlung is already set when the check below decides whether to snap back.
        val handled = gestureDetector.onTouchEvent(event)
        val action = event.actionMasked
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !isFlung) {
            adapter?.setLayoutTranslationY(0f)
        }
        // When isPreventMaskTouch is set, every event is reported consumed, so it is not passed on
        // even when the detector declined it.
        return handled || isPreventMaskTouch
    }
}
