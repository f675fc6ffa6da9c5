/*
 * Static dialog callbacks for a screen that exists only to host a dialog: every button handler
 * only dismisses, the two dismiss handlers finish the activity, and the three key handlers all use
 * one back-key rule. The path is always a button or the back key, then the dismiss, then finish,
 * so the screen does not outlive its dialog.
 */
package com.android.incallui.oplus.forceenable;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Dialog-only screen that asks to force-enable a calling feature. Its dialog callbacks are
 * reached through the shared listener classes in app.dialog.callbacks and the in-call shell;
 * every answer closes the dialog and the dismiss ends the screen.
 */
public class OplusForceEnableDialogActivity extends Activity {

    public static void onForceEnablePositiveClick(OplusForceEnableDialogActivity activity, DialogInterface dialog, int which) {
        // Only dismisses; finishing is left to the dismiss callback, so every way out of the
        // dialog ends the screen through that one path.
        dialog.dismiss();
    }

    public static void onForceEnableNegativeClick(OplusForceEnableDialogActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onForceEnableClick(OplusForceEnableDialogActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onForceEnableAltClick(OplusForceEnableDialogActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onForceEnableButtonClick(OplusForceEnableDialogActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onForceEnableAltButtonClick(OplusForceEnableDialogActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onForceEnableDismiss(OplusForceEnableDialogActivity activity, DialogInterface dialog) {
        // Finishing here, not in each button, also covers a dismiss that no button caused.
        activity.finish();
    }

    public static void handleDismiss(OplusForceEnableDialogActivity activity, DialogInterface dialog) {
        activity.finish();
    }

    /** The back key closes the dialog; other keys go on to it. */
    public static boolean onForceEnableKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            // False leaves every other key to the dialog's own handling.
            return false;
        }
        dialog.dismiss();
        // True consumes the back press, so the dialog's own cancel handling does not run as well.
        return true;
    }

    public static boolean onForceEnableDismissKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return onForceEnableKey(dialog, keyCode, event);
    }

    public static boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return onForceEnableKey(dialog, keyCode, event);
    }
}
