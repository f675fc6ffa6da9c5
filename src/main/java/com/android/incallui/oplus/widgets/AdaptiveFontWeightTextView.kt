package com.android.incallui.oplus.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text line of the floating window whose look comes from its layout and bindings. */
class AdaptiveFontWeightTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
