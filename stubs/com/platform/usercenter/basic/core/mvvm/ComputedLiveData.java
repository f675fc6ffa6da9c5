// Stand-in for the account SDK's LiveData computed once on the disk executor.
package com.platform.usercenter.basic.core.mvvm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public abstract class ComputedLiveData<T> {
    private final MutableLiveData<T> liveData = new MutableLiveData<>();

    public ComputedLiveData() {
        AppExecutors.getInstance().diskIO.execute(() -> liveData.postValue(compute()));
    }

    public abstract T compute();

    public LiveData<T> getLiveData() {
        return liveData;
    }
}
