/*
 * Clears SwitchController.bluetoothOffDialog when the dialog is dismissed. target must be a
 * SwitchController, or onDismiss throws ClassCastException.
 */
package com.android.incallui.mvvm.view;

import android.content.DialogInterface;

import app.desktopicon.SwitchController;

/** Dismiss listener of the switch controller's Bluetooth-off dialog (kind 1): forgets the dialog. */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DialogDismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ((SwitchController) this.target).bluetoothOffDialog = null;
    }
}
