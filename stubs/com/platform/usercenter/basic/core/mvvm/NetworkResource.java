// Stand-in for the account SDK's request wrapper: the call's body as LiveData, a failure as an
// error response with the call's code and message.
package com.platform.usercenter.basic.core.mvvm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

public abstract class NetworkResource<T> {
    public abstract LiveData<Resource<CoreResponse<T>>> createCall();

    public LiveData<CoreResponse<T>> asLiveData() {
        MediatorLiveData<CoreResponse<T>> result = new MediatorLiveData<>();
        LiveData<Resource<CoreResponse<T>>> call = createCall();
        result.addSource(call, resource -> {
            result.removeSource(call);
            if (resource != null && resource.status == 1 && resource.data != null) {
                result.setValue(resource.data);
            } else {
                result.setValue(resource == null ? CoreResponse.error(-1, "no response")
                        : CoreResponse.error(resource.code, resource.message));
            }
        });
        return result;
    }
}
