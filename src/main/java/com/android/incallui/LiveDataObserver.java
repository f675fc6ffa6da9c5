package com.android.incallui;

import androidx.lifecycle.Observer;

import com.platform.usercenter.basic.core.mvvm.CachedLiveData;
import com.platform.usercenter.basic.core.mvvm.Resource;

/**
 * Type 0 passes an Integer to the presenter. Any other value expects a CachedLiveData target and
 * Resource values.
 */
public final class LiveDataObserver implements Observer {
    public final int type;
    public final Object target;

    public LiveDataObserver(int type, Object target) {
        this.type = type;
        this.target = target;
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
                CachedLiveData liveData = (CachedLiveData) obj2;
                Resource resource = (Resource) obj;
                int status = resource.status;
                // Status 1 or 2 takes the live data out of its cache before the value is set.
                // Other statuses are only published.
                if (status == 1 || status == 2) {
                    liveData.cache.cache.values().remove(liveData);
                }
                liveData.setValue(resource);
                return;
        }
    }
}
