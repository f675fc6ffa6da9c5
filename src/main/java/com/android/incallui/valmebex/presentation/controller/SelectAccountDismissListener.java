/*
 * Routes a dialog dismissal to one of two static handlers chosen by kind. Kind 0 goes to
 * VideoUpgradeRequestManager.onDialogDismiss, and any other value goes to the select-phone-account
 * dialog's onDialogDismiss, each receiving the owner, the stored dialog and the dismissed
 * interface. The owner must match the type for its kind, or the cast throws ClassCastException at
 * dismiss time.
 */
package com.android.incallui.valmebex.presentation.controller;

import android.content.DialogInterface;

import com.android.incallui.oplus.share.OplusSelectPhoneAccountDialog;
import com.coui.appcompat.panel.COUIBottomSheetDialog;

public final class SelectAccountDismissListener implements DialogInterface.OnDismissListener {
    public final COUIBottomSheetDialog dialog;
    public final int kind;
    public final Object owner;

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                VideoUpgradeRequestManager.onDialogDismiss((VideoUpgradeRequestManager) this.owner, this.dialog, dialogInterface);
                return;
            default:
                OplusSelectPhoneAccountDialog.onDialogDismiss((OplusSelectPhoneAccountDialog) this.owner, this.dialog, dialogInterface);
                return;
        }
    }

    public SelectAccountDismissListener(Object owner, COUIBottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }
}
