/*
 * Mirror of the bottom detector for a window placed at the top: only upward drags and flings are
 * accepted, and its fling task starts LayoutAnim(1) through the adapter.
 */
package com.android.incallui.oplus.incomingfloatingwindow.presentation.utils

import android.view.View

import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.LayoutAnim
import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.ViewUserActionAdapter

/**
 * 描述：当悬浮窗处在顶部时，对应的点击事件监听器
 *
 */
class FloatingWindowTopGravityGestureDetector(
    layout: View,
    isPreventMaskTouch: Boolean,
    adapter: ViewUserActionAdapter?,
    singleTapAction: (Int) -> Unit
) : FloatingWindowGestureDetector(layout, isPreventMaskTouch, adapter) {

    override val singleTapAction: (Int) -> Unit = singleTapAction

    /**
     * If the adapter is null, running this runnable has no effect.
     */
    override val flingActionRunnable: Runnable = //触发动画的指令
        Runnable {
            adapter?.let { triggerFlingAction(it) }
        }

    /**
     * Negative translation means upward movement, so -30 passes and +30 is ignored.
     */
    override fun isScrollValid(translationY: Float): Boolean = translationY < 0

    /**
     * Only an upward fling, one with negative velocity, is accepted.
     */
    override fun isFlingValid(velocityY: Float): Boolean = velocityY < 0

    companion object {
        /** Starts the fling animation of the window; also run from a posted task. */
        @JvmStatic
        fun triggerFlingAction(adapter: ViewUserActionAdapter) = adapter.startLayoutAnim(LayoutAnim(1))
    }
}
