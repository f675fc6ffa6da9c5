/*
 * Decides how a notice dialog reacts to keys, according to kind.
 */
package app.obnonix.settings

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.Fragment

/**
 * Key listener of the notice dialogs. Kind 1: back closes the fragment's page, as its back
 * callback does.
 */
class MultiKeyListener(private val fragment: Fragment, private val kind: Int) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (kind != 1 || keyCode != KeyEvent.KEYCODE_BACK) {
            return false
        }
        // Finishing only on up while consuming both events means one press finishes the page once,
        // and the dialog never handles back itself.
        if (event?.action == KeyEvent.ACTION_UP) {
            fragment.activity?.finish()
        }
        return true
    }
}
