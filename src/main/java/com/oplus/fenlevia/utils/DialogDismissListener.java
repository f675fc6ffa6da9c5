/*
 * Dismiss listener that calls dismiss on the dialog it receives and ignores a null dialog.
 */
package com.oplus.fenlevia.utils;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public DialogDismissListener() {
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
