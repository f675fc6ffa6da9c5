/*
 * Passes number-mark dialog key events to OplusNumberMarkUtils and returns its result, which tells
 * the dialog whether the key was consumed.
 */
package com.android.incallui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class NumberMarkKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return OplusNumberMarkUtils.onMarkDialogKey(dialogInterface, i, keyEvent);
    }
}
