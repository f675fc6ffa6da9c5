/*
 * Forwards a dialog's show event to VideoUpgradeRequestManager.onDialogShow, along with the
 * bottom-sheet dialog and manager captured at construction and the DialogInterface the framework
 * supplies. Both fields are final, so each instance serves one fixed dialog and manager pair.
 */
package com.android.incallui.valmebex.presentation.controller;

import android.content.DialogInterface;

import com.coui.appcompat.panel.COUIBottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final COUIBottomSheetDialog dialog;
    public final VideoUpgradeRequestManager manager;

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        VideoUpgradeRequestManager.onDialogShow(this.manager, this.dialog, dialogInterface);
    }

    public BottomSheetShowListener(COUIBottomSheetDialog cOUIBottomSheetDialog, VideoUpgradeRequestManager videoUpgradeRequestManager) {
        this.dialog = cOUIBottomSheetDialog;
        this.manager = videoUpgradeRequestManager;
    }
}
