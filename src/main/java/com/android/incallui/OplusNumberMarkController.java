/*
 * Hides the number-mark view; with no view set, the call does nothing.
 */
package com.android.incallui;

import android.view.View;

/**
 * Shows the mark of the caller's number (e.g. a nuisance call) on the call screen.
 */
public class OplusNumberMarkController {
    private View mNumberMarkView;

    public void hideNumberMarkView() {
        if (mNumberMarkView != null) {
            mNumberMarkView.setVisibility(View.GONE);
        }
    }
}
