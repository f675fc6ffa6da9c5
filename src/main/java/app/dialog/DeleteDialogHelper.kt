/*
 * Builds the title from quantity strings, puts the caller's listener on the neutral button and
 * shows the dialog at once, returning it so the caller can keep it and dismiss it.
 */
package app.dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.oplus.fenlevia.R

/**
 * Delete warnings. The delete button is the neutral one, so the listener acts on
 * DialogInterface.BUTTON_NEUTRAL; cancel only closes the dialog.
 */
object DeleteDialogHelper {

    /**
     * @param size the selected items, of [count] in all; [type] 1 is conversations, else messages.
     * All of several conversations asks about all of them; a single one asks about that one.
     */
    @JvmStatic
    fun showDeleteWarningDialog(
        activity: Activity, size: Int, count: Int, type: Int, listener: DialogInterface.OnClickListener
    ): AlertDialog {
        val res = activity.resources
        // For conversations, 3 of 3 gives the delete-all title, while 1 of 1 still uses the plural
        // with quantity 1.
        val title = if (type == 1) {
            if (size == count && size > 1) res.getString(R.string.ui_delete_all_conversations)
            else res.getQuantityString(R.plurals.ui_delete_conversations, size, size)
        } else {
            // Messages always use the plural, whether or not every message is selected.
            res.getQuantityString(R.plurals.ui_delete_messages, size, size)
        }
        return COUIAlertDialogBuilder(activity)
            .setTitle(title)
            .setNeutralButton(R.string.menu_delete_v2, listener)
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
