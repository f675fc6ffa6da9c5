/*
 * Callback that relabels the toolbar's select-all item: it shows the cancel text when all items
 * are selected and the select-all text otherwise.
 */
package app.conversation.ui

import app.conversation.MessageItem
import com.oplus.fenlevia.R

internal class SelectAllMenuUpdater(
    private val holder: MessageListState<out MessageItem>
) : (Boolean) -> Unit {
    override fun invoke(allSelected: Boolean) {
        // With no menu or no such item, the call does nothing.
        holder.toolbar.menu?.findItem(R.id.select_all)?.let {
            val context = holder.fragment
            if (allSelected) {
                it.title = context.getString(R.string.cancel_select_all)
            } else {
                it.title = context.getString(com.android.incallui.R.string.select_all)
            }
        }
    }
}
