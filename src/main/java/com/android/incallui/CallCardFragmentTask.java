/*
 * Runs a static refresh or reset task of OplusCallCardFragment on the bound fragment when posted,
 * picked by the type fixed at construction.
 */
package com.android.incallui;

public final class CallCardFragmentTask implements Runnable {
    public final int type;
    public final OplusCallCardFragment fragment;

    public CallCardFragmentTask(OplusCallCardFragment oplusCallCardFragment, int i) {
        this.type = i;
        this.fragment = oplusCallCardFragment;
    }

    @Override
    public final void run() {
        int i = this.type;
        OplusCallCardFragment oplusCallCardFragment = this.fragment;
        // Type 0 refreshes; any other value resets.
        switch (i) {
            case 0:
                OplusCallCardFragment.runCardRefreshTask(oplusCallCardFragment);
                return;
            default:
                OplusCallCardFragment.runCardResetTask(oplusCallCardFragment);
                return;
        }
    }
}
