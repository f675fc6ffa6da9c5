/*
 * Passes each key event from a dialog straight to the activity's static onForceEnableKey handler,
 * whose return value decides whether the event counts as handled.
 */
package app.dialog.callbacks;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.android.incallui.oplus.forceenable.OplusForceEnableDialogActivity;

public final class ForceEnableKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return OplusForceEnableDialogActivity.onForceEnableKey(dialogInterface, i, keyEvent);
    }
}
