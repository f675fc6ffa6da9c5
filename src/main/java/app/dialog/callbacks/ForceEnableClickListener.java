/*
 * Dispatches a dialog click to a handler pair on the force-enable dialog activity: kind 0 calls
 * onForceEnableClick and any other kind calls onForceEnableAltClick, each receiving the activity,
 * the dialog and the clicked button index.
 */
package app.dialog.callbacks;

import android.content.DialogInterface;

import com.android.incallui.oplus.forceenable.OplusForceEnableDialogActivity;

public final class ForceEnableClickListener implements DialogInterface.OnClickListener {
    // Selects which activity callback handles the click
    public final int kind;
    public final OplusForceEnableDialogActivity activity;

    public ForceEnableClickListener(OplusForceEnableDialogActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        OplusForceEnableDialogActivity oplusForceEnableDialogActivity = this.activity;
        switch (kind) {
            case 0:
                OplusForceEnableDialogActivity.onForceEnableClick(oplusForceEnableDialogActivity, dialogInterface, i);
                return;
            // Negative and large kinds also land here, so only exactly 0 selects the first
            // handler.
            default:
                OplusForceEnableDialogActivity.onForceEnableAltClick(oplusForceEnableDialogActivity, dialogInterface, i);
                return;
        }
    }
}
