/*
 * Runs deferred work on an InCallFragmentManagerImpl. Kind 0 runs its posted update, and any other
 * kind runs its posted refresh, so one class serves both kinds of posted work.
 */
package com.android.incallui.fragmentmanager;

public final class InCallFragmentManagerRunnable implements Runnable {
    public final int kind;
    public final InCallFragmentManagerImpl manager;

    public InCallFragmentManagerRunnable(InCallFragmentManagerImpl inCallFragmentManagerImpl, int i) {
        this.kind = i;
        this.manager = inCallFragmentManagerImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        InCallFragmentManagerImpl inCallFragmentManagerImpl = this.manager;
        // Every kind except 0, negative ones included, falls to the refresh branch.
        switch (i) {
            case 0:
                InCallFragmentManagerImpl.runPostedUpdate(inCallFragmentManagerImpl);
                return;
            default:
                InCallFragmentManagerImpl.runPostedRefresh(inCallFragmentManagerImpl);
                return;
        }
    }
}
