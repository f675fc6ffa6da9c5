/*
 * Runs one of two static OplusCallCardFragment tasks on the bound fragment when posted, picked by
 * the type fixed at construction.
 */
package com.android.incallui;

public final class CallCardFragmentRunnable implements Runnable {

    public final int type;

    public final OplusCallCardFragment fragment;

    public CallCardFragmentRunnable(OplusCallCardFragment oplusCallCardFragment, int i) {
        this.type = i;
        this.fragment = oplusCallCardFragment;
    }

    @Override
    public final void run() {
        int i = this.type;
        OplusCallCardFragment oplusCallCardFragment = this.fragment;
        // Type 0 runs the card task; every other value runs the follow-up task.
        switch (i) {
            case 0:
                OplusCallCardFragment.runCardTask(oplusCallCardFragment);
                return;
            default:
                OplusCallCardFragment.runCardFollowUpTask(oplusCallCardFragment);
                return;
        }
    }
}
