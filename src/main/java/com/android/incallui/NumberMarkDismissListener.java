/*
 * Forwards any number-mark dialog dismissal to a static OplusNumberMarkUtils handler; it keeps no
 * state.
 */
package com.android.incallui;

import android.content.DialogInterface;

public final class NumberMarkDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        OplusNumberMarkUtils.onMarkDialogDismiss(dialogInterface);
    }
}
