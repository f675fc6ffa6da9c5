/*
 * Routes a dismissal to one of two static handlers chosen by kind. Kind 0 calls
 * RespondViaSmsManager.handleDismiss with the stored context; any other value casts that context
 * to the force-enable dialog activity and calls its handleDismiss. With a non-zero kind the
 * context must be that activity, or the cast throws ClassCastException.
 */
package com.android.incallui.valmebex.presentation.controller;

import android.content.Context;
import android.content.DialogInterface;

import com.android.incallui.oplus.forceenable.OplusForceEnableDialogActivity;

public final class SwitchDismissListener implements DialogInterface.OnDismissListener {
    public final Context context;
    public final int kind;

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                RespondViaSmsManager.handleDismiss(this.context, dialogInterface);
                return;
            default:
                OplusForceEnableDialogActivity.handleDismiss((OplusForceEnableDialogActivity) this.context, dialogInterface);
                return;
        }
    }

    public SwitchDismissListener(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }
}
