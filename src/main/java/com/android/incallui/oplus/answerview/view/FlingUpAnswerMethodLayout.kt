/*
 * Hosts the swipe-up controls; its static helper changes an answer view's visibility only while
 * that view is still in this layout's window.
 */
package com.android.incallui.oplus.answerview.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The layout of the answer controls; an answer view is shown or hidden in it after a delay.
 */
open class FlingUpAnswerMethodLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /** Gives the answer view inside this layout the visibility. */
        @JvmStatic
        fun updateAnswerView(layout: FlingUpAnswerMethodLayout, view: View, visibility: Int) {
            // A view with no parent, or one under another root, is skipped, so a late update
            // cannot show a view that has been removed.
            if (view.parent != null && view.rootView === layout.rootView) {
                view.visibility = visibility
            }
        }
    }
}
