/*
 * Runs a posted task on the proximity sensor, a call or the in-call activity, chosen by type; the
 * target must be of the class that type casts to.
 */
package com.android.incallui;

public final class CallDispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public CallDispatchRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        // Any type other than 0 or 1 is treated as an activity task.
        switch (i) {
            case 0:
                OplusProximitySensor.runSensorTask((OplusProximitySensor) obj);
                return;
            case 1:
                Call.runCallTask((Call) obj);
                return;
            default:
                OplusInCallActivity.runActivityTask((OplusInCallActivity) obj);
                return;
        }
    }
}
