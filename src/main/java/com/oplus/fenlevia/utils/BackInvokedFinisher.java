/*
 * Back-invoked callback that finishes the stored host activity when a back event reaches it, and
 * skips the call if no activity was stored.
 */
package com.oplus.fenlevia.utils;

import android.app.Activity;
import android.window.OnBackInvokedCallback;

import androidx.fragment.app.FragmentActivity;

public final class BackInvokedFinisher implements OnBackInvokedCallback {

    public final Activity activity;

    public BackInvokedFinisher(FragmentActivity host) {
        this.activity = host;
    }

    public final void onBackInvoked() {
        Activity activity = this.activity;
        if (activity != null) {
            activity.finish();
        }
    }
}
