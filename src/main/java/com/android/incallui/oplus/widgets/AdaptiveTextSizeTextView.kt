/*
 * Shrinks this text view's font to fit its width by handing the size search to FontSizeAdapter.
 * The fit is redone when the text changes and when a measure pass yields a new width; in that case
 * the view is measured a second time so the layout uses the adapted size. The min and max setters
 * pass the bounds on to the adapter, which re-fits the current text.
 */
package com.android.incallui.oplus.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class AdaptiveTextSizeTextView(
        context: Context, attrs: AttributeSet? = null)
    : AppCompatTextView(context, attrs) {
    private var mFontSizeAdapter: FontSizeAdapter? = null
    init {
        mFontSizeAdapter = FontSizeAdapter(this, attrs)
    }

    /**
     * Starts at -1 so that the first measure pass always triggers an adapt, since a measured width
     * is never negative.
     */
    private var mPreMeasuredWidth = -1
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The second measure pass below usually gives the same width, so this check keeps it from
        // adapting again.
        if (mPreMeasuredWidth != measuredWidth) {
            mPreMeasuredWidth = measuredWidth
            mFontSizeAdapter?.adaptFontSize(text)
            // The measured width changed, measure the view again using the adaptive text size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        mFontSizeAdapter?.adaptFontSize(text)
    }

    fun setMaxTextSize(maxSize: Float) {
        mFontSizeAdapter?.setMaxTextSize(maxSize)
    }

    fun setMinTextSize(minSize: Float) {
        mFontSizeAdapter?.setMinTextSize(minSize)
    }

    companion object {
        private const val TAG = "AdaptiveTextSizeTextView"
    }
}
