/*
 * Root view that turns visibility requests into inflated layouts and runs the content's fling and
 * fall-back animations. setChildVisibility only records the request in pendingVisibility and posts
 * refreshLayout, so several requests made before the next loop pass are applied together.
 * startLayoutAnim drives translationY with one ValueAnimator at a time. When it ends, a fling
 * hides the window through userActionAdapter and then resets the offset, while a fall-back only
 * resets the offset.
 */
package com.android.incallui.oplus.incomingfloatingwindow.presentation.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.LayoutAnimType
import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.ViewUserActionAdapter

/**
 * Root of the floating window: holds the four layout stubs (default, drive mode, navigation
 * landscape and portrait), inflates the one made visible, and plays the fling and fall-back
 * animations of the window content.
 */
class FloatingWindowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var userActionAdapter: ViewUserActionAdapter? = null

    // Stub id -> visibility asked for, applied on the next refreshLayout.
    private val pendingVisibility = SparseIntArray()
    private var layoutAnimator: ValueAnimator? = null
    private var flung = false

    /** Shows or hides the layout of one stub; a stub is inflated the first time it shows. */
    fun setChildVisibility(stubId: Int, visibility: Int?) {
        // A null visibility counts as GONE; a later request for the same stub overwrites one that
        // is still pending.
        pendingVisibility.put(stubId, visibility ?: GONE)
        post { refreshLayout(this) }
    }

    /** Flings the window content out of the screen, or lets it fall back into place. */
    fun startLayoutAnim(@LayoutAnimType type: Int) {
        // Listeners are removed before cancel because cancel ends the animator, and the old end
        // callback would otherwise hide or reset the window in the middle of the new animation.
        layoutAnimator?.run { removeAllListeners(); cancel() }
        flung = type != LayoutAnimType.FALL_BACK
        val target = when (type) {
            // These targets move the content fully off screen. With top 40, bottom 240 and a root
            // 2400 high, FLING_UP goes to -240, which puts the bottom edge at the top, and
            // FLING_DOWN goes to 2360, which puts the top edge at the root's height. Any other
            // type goes back to 0.
            LayoutAnimType.FLING_UP -> -(bottom.toFloat())
            LayoutAnimType.FLING_DOWN -> (rootView.height - top).toFloat()
            else -> 0f
        }
        // The animation starts from the current offset, so a fall-back after a drag returns
        // smoothly from where the finger left the content.
        layoutAnimator = ValueAnimator.ofFloat(translationY, target).apply {
            duration = LAYOUT_ANIM_DURATION
            addUpdateListener { translationY = it.animatedValue as Float }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    layoutAnimator = null
                    if (flung) post { runPosted(this@FloatingWindowView) } else post { refreshContent(this@FloatingWindowView) }
                }
            })
            start()
        }
    }

    companion object {
        private const val LAYOUT_ANIM_DURATION = 250L

        /** Applies the visibilities asked for, inflating the stubs that show for the first time. */
        @JvmStatic
        fun refreshLayout(view: FloatingWindowView) {
            // Inflating a stub rebinds the window, which may ask for visibilities again.
            val pending = view.pendingVisibility.clone()
            view.pendingVisibility.clear()
            for (i in 0 until pending.size()) {
                // Ids with no matching view are skipped.
                val child = view.findViewById<View>(pending.keyAt(i)) ?: continue
                val visibility = pending.valueAt(i)
                if (child is ViewStub) {
                    // A stub asked to hide is left uninflated; here a stub is only ever inflated,
                    // never hidden.
                    if (visibility == VISIBLE) child.inflate()
                } else {
                    child.visibility = visibility
                }
            }
        }

        /** Puts the content back at rest after an animation. */
        @JvmStatic
        fun refreshContent(view: FloatingWindowView) {
            // With an adapter, the reset goes through setLayoutTranslationY; only without one is
            // the view's own translationY set directly.
            view.userActionAdapter?.setLayoutTranslationY(0f) ?: run { view.translationY = 0f }
        }

        /** After a fling, the window is hidden and the content put back at rest. */
        @JvmStatic
        fun runPosted(view: FloatingWindowView) {
            view.userActionAdapter?.flingHideFloatingWindow()
            refreshContent(view)
        }
    }
}
