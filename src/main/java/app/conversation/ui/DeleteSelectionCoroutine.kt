/*
 * Collects the selected ids on the caller's dispatcher. Then, on the main thread, it replaces any
 * open secondary dialog with the delete warning and keeps the new dialog in the fragment, so a
 * later call can dismiss it.
 */
package app.conversation.ui

import androidx.fragment.app.FragmentActivity
import app.dialog.DeleteDialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Launch coroutine to ask before deleting the selected messages
 */
class DeleteSelectionCoroutine(
    private val outer: MessageListFragment,
    private val activity: FragmentActivity
) {
    suspend operator fun invoke() {
        val selection = outer.getConversationViewModel().selection
        val ids = selection.getSelectedItems().map { it.id }
        // An empty selection shows no dialog.
        if (ids.isEmpty()) {
            return
        }
        // totalCount counts all items, so ids.size == count means everything is selected.
        val count = selection.totalCount
        withContext(Dispatchers.Main) {
            outer.secondaryDialog?.dismiss()
            // Deleting every message of the conversation also closes the screen.
            outer.secondaryDialog = DeleteDialogHelper.showDeleteWarningDialog(
                activity, ids.size, count, 0,
                DeleteConfirmClickListener(outer, ids.size == count, activity, ids)
            )
        }
    }
}
