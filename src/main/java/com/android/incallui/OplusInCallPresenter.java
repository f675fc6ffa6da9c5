/*
 * Tracks the last screen status seen. Only when the status changes does it replay the call list
 * through the global InCallPresenter, so the listeners run again.
 */
package com.android.incallui;

import com.android.incallui.mvvm.repository.dynamic.ResponsiveConfigRepository;

/**
 * The vendor side of the in-call presenter: follows the screen status (fold state) and has the
 * in-call screens laid out anew when it changes.
 */
public class OplusInCallPresenter {
    private int mScreenStatus = ResponsiveConfigRepository.SCREEN_STATUS_UNKNOWN;

    /** Observer of ResponsiveConfigRepository.mScreenStatus. */
    public static void onPresenterValueChanged(OplusInCallPresenter presenter, Integer screenStatus) {
        // A null value is taken as unknown, so a switch between null and unknown never counts as a
        // change.
        int status = screenStatus != null ? screenStatus : ResponsiveConfigRepository.SCREEN_STATUS_UNKNOWN;
        if (presenter.mScreenStatus != status) {
            presenter.mScreenStatus = status;
            runPresenterTask(presenter);
        }
    }

    /** The in-call state listeners hear the current call list again. */
    public static void runPresenterTask(OplusInCallPresenter presenter) {
        // Passes the current list unchanged; nothing about the calls changes, only the listeners
        // run again.
        InCallPresenter.getInstance().onCallListChange(CallList.getInstance());
    }
}
