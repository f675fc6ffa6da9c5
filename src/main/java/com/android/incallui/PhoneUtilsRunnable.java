/*
 * Runs the deferred task of OplusPhoneUtils when posted; it holds no state.
 */
package com.android.incallui;

public final class PhoneUtilsRunnable implements Runnable {
    @Override
    public final void run() {
        OplusPhoneUtils.runDeferredTask();
    }
}
