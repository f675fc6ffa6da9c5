/*
 * Forwards a dialog cancel to a static OplusAnswerFragment handler for the bound fragment, picked
 * by the type fixed at construction.
 */
package com.android.incallui;

import android.content.DialogInterface;

public final class AnswerFragmentCancelListener implements DialogInterface.OnCancelListener {
    public final int type;

    public final OplusAnswerFragment fragment;

    public AnswerFragmentCancelListener(OplusAnswerFragment oplusAnswerFragment, int i) {
        this.type = i;
        this.fragment = oplusAnswerFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Type 0 goes to the option dialog's cancel handler; every other value goes to the action
        // dialog's handler.
        switch (this.type) {
            case 0:
                OplusAnswerFragment.onOptionDialogCancel(this.fragment, dialogInterface);
                return;
            default:
                OplusAnswerFragment.onActionDialogCancel(this.fragment, dialogInterface);
                return;
        }
    }
}
