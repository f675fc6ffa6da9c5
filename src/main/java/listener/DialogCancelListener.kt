/*
 * Finishes the activity passed in when its dialog is cancelled.
 */
package listener

import android.app.Activity
import android.content.DialogInterface

/** Closes the hosting activity when its dialog is cancelled (back or outside touch). */
class DialogCancelListener(private val activity: Activity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        // Cancelling already dismisses the dialog, so only the activity is left to close.
        activity.finish()
    }
}
