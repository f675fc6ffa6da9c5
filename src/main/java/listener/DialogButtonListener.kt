/*
 * A click listener that dismisses its dialog whichever button is pressed.
 */
package listener

import android.content.DialogInterface

/** A dialog button that only closes its dialog (the cancel buttons; kind 1, no argument). */
class DialogButtonListener(private val kind: Int, private val arg: Any?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // A null dialog is ignored.
        dialog?.dismiss()
    }
}
