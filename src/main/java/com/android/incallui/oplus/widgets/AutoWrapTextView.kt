package com.android.incallui.oplus.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The number mark of the floating window; a mark too long for its line wraps onto the next. */
class AutoWrapTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
