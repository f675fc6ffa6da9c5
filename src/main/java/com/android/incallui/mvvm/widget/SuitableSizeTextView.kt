/*
 * An AppCompatTextView whose pixel text size is passed through
 * COUIChangeTextUtil.getSuitableFontSize with the system font scale and a level from the
 * fontScaleLevel attribute. Setting the level or calling setTextSize both run adaptFontSize on the
 * current size.
 */
package com.android.incallui.mvvm.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.android.incallui.R
import com.coui.appcompat.textutil.COUIChangeTextUtil

open class SuitableSizeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Assigning this in init runs the setter, which adjusts the size the superclass constructor
     * took from style attributes.
     */
    var mFontScaleLevel = 1
    set(value) {
        field = value
        adaptFontSize(value)
    }

    init {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.SuitableSizeTextView)
        mFontScaleLevel = arr.getInteger(R.styleable.SuitableSizeTextView_fontScaleLevel,
            1)
        arr.recycle()
    }

    private fun adaptFontSize(level: Int) {
        // This bypasses the override with super, which keeps adaptFontSize from recursing through
        // setTextSize.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            COUIChangeTextUtil.getSuitableFontSize(
                this.textSize, resources.configuration.fontScale, level
            )
        )
    }

    override fun setTextSize(unit: Int, size: Float) {
        // The raw size is applied before adapting, so this.textSize holds it in pixels when the
        // scaling is computed.
        super.setTextSize(unit, size)
        adaptFontSize(mFontScaleLevel)
    }

    companion object {
        private const val GN = 6L
    }

}
