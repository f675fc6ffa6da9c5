/*
 * Has no state and hands every changed value to IgnoreEqualsLiveDataKt.onIgnoredChange.
 */
package com.android.incallui.mvvm.utils;

import androidx.lifecycle.Observer;

public final class IgnoreEqualsObserver implements Observer {
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        IgnoreEqualsLiveDataKt.onIgnoredChange(obj);
    }
}
