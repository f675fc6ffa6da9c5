/*
 * Handles a number-mark dialog click: type 0 forwards it with the button index to
 * OplusNumberMarkUtils, and any other type closes the dialog without further work.
 */
package com.android.incallui;

import android.content.DialogInterface;

public final class NumberMarkClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public NumberMarkClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                OplusNumberMarkUtils.onMarkOptionClick(dialogInterface, i);
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
