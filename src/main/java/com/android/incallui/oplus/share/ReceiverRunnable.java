/*
 * Runnable that, when run, calls OplusInCallUIReceiver.handlePendingAction.
 */
package com.android.incallui.oplus.share;

public final class ReceiverRunnable implements Runnable {
    @Override
    public final void run() {
        OplusInCallUIReceiver.handlePendingAction();
    }
}
