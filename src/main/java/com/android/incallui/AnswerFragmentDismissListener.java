/*
 * Hands any dialog dismissal to a static OplusAnswerFragment handler; it keeps no state, so one
 * instance can serve many dialogs.
 */
package com.android.incallui;

import android.content.DialogInterface;

public final class AnswerFragmentDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        OplusAnswerFragment.onDialogDismiss(dialogInterface);
    }
}
