/*
 * Provides a percent-width RecyclerView whose requestChildFocus has an empty body, so the base
 * handling, including scrolling a focused child into view, never runs.
 */
package com.oplus.fenlevia.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.coui.appcompat.grid.COUIPercentWidthRecyclerView

class HtmlRecyclerView(context: Context, attrs: AttributeSet): COUIPercentWidthRecyclerView(context, attrs) {
    // Child focus requests are ignored.
    override fun requestChildFocus(child: View, focused: View?) {
    }
}
