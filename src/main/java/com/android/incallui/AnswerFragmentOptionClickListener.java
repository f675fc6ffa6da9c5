/*
 * Forwards an option dialog button click, with its dialog and button index, to a static
 * OplusAnswerFragment handler for the bound fragment, picked by the type fixed at construction.
 */
package com.android.incallui;

import android.content.DialogInterface;

public final class AnswerFragmentOptionClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public final OplusAnswerFragment fragment;

    public AnswerFragmentOptionClickListener(OplusAnswerFragment oplusAnswerFragment, int i) {
        this.type = i;
        this.fragment = oplusAnswerFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only type 0 reaches the positive handler; any other value takes the negative one.
        switch (this.type) {
            case 0:
                OplusAnswerFragment.onOptionPositiveClick(this.fragment, dialogInterface, i);
                return;
            default:
                OplusAnswerFragment.onOptionNegativeClick(this.fragment, dialogInterface, i);
                return;
        }
    }
}
