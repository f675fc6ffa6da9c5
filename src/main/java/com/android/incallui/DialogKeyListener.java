/*
 * Routes a dialog key event to the answer fragment's or the force-enable activity's static key
 * handler, chosen by type, and returns that handler's result.
 */
package com.android.incallui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.android.incallui.oplus.forceenable.OplusForceEnableDialogActivity;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final int type;

    public DialogKeyListener(int type) {
        this.type = type;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Only type 0 uses the answer fragment handler.
        switch (this.type) {
            case 0:
                return OplusAnswerFragment.onDialogKey(dialogInterface, i, keyEvent);
            default:
                return OplusForceEnableDialogActivity.onDialogKey(dialogInterface, i, keyEvent);
        }
    }
}
