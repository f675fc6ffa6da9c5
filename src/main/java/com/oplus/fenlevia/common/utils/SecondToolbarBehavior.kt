/*
 * Lifts the app bar while its list is scrolled away from the top. The behaviour uses the start of
 * a nested scroll only to find the scrolling list and then follows the list through a
 * scroll-change listener. onListScroll sets the app bar's lifted state from the list's position.
 */
package com.oplus.fenlevia.common.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.fenlevia.util.ToolbarScrollListener
import com.google.android.material.appbar.AppBarLayout

/**
 * Behaviour of the toolbar over a scrolling list: the app bar is lifted (its shadow shows) while
 * the list is scrolled away from its top.
 */
class SecondToolbarBehavior(context: Context?, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<AppBarLayout>(context, attrs) {

    /**
     * Kept so onListScroll knows which app bar and which list to compare.
     */
    private var appBar: AppBarLayout? = null
    private var scrollView: View? = null

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: AppBarLayout, directTargetChild: View,
        target: View, axes: Int, type: Int
    ): Boolean {
        // The first scroll of a list hooks it; the app bar itself never takes the scroll.
        if (scrollView !== target) {
            appBar = child
            scrollView = target
            child.setLiftable(true)
            // This replaces any scroll-change listener the list already had.
            target.setOnScrollChangeListener(ToolbarScrollListener(this))
        }
        // Returning false keeps the behaviour out of the rest of the nested scroll.
        return false
    }

    fun onListScroll() {
        val list = scrollView ?: return
        // canScrollVertically(-1) is true while content lies above, so the bar lifts once the list
        // is scrolled down and drops again at the top.
        appBar?.setLifted(list.canScrollVertically(-1))
    }
}
