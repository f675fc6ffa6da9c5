/*
 * Caps a LinearLayout's measured width at a maximum read from the maxWidth XML attribute, and
 * otherwise leaves measuring to LinearLayout. The cap is read once at construction, and onMeasure
 * rewrites the width spec only when the cap is smaller than the offered width.
 */
package com.android.incallui.mvvm.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.android.incallui.R

class MaxWidthLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Width cap in pixels; the default Integer.MAX_VALUE never caps, because no measure spec size
     * can reach it.
     */
    var mMaxWidth = Integer.MAX_VALUE

    init {
        val arr = context.obtainStyledAttributes(attrs,
            R.styleable.MaxWidthLinearLayout)
        mMaxWidth = arr.getDimensionPixelSize(R.styleable.MaxWidthLinearLayout_maxWidth, Integer.MAX_VALUE)
        arr.recycle()
    }

    @SuppressLint("Range")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The cap applies only when 0 <= cap < offered size. With a spec size of 1080 and a cap of
        // 720, the spec becomes 720 in the same mode, while a negative cap or one at least 1080
        // passes the spec through unchanged.
        if (mMaxWidth in 0 until width) {
            val mode = MeasureSpec.getMode(widthMeasureSpec)
            val newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxWidth, mode)
            super.onMeasure(newWidthMeasureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
