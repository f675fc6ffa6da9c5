/*
 * A ConstraintLayout that can swallow touches: while disableTouchEvent is true, dispatchTouchEvent
 * reports every event as handled without passing it to the layout or its children.
 */
package com.oplus.fenlevia.conversation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

class CustomConstraintLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    var disableTouchEvent = false

    constructor() : this(null!!, null)

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (disableTouchEvent) {
            return true
        }
        return super.dispatchTouchEvent(event)
    }
}
