/*
 * Replaces any open dialog on the list fragment with a delete warning dialog. Its confirm listener
 * is built from the given ids, and the new dialog is stored back on the fragment.
 */
package app.conversation.ui

import android.app.Activity
import app.dialog.DeleteDialogHelper
import com.oplus.fenlevia.conversation.ui.ConversationListFragment

/**
 * Launch coroutine to process delete warning dialog
 */
class DeleteWarningDialogCoroutine(
    private val outer: ConversationListFragment,
    private val activity: Activity,
    private val size: Int,
    private val count: Int,
    private val list: List<Long>
) {
    suspend operator fun invoke() {
        // Dismissing the old dialog first means outer.dialog never drops a dialog that is still
        // open.
        outer.dialog?.dismiss()
        val dangerConfirmListener = AdapterDialogClickListener(outer, activity, list)
        outer.dialog = DeleteDialogHelper.showDeleteWarningDialog(
            activity,
            size,
            count,
            1,
            dangerConfirmListener
        )
    }
}
