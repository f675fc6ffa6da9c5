/*
 * Dispatches a posted update to one of four kinds of target by type, casting the untyped target to
 * the class that type expects.
 */
package com.android.incallui;

public final class CallCardTaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public CallCardTaskRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        // Types 0, 1 and 2 expect a Call, an OplusCallCardFragment and an OplusInCallActivity; any
        // other value expects an OplusNumberMarkController, and a mismatched target throws
        // ClassCastException when run.
        switch (i) {
            case 0:
                Call.runCallbackUpdate((Call) obj);
                return;
            case 1:
                OplusCallCardFragment.runCardUpdateTask((OplusCallCardFragment) obj);
                return;
            case 2:
                OplusInCallActivity.runActivityUpdate((OplusInCallActivity) obj);
                return;
            default:
                ((OplusNumberMarkController) obj).hideNumberMarkView();
                return;
        }
    }
}
