/*
 * Hosts the tap-to-answer controls; its helper shows an answer view in the same window and sends a
 * focus event so accessibility services announce it.
 */
package com.android.incallui.oplus.answerview.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The layout of the still (tap to answer) controls, used with TalkBack.
 */
open class StaticAnswerMethodLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /** Shows the answer view and lets TalkBack announce it. */
        @JvmStatic
        fun updateAnswerView(layout: StaticAnswerMethodLayout, view: View) {
            // Unlike the swipe layouts, only the shared root is checked; a detached view is its
            // own root, so it is skipped.
            if (view.rootView === layout.rootView) {
                view.visibility = View.VISIBLE
                view.sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }
}
