package com.android.incallui.oplus.widgets

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Property
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class LoadingAnimTextView : AppCompatTextView {

    companion object {
        private const val TAG = "LoadingAnimTextView"
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var mText: CharSequence? = null
    private var mInterpolator = LinearInterpolator()
    private var mAnimatorSet1: AnimatorSet? = null
    private var mAnimatorSet2: AnimatorSet? = null
    private var mAnimatorSet3: AnimatorSet? = null
    /**
     * Lets ObjectAnimator drive the span alpha directly instead of through reflection.
     */
    private val ALPHA_FOREGROUND_COLOR_SPAN_PROPERTY: Property<AlphaForegroundColorSpan, Float> =
        object : Property<AlphaForegroundColorSpan, Float>(
            Float::class.java,
            "ALPHA_FOREGROUND_COLOR_SPAN_PROPERTY"
        ) {
            override fun get(span: AlphaForegroundColorSpan): Float {
                return span.getAlpha()
            }

            override fun set(alphaForegroundColorSpan: AlphaForegroundColorSpan, value: Float) {
                alphaForegroundColorSpan.setAlpha(value)
            }
        }

    /**
     * The span is an inner class so setAlpha can invalidate the view that shows it.
     */
    inner class AlphaForegroundColorSpan(alpha: Float, color: Int) :
        ForegroundColorSpan(color) {
        private var mAlpha: Float = 0.2f

        init {
            mAlpha = alpha
        }

        constructor(color: Int) : this(0.2f, color)

        fun getAlpha(): Float {
            return mAlpha
        }

        fun setAlpha(alpha: Float) {
            mAlpha = alpha
            // Redraws the enclosing view on every animator frame, so the text never has to be set
            // again while the dots animate.
            invalidate()
        }

        private fun alphaRGB(alpha: Float): Int {
            val f = alpha * 255
            if (f.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(f)
        }

        /**
         * The base color's alpha channel is replaced, not multiplied. An alpha of 0.5 gives
         * round(127.5) = 128.
         */
        override fun getForegroundColor(): Int {
            val foregroundColor = super.getForegroundColor()
            val alpha = alphaRGB(mAlpha)
            val red = Color.red(foregroundColor)
            val green = Color.green(foregroundColor)
            val blue = Color.blue(foregroundColor)
            return Color.argb(alpha, red, green, blue)
        }

        /**
         * Paints with the alpha-adjusted color instead of the plain base color.
         */
        override fun updateDrawState(tp: TextPaint) {
            tp.color = foregroundColor
        }
    }

    private fun cancelAnimation() {
        mAnimatorSet1?.cancel()
        mAnimatorSet2?.cancel()
        mAnimatorSet3?.cancel()
        mAnimatorSet1 = null
        mAnimatorSet2 = null
        mAnimatorSet3 = null
    }

    /**
     * One dot's pulse goes 0.2→0.5 in 133 ms, up to 1.0 in 67, holds 266, drops to 0.5 in 67 and
     * back to 0.2 in 133, which is 666 ms in all. The tail adds a 333 ms hold at 0.2.
     */
    private fun initAnimatorSet(
        alphaForegroundColorSpan: AlphaForegroundColorSpan,
        currentPlayTimeDelay: Long,
        hasTail: Boolean
    ): AnimatorSet? {
        val arrayList = ArrayList<Animator?>()
        val objectAnimator = ObjectAnimator.ofFloat(
            alphaForegroundColorSpan,
            ALPHA_FOREGROUND_COLOR_SPAN_PROPERTY,
            0.2f, 0.5f
        )
        objectAnimator.interpolator = mInterpolator
        objectAnimator.duration = 133
        arrayList.add(objectAnimator)
        val objectAnimator2 = ObjectAnimator.ofFloat(
            alphaForegroundColorSpan,
            ALPHA_FOREGROUND_COLOR_SPAN_PROPERTY,
            0.5f, 1.0f
        )
        objectAnimator2.interpolator = mInterpolator
        objectAnimator2.duration = 67
        arrayList.add(objectAnimator2)
        val objectAnimator3 = ObjectAnimator.ofFloat(
            alphaForegroundColorSpan,
            ALPHA_FOREGROUND_COLOR_SPAN_PROPERTY,
            1.0f, 1.0f
        )
        objectAnimator3.interpolator = mInterpolator
        objectAnimator3.duration = 266
        arrayList.add(objectAnimator3)
        val objectAnimator4 = ObjectAnimator.ofFloat(
            alphaForegroundColorSpan,
            ALPHA_FOREGROUND_COLOR_SPAN_PROPERTY,
            1.0f, 0.5f
        )
        objectAnimator4.interpolator = mInterpolator
        objectAnimator4.duration = 67
        arrayList.add(objectAnimator4)
        val objectAnimator5 = ObjectAnimator.ofFloat(
            alphaForegroundColorSpan,
            ALPHA_FOREGROUND_COLOR_SPAN_PROPERTY,
            0.5f, 0.2f
        )
        objectAnimator5.interpolator = mInterpolator
        objectAnimator5.duration = 133
        arrayList.add(objectAnimator5)
        if (hasTail) {
            val objectAnimator6 = ObjectAnimator.ofFloat(
                alphaForegroundColorSpan,
                ALPHA_FOREGROUND_COLOR_SPAN_PROPERTY,
                0.2f, 0.2f
            )
            objectAnimator6.interpolator = mInterpolator
            objectAnimator6.duration = 333L
            arrayList.add(objectAnimator6)
        }
        val animatorSet = AnimatorSet()
        animatorSet.startDelay = currentPlayTimeDelay
        animatorSet.playSequentially(arrayList)
        return animatorSet
    }

    private fun startAnimation() {
        mAnimatorSet1?.start()
        mAnimatorSet2?.start()
        mAnimatorSet3?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mAnimatorSet3?.isStarted == false) {
            startAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAnimatorSet1?.cancel()
        mAnimatorSet2?.cancel()
        mAnimatorSet3?.cancel()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Empty text stops the dots and is recorded, so the next non-empty text is never treated
        // as unchanged.
        if (text == null || text.isEmpty()) {
            cancelAnimation()
            mText = text
            super.setText(text, type)
            return
        }
        // The single ellipsis character becomes three dots so each dot can carry its own span.
        val originStr = text.toString().replace("\u2026", "...")
        // The comparison runs after the ellipsis replacement, so setting the same text again, in
        // either form, leaves the running animations alone.
        if (originStr == mText?.toString()) {
            return
        }
        cancelAnimation()
        mText = originStr
        // Only the first "..." in the text is animated.
        var start = originStr.indexOf("...")
        if (start == -1) {//not found
            super.setText(originStr, type)
        } else {
            val ssb = SpannableStringBuilder(originStr)
            // The dots take the text color current at this call and start at alpha 0.2.
            val alpha1 = AlphaForegroundColorSpan(currentTextColor)
            val alpha2 = AlphaForegroundColorSpan(currentTextColor)
            val alpha3 = AlphaForegroundColorSpan(currentTextColor)

            // Pre-increment gives each dot its own one-character span. For "Calling..." start is
            // 7, so the spans cover 7-8, 8-9 and 9-10.
            ssb.setSpan(alpha1, start, ++start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(alpha2, start, ++start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(alpha3, start, ++start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            mAnimatorSet1 = initAnimatorSet(alpha1, 0L, false)
            mAnimatorSet2 = initAnimatorSet(alpha2, 333L, false)

            mAnimatorSet3 = initAnimatorSet(alpha3, 666L, true)
            // restart all three dot animations once the last one finishes
            mAnimatorSet3?.addListener(object : Animator.AnimatorListener {
                private var cancelled = false

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }

                // start() applies each set's start delay again, so every cycle keeps the 0/333/666
                // ms stagger. One cycle lasts 666 + 999 = 1665 ms.
                override fun onAnimationEnd(animation: Animator) {
                    if (!cancelled) {
                        startAnimation()
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    cancelled = false
                }
            })
            startAnimation()

            // SPANNABLE keeps the dot spans attached to the displayed text.
            super.setText(ssb, TextView.BufferType.SPANNABLE)
        }
    }
}
