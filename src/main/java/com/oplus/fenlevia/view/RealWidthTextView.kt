/*
 * A text view whose measured width is the widest laid-out line, so wrapped text fits its content
 * without trailing space.
 */
package com.oplus.fenlevia.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

class RealWidthTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The loop keeps a running maximum of the line widths, and the result is rounded up. For
        // example, lines of 120.4 and 87.0 give 121. Before a layout exists the width is 0.
        var width: Int = if (layout != null) {
            var maxWidth = 0F
            val lineCount = layout.lineCount
            for (i in 0 until lineCount) {
                var lineWidth = layout.getLineWidth(i)
                lineWidth = if (lineWidth < maxWidth) maxWidth else lineWidth
                maxWidth = lineWidth
            }
            ceil(maxWidth.toDouble()).toInt()
        } else {
            0
        }
        val specModeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val specSizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        // AT_MOST caps the width at the spec size, and EXACTLY uses the spec size as it is.
        // UNSPECIFIED keeps the line width. The height measured by super is kept.
        when (specModeWidth) {
            MeasureSpec.AT_MOST -> width = width.coerceAtMost(specSizeWidth)
            MeasureSpec.EXACTLY -> width = specSizeWidth
            else -> {}
        }
        setMeasuredDimension(width, measuredHeight)
    }
}
