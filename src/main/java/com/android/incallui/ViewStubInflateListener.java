package com.android.incallui;

import android.view.View;
import android.view.ViewStub;

import androidx.databinding.ViewStubProxy;

import com.android.incallui.valmebex.presentation.utils.ValmeBexBindingAdapterUtilsKt;

/**
 * Runs after the stub has been replaced by its inflated view. Type 0 expects an
 * OplusCallCardFragment target, and any other value expects a ViewStubProxy target.
 */
public final class ViewStubInflateListener implements ViewStub.OnInflateListener {
    public final int type;
    public final Object target;

    public ViewStubInflateListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                OplusCallCardFragment.onCardStubInflate((OplusCallCardFragment) obj, viewStub, view);
                return;
            default:
                ValmeBexBindingAdapterUtilsKt.onViewStubInflate((ViewStubProxy) obj, viewStub, view);
                return;
        }
    }
}
