/*
 * Caps a text view at two lines on every constructor path. @JvmOverloads gives Java and layout
 * inflation the one-, two- and three-argument constructors.
 */
package com.android.incallui.oplus.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A call-card text (number, location) that wraps onto a second line instead of being cut.
 */
open class LineFeedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // init runs after the super constructor has applied the layout's attributes, so this
        // overrides any maxLines set in XML.
        maxLines = MAX_LINES
    }

    companion object {
        private const val MAX_LINES = 2

        /** An observer of the text hands each new value to its block. */
        @JvmStatic
        fun onLineFeedTextChanged(block: (Any?) -> Unit, value: Any?) = block(value)
    }
}
