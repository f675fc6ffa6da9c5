package com.android.incallui;

import androidx.lifecycle.Observer;

import com.platform.usercenter.basic.core.mvvm.f_2;
import com.platform.usercenter.basic.core.mvvm.g_2;

/**
 * Type 0 passes an Integer to the presenter. Any other value expects a g_2 target and f_2 values.
 */
public final class LiveDataObserver implements Observer {
    public final int type;
    public final Object target;

    public LiveDataObserver(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                OplusInCallPresenter.onPresenterValueChanged((OplusInCallPresenter) obj2, (Integer) obj);
                return;
            default:
                g_2 liveData = (g_2) obj2;
                f_2 resource = (f_2) obj;
                int status = resource.a;
                // Status 1 or 2 runs the removal step before the value is set. Other statuses are
                // only published.
                if (status == 1 || status == 2) {
                    liveData.a.a.remove(liveData.b);
                }
                liveData.setValue(resource);
                return;
        }
    }
}
