/*
 * Callback taking the selected count. In edit mode it writes a count title and clears the
 * subtitle. In every mode it turns the bottom delete item on only when something is selected.
 */
package app.conversation.ui

import app.conversation.MessageItem
import com.oplus.fenlevia.R

internal class SelectionTitleUpdater(
    private val holder: MessageListState<out MessageItem>
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        if (holder.viewModel.editMode.currentEditMode()) {
            val context = holder.fragment
            // Count 0 shows the plain select-item text. Count 3 picks the plural form for 3 and
            // formats 3 into it.
            val selectionTitle = if (count == 0) {
                context.resources.getString(R.string.select_item)
            } else {
                String.format(
                    context.resources.getQuantityString(R.plurals.select_items, count),
                    count
                )
            }
            holder.toolbar.apply {
                title = selectionTitle
                subtitle = null
            }
        }
        // This sits outside the edit-mode check, so it runs on every call.
        holder.navigationView?.menu?.findItem(R.id.menu_delete)
            ?.setEnabled(count != 0)
    }
}
