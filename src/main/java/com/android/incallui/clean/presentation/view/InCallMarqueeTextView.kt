/*
 * Keeps the text on one line and, when it is wider than the space inside the padding, scrolls it
 * back and forth with a ValueAnimator. Text and size changes each post restartMarquee, so the
 * measurement uses the laid-out width. A restart cancels any running animator first, and detaching
 * cancels it too, so at most one scroll runs at a time.
 */
package com.android.incallui.clean.presentation.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line text that scrolls sideways when it is wider than the view, and whose text size never
 * goes above a maximum.
 */
class InCallMarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var maxTextSize = 0f
    private var scrollAnimator: ValueAnimator? = null

    init {
        setSingleLine()
        setHorizontallyScrolling(true)
    }

    fun setMaxTextSize(size: Float) {
        maxTextSize = size
        // Only shrinks the current size; a size of zero or less turns the cap off, and a text
        // already smaller than the cap stays as it is.
        if (size > 0 && textSize > size) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        post { restartMarquee() }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        post { restartMarquee() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrollAnimator?.cancel()
    }

    private fun restartMarquee() {
        scrollAnimator?.cancel()
        scrollTo(0, 0)
        // For example, text 500 px wide in a 400 px view with 20 px padding on each side gives 500
        // - 360 = 140 px to scroll. Fractions are dropped, so text that overflows by less than 1
        // px never scrolls.
        val overflow = (paint.measureText(text.toString()) - (width - totalPaddingLeft - totalPaddingRight)).toInt()
        if (overflow <= 0 || !isAttachedToWindow) {
            return
        }
        scrollAnimator = ValueAnimator.ofInt(0, overflow).apply {
            // With 140 px of overflow, each pass lasts 2800 ms. The scroll waits one second before
            // its first run and then reverses forever.
            duration = overflow * MILLIS_PER_PIXEL
            startDelay = MARQUEE_DELAY_MILLIS
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { onMarqueeScrollUpdate(this@InCallMarqueeTextView, it) }
            start()
        }
    }

    companion object {
        private const val MILLIS_PER_PIXEL = 20L
        private const val MARQUEE_DELAY_MILLIS = 1000L

        @JvmStatic
        fun onMarqueeScrollUpdate(view: InCallMarqueeTextView, animator: ValueAnimator?) {
            view.scrollTo(animator?.animatedValue as? Int ?: 0, 0)
        }

        @JvmStatic
        fun onMarqueeFadeUpdate(view: InCallMarqueeTextView, animator: ValueAnimator?) {
            // A value that is not a Float, or a missing animator, leaves the view fully opaque.
            view.alpha = animator?.animatedValue as? Float ?: 1f
        }
    }
}
