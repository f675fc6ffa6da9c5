/*
 * LiveData that runs its Retrofit call the first time it gains an active observer. It publishes a
 * Resource that is built either from the response or from the failure.
 */
package network.resource;

import androidx.lifecycle.LiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.platform.usercenter.basic.core.mvvm.Resource;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ResourceLiveData extends LiveData<Resource<Object>> {
    public final Call call;
    /**
     * Shared flag that makes sure the call is enqueued at most once, even if the LiveData becomes
     * active again later.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);

    public ResourceLiveData(Call call) {
        this.call = call;
    }

    @Override
    public final void onActive() {
        super.onActive();
        // compareAndSet also guards against two activations racing, so only one of them enqueues.
        if (started.compareAndSet(false, true)) {
            call.enqueue(new Callback<Object>() {
                @Override
                public final void onResponse(final Call<Object> result, 
                        final Response<Object> response) {
                    Resource<Object> value = new Resource<>(response);
                    // postValue is used, which LiveData accepts from any thread, so the callback's
                    // thread does not matter.
                    postValue(value);
                }

                @Override
                public final void onFailure(Call<Object> result, Throwable throwable) {
                    Resource<Object> value = new Resource<>(throwable);
                    postValue(value);
                }
            });
        }
    }
}
