/*
 * Runs one of two jobs chosen by the constructor used. The presenter constructor (kind 0) hands
 * the stored state back to InCallFragmentPresenter on run, which lets a state change be posted to
 * the main handler. The Context constructor (kind 1) sends a tracking event whose map carries
 * value as a string.
 */
package com.android.incallui.fragmentmanager;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import track.firewall.ChattyEventTracker;

public final class FragmentStateRunnable implements Runnable {
    public final int kind;
    public final int value;
    public final Object target;

    public FragmentStateRunnable(InCallFragmentPresenter presenter, int state) {
        this.kind = 0;
        this.target = presenter;
        this.value = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        int i2 = this.value;
        Object obj = this.target;
        // Any kind other than 0 takes the tracking branch; only the two constructors set kind, so
        // it is 0 or 1.
        switch (i) {
            case 0:
                InCallFragmentPresenter.dispatchFragmentStateChange((InCallFragmentPresenter) obj, i2);
                return;
            default:
                Context context = (Context) obj;
                HashMap hashMap = new HashMap();
                hashMap.put("nl_dsf_login_callback_state", String.valueOf(i2));
                // A null context skips tracking. value is 0 in this branch because the Context
                // constructor fixes it, so the map entry is "0".
                if (context != null) {
                    // Any Throwable from tracking is caught and logged, so run never throws.
                    try {
                        ChattyEventTracker.trackEvent(context, "13510001007", hashMap);
                    } catch (Throwable th) {
                        Log.d("BeaconUserActionStatistics", "onCommon failed");
                    }
                    return;
                }
                return;
        }
    }

    public FragmentStateRunnable(Context context) {
        this.kind = 1;
        this.value = 0;
        this.target = context;
    }
}
