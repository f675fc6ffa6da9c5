/*
 * Keeps a mark map keyed by number, plus static dialog callbacks. An option click stores the
 * checked index in a static field. The confirm button copies that index into the map for the
 * number, and dismiss resets it to -1.
 */
package com.android.incallui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * The dialog in which the user marks the caller's number with one of the mark options (e.g. a
 * nuisance call); the marks picked are kept by number.
 */
public class OplusNumberMarkUtils {
    private static final String TAG = "OplusNumberMarkUtils";
    /** The option checked in the open dialog, -1 while none is. */
    private static int sCheckedOption = -1;
    private final Map<String, Integer> mMarks = new HashMap<>();

    /** The confirm button: the checked option becomes the number's mark. */
    public static void onMarkDialogClick(OplusNumberMarkUtils utils, String number, DialogInterface dialog, int which) {
        Log.d(TAG, "mark option " + sCheckedOption);
        // With nothing checked, the confirm button only closes the dialog; a number already marked
        // has its mark overwritten.
        if (sCheckedOption >= 0) {
            utils.mMarks.put(number, sCheckedOption);
        }
        dialog.dismiss();
    }

    public static void onMarkOptionClick(DialogInterface dialog, int which) {
        // Index of the option tapped; a later tap replaces it, so only the last choice is kept.
        sCheckedOption = which;
    }

    public static void onMarkDialogDismiss(DialogInterface dialog) {
        sCheckedOption = -1;
    }

    /** The search key does nothing while the dialog shows. */
    public static boolean onMarkDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Any other key returns false and is handled as usual.
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
