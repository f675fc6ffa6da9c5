package com.android.incallui.oplus.widgets

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.PathInterpolator

open class ScaleImageView : OplusIncallUIImageView {
    companion object{
        private val SCALE_INTERPOLATOR = PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f)
        private const val NORMAL_DURATION: Long = 340
        private const val PRESSED_DURATION: Long = 200
        private const val DEFAULT_SCALE_MAX_VALUE = 1.0f
        private const val DEFAULT_SCALE_MIN_VALUE = 0.92f
        private const val MIN_PERCENT = 0.7f
        private const val PROPERTY_HOLDER_SCALE = "scaleHolder"

        /** The pressed-state scale animation, run from a posted task. */
        @JvmStatic
        fun runScaleAnimator(view: ScaleImageView, isPressed: Boolean) = view.executeScaleAnimator(isPressed)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var mCurrentScale: Float = DEFAULT_SCALE_MAX_VALUE

    private var mScaleAnimator: ValueAnimator? = null

    private var mIsNeedToDelayCancelScaleAnim = false

    private fun cancelScaleAnimator(isPressed: Boolean) {
        mScaleAnimator?.let { scaleAnimator ->
            if (scaleAnimator.isRunning) {
                // A release that arrives before 70% of the running press animation (140 of 200 ms)
                // leaves it running. The flag hands the release over to that animator's update
                // listener.
                mIsNeedToDelayCancelScaleAnim =
                    !isPressed && scaleAnimator.currentPlayTime < scaleAnimator.duration * MIN_PERCENT
                if (!mIsNeedToDelayCancelScaleAnim) {
                    scaleAnimator.cancel()
                }
            }
        }
    }

    private fun executeScaleAnimator(isPressed: Boolean) {
        // Cleared first so a stale deferral never blocks this run.
        mIsNeedToDelayCancelScaleAnim = false
        cancelScaleAnimator(isPressed)
        if (mIsNeedToDelayCancelScaleAnim) {
            return
        }
        // Keeps an old animator's listener from overwriting mCurrentScale.
        mScaleAnimator?.removeAllUpdateListeners()
        val animator = ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofFloat(
                PROPERTY_HOLDER_SCALE,
                if (isPressed) DEFAULT_SCALE_MAX_VALUE else mCurrentScale,
                if (isPressed) DEFAULT_SCALE_MIN_VALUE else DEFAULT_SCALE_MAX_VALUE))
        animator.interpolator = SCALE_INTERPOLATOR
        animator.duration = if (isPressed) PRESSED_DURATION else NORMAL_DURATION
        animator.addUpdateListener { valueAnimator ->
            mCurrentScale = valueAnimator.getAnimatedValue(PROPERTY_HOLDER_SCALE) as Float
            // Once the press animation passes 70%, it stops, and the deferred release starts from
            // the current scale.
            if (mIsNeedToDelayCancelScaleAnim && isPressed && valueAnimator.currentPlayTime > valueAnimator.duration * MIN_PERCENT) {
                valueAnimator.cancel()
                executeScaleAnimator(false)
            } else {
                setScale(mCurrentScale)
            }

        }
        animator.start()
        mScaleAnimator = animator
    }

    private fun setScale(scale: Float) {
        var scaleVal = scale
        // The negated comparisons clamp the scale to 0.92..1.0 and send NaN to 1.0.
        if (!(DEFAULT_SCALE_MAX_VALUE > scaleVal)) {
            scaleVal = DEFAULT_SCALE_MAX_VALUE
        }
        if (!(DEFAULT_SCALE_MIN_VALUE < scaleVal)) {
            scaleVal = DEFAULT_SCALE_MIN_VALUE
        }
        scaleX = scaleVal
        scaleY = scaleVal
    }

    override fun setPressed(pressed: Boolean) {
        if (isPressed != pressed) {
            super.setPressed(pressed)
            // Acts only on a real state change. The call is posted, so the scale animation starts
            // after setPressed returns.
            post { executeScaleAnimator(pressed) }
        }
    }
}
