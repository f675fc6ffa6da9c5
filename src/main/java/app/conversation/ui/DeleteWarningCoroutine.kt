/*
 * Collects the ids of the selected conversations and, on the main thread, shows the delete warning
 * dialog with the number of selected ids and the selection's total count.
 */
package app.conversation.ui

import android.app.Activity
import com.oplus.fenlevia.conversation.ui.ConversationListFragment
import java.util.stream.Collectors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Launch coroutine to process delete warning
 */
class DeleteWarningCoroutine(
    private val outer: ConversationListFragment,
    private val activity: Activity
) {
    suspend operator fun invoke() {
        val selected = outer.viewModel.selection.getSelectedItems()
        // An empty selection returns without showing any dialog.
        if (!selected.isEmpty()) {
            val list = selected.stream().map(ConversationIdExtractor).collect(Collectors.toList())
            val size = list.size
            val count = outer.viewModel.selection.totalCount
            // The dialog step runs on the main dispatcher because it dismisses and replaces the
            // fragment's dialog.
            withContext(Dispatchers.Main) {
                DeleteWarningDialogCoroutine(outer, activity, size, count,
                    list
                )()
            }
        }
    }
}
