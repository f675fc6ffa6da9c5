/*
 * The show callback records the sheet and expands it, and the dismiss callback forgets it. The
 * manager is passed in as an argument, so one instance tracks one sheet at a time.
 */
package com.android.incallui.valmebex.presentation.controller;

import android.content.DialogInterface;

import com.android.incallui.Log;
import com.coui.appcompat.panel.COUIBottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Keeps the sheet of a request to turn the call into a video call while it is on screen; the
 * sheet opens fully expanded.
 */
public final class VideoUpgradeRequestManager {
    private static final String TAG = "VideoUpgradeRequestManager";

    /**
     * Non-null from onDialogShow until that same sheet is dismissed.
     */
    private COUIBottomSheetDialog mDialog;

    public static void onDialogShow(VideoUpgradeRequestManager manager, COUIBottomSheetDialog dialog, DialogInterface dialogInterface) {
        manager.mDialog = dialog;
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public static void onDialogDismiss(VideoUpgradeRequestManager manager, COUIBottomSheetDialog dialog, DialogInterface dialogInterface) {
        Log.d(TAG, "onDialogDismiss");
        // Comparing first stops a late dismiss of an older sheet from clearing a newer sheet shown
        // in between.
        if (manager.mDialog == dialog) {
            manager.mDialog = null;
        }
    }
}
