// Stand-in for the account SDK's cached LiveData: mirrors its source, and leaves the cache once a
// Resource it carries is final (status 1 success or 2 error), so the next request starts afresh.
package com.platform.usercenter.basic.core.mvvm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

public class CachedLiveData<T> extends MediatorLiveData<T> {
    public final LiveDataCache cache;

    public CachedLiveData(LiveDataCache cache, LiveData<T> source) {
        this.cache = cache;
        addSource(source, value -> {
            if (value instanceof Resource && (((Resource<?>) value).status == 1 || ((Resource<?>) value).status == 2)) {
                cache.cache.values().remove(this);
            }
            setValue(value);
        });
    }
}
