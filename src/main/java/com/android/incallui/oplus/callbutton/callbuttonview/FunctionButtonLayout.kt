/*
 * Stacks its children vertically into one clickable button and dims the whole stack when disabled,
 * so the icon and its label always look and act as one.
 */
package com.android.incallui.oplus.callbutton.callbuttonview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A call-screen button made of an icon over its label; pressing or disabling it applies to both.
 */
open class FunctionButtonLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        isClickable = true
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Alpha on the parent fades every child at once: 0.3 while disabled, back to full 1 when
        // enabled again.
        alpha = if (enabled) 1f else DISABLED_ALPHA
    }

    companion object {
        private const val DISABLED_ALPHA = 0.3f
    }
}
