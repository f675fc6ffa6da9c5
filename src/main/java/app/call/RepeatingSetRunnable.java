/*
 * Refreshes a contact's scenes on a fixed period: each run hands the set to a background task and
 * then reposts itself on the main handler. It keeps repeating until it is removed from that
 * handler.
 */
package app.call;

import app.util.CommonUtils;

import java.util.Set;

public final class RepeatingSetRunnable implements Runnable {
    public final ContactInfo2 owner;
    public final Set set;
    public final int t;

    public RepeatingSetRunnable(ContactInfo2 owner, Set set, int t) {
        this.owner = owner;
        this.set = set;
        this.t = t;
    }

    @Override
    public final void run() {
        CommonUtils.submitTask(new MultiTaskRunnable(0, this, this.set));
        // t is in seconds, so t = 5 gives a 5000 ms delay.
        CommonUtils.getMainHandler().postDelayed(this, ((long) this.t) * 1000);
    }
}
