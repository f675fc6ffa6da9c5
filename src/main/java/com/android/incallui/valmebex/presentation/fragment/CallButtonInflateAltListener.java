/*
 * Handles a ViewStub inflation by switching on what and passing the two stored objects, the stub
 * and the inflated view to one of two static callbacks. With 0, obj1 must be the call button
 * binding and obj2 the ValmeBexCallButtonFragment, and onCallButtonInflate is called. Otherwise
 * obj1 must be a ViewStubProxy and obj2 a FloatingWindowEventBus for
 * FloatingWindowViewController.onStubInflated. A wrong type shows up as ClassCastException only
 * when the stub inflates.
 */
package com.android.incallui.valmebex.presentation.fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.databinding.ViewStubProxy;

import com.android.incallui.valmebex.databinding.FragmentValmeBexCallButtonBinding;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.controller.FloatingWindowViewController;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowEventBus;

public final class CallButtonInflateAltListener implements ViewStub.OnInflateListener {
    public final Object obj1;
    public final Object obj2;
    public final int what;

    @Override // android.view.ViewStub.OnInflateListener
    public final void onInflate(ViewStub viewStub, View view) {
        switch (this.what) {
            case 0:
                ValmeBexCallButtonFragment.onCallButtonInflate((FragmentValmeBexCallButtonBinding) this.obj1, (ValmeBexCallButtonFragment) this.obj2, viewStub, view);
                return;
            default:
                FloatingWindowViewController.onStubInflated((ViewStubProxy) this.obj1, (FloatingWindowEventBus) this.obj2, viewStub, view);
                return;
        }
    }

    public CallButtonInflateAltListener(int i, Object obj3, Object obj4) {
        this.what = i;
        this.obj1 = obj3;
        this.obj2 = obj4;
    }
}
