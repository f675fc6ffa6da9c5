/*
 * Adapts a dialog button click to one of two static handlers on the force-enable dialog activity,
 * chosen by kind: 0 calls the main button handler and every other value calls the alternate one.
 * The dialog and the clicked button index pass through unchanged.
 */
package app.dialog.callbacks;

import android.content.DialogInterface;

import com.android.incallui.oplus.forceenable.OplusForceEnableDialogActivity;

public final class ForceEnableButtonListener implements DialogInterface.OnClickListener {
    // Selects which activity callback handles the click
    public final int kind;
    /**
     * First argument to whichever static handler runs; it is not null-checked here.
     */
    public final OplusForceEnableDialogActivity activity;

    public ForceEnableButtonListener(OplusForceEnableDialogActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        OplusForceEnableDialogActivity oplusForceEnableDialogActivity = this.activity;
        switch (kind) {
            case 0:
                OplusForceEnableDialogActivity.onForceEnableButtonClick(oplusForceEnableDialogActivity, dialogInterface, i);
                return;
            default:
                OplusForceEnableDialogActivity.onForceEnableAltButtonClick(oplusForceEnableDialogActivity, dialogInterface, i);
                return;
        }
    }
}
