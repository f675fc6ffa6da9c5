/*
 * Forwards every key event on a dialog to the activity's static dismiss-key handler and returns
 * its boolean, which tells the dialog whether the key was consumed.
 */
package app.dialog.callbacks;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.android.incallui.oplus.forceenable.OplusForceEnableDialogActivity;

public final class ForceEnableDismissKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return OplusForceEnableDialogActivity.onForceEnableDismissKey(dialogInterface, i, keyEvent);
    }
}
