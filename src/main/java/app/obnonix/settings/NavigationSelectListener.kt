/*
 * Maps bottom navigation taps to pager pages.
 */
package app.obnonix.settings

import android.view.MenuItem
import com.coui.appcompat.material.navigation.NavigationBarView
import com.oplus.fenlevia.R

/**
 * Bottom navigation of the main tabs: each item shows its page (0 settings, 1 conversations).
 */
class NavigationSelectListener(private val controller: MainTabController) : NavigationBarView.OnItemSelectedListener {
    /**
     * Returning false for an unknown item leaves the bar's selection unchanged.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val page = when (item.itemId) {
            R.id.menu_settings -> 0
            R.id.menu_conversations -> 1
            else -> return false
        }
        // false turns off the smooth scroll, so the pager jumps straight to the page.
        controller.viewPager.setCurrentItem(page, false)
        return true
    }
}
