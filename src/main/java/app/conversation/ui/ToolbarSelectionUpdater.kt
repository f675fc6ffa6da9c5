/*
 * Reconfigures the message list screen each time selection mode is switched on or off, reading all
 * state from the holder. It rebuilds the toolbar menu, title style and navigation icon, tells
 * onSelectAllChanged the new mode, and rebuilds the bottom navigation view's menu and visibility.
 * It then makes the adapter rebind every item with a "selection_change" payload and sets the
 * title: a selected count in selection mode, or the holder's own title and subtitle otherwise.
 */
package app.conversation.ui

import android.view.View
import androidx.core.content.ContextCompat
import com.oplus.fenlevia.R as AppR
import app.conversation.MessageItem

internal class ToolbarSelectionUpdater(private val holder: MessageListState<out MessageItem>) : (Boolean)->Unit {
    override fun invoke(selectionMode: Boolean) = with(holder) {
            // Clear old menu
            toolbar.clearMenu()
            // Handle center title styling
            toolbar.setIsTitleCenterStyle(selectionMode)

            // Set menu resource based on selection state
            when {
                selectionMode -> {
                    // Menu resource ids of 0 or below mean no menu, so nothing is inflated.
                    if (selectMenuRes > 0) {
                        toolbar.inflateMenu(selectMenuRes)
                    }

                    // In selection mode the navigation icon is always removed. The back arrow
                    // shows only outside selection while restoreMenuOnExit is set.
                    updateNavigationIcon(null)
                }

                else -> {
                    if (normalMenuRes > 0) {
                        toolbar.inflateMenu(normalMenuRes)
                    }

                    if (restoreMenuOnExit) {
                        updateNavigationIcon(ContextCompat.getDrawable(fragment, com.android.incallui.R.drawable.coui_back_arrow))
                    } else {
                        updateNavigationIcon(null)
                    }
                }
            }


            // Listeners are told the new mode after the toolbar is set up and before the
            // navigation view changes.
            onSelectAllChanged?.invoke(selectionMode)

            navigationView?.let { navView ->
                navView.menu.clear()
                when {
                    selectionMode -> {
                        if (bottomMenuRes > 0) {
                            navView.inflateMenu(bottomMenuRes)
                        }

                        navView.visibility = View.VISIBLE
                    }

                    else -> {
                        // Outside selection mode, selectionOffset is inflated as the menu resource
                        // when it is positive.
                        if (selectionOffset > 0) {
                            navView.inflateMenu(selectionOffset)
                        }
                        // Outside selection mode, the navigation view stays visible only while
                        // isInSelection.
                        val visibility = if (isInSelection) View.VISIBLE else View.GONE
                        navView.visibility = visibility
                    }
                }
            }

            // Update title and subtitle based on selection state
            val tb = toolbar
            val rv = recyclerView
            if (selectionMode) {
                // Both branches rebind items 0 to itemCount-1 with the same payload, so each
                // visible item can redraw its selection state.
                adapter?.let {
                    rv.adapter?.notifyItemRangeChanged(0, it.itemCount, "selection_change")
                }
                // With nothing selected a fixed prompt is shown; otherwise the plural string gets
                // the count both to pick its form and as its argument, so 3 selected uses the form
                // for 3.
                val title = if (viewModel.getSelectedCount() == 0) {
                    fragment.resources.getString(AppR.string.select_item)
                } else {
                    val count = viewModel.getSelectedCount()
                    fragment.resources
                        .getQuantityString(AppR.plurals.select_items, count, count)
                }
                tb.setTitle(title)
                tb.setSubtitle(null)
            } else {
                adapter?.let {
                    rv.adapter?.notifyItemRangeChanged(0, it.itemCount, "selection_change")
                }
                // Leaving selection mode restores the holder's stored title and subtitle.
                tb.setTitle(title)
                tb.setSubtitle(subtitle)
            }
        }


}
