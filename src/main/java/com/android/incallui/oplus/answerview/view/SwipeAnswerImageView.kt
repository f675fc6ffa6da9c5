/*
 * Draws the button on a coloured oval and bobs it with a looping animator stored on the view. The
 * companion's helpers start, stop and apply that animator, and detaching from the window always
 * resets it, so a removed button leaves no animator running.
 */
package com.android.incallui.oplus.answerview.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

/**
 * An answer or decline button on a coloured circle; it bobs up to invite a swipe.
 */
open class SwipeAnswerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Null means idle; kept so a second play call sees the loop already running and a reset can
     * cancel it.
     */
    private var swipeAnimator: ValueAnimator? = null

    /** Puts the button on a circle of the colour resource. */
    fun initBGCircle(colorRes: Int) {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, colorRes))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetSwipeAnimation(this)
    }

    companion object {
        private const val SWIPE_DISTANCE_DP = 12
        private const val SWIPE_DURATION_MILLIS = 800L

        @JvmStatic
        fun playSwipeAnimation(view: SwipeAnswerImageView) {
            if (view.swipeAnimator?.isRunning == true) {
                return
            }
            // 12 dp in pixels: at density 3.0 the button rises 36 px.
            val distance = SWIPE_DISTANCE_DP * view.resources.displayMetrics.density
            // Keyframes 0, -distance, 0 move up and back within each 800 ms cycle; negative
            // translationY is upward.
            view.swipeAnimator = ValueAnimator.ofFloat(0f, -distance, 0f).apply {
                duration = SWIPE_DURATION_MILLIS
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener { onSwipeAnimationUpdate(view, it) }
                start()
            }
        }

        @JvmStatic
        fun resetSwipeAnimation(view: SwipeAnswerImageView) {
            view.swipeAnimator?.cancel()
            view.swipeAnimator = null
            view.translationY = 0f
        }

        @JvmStatic
        fun onSwipeAnimationUpdate(view: SwipeAnswerImageView, animator: ValueAnimator?) {
            // A null animator or a non-float value puts the button back at rest.
            view.translationY = animator?.animatedValue as? Float ?: 0f
        }
    }
}
