package network.resource;

import androidx.lifecycle.LiveData;

import dd.b_2;
import dd.d_2;
import dd.e0_2;
import dd.w_2;

import com.platform.usercenter.basic.core.mvvm.Resource;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ResourceLiveData extends LiveData<Resource<Object>> {
    public final b_2 call;
    public final AtomicBoolean started = new AtomicBoolean(false);

    public ResourceLiveData(w_2 call) {
        this.call = call;
    }

    @Override
    public final void onActive() {
        super.onActive();
        // Only the first onActive starts the call; later activations skip it, so new observers
        // just get the last posted Resource.
        if (started.compareAndSet(false, true)) {
            call.h(new d_2<Object>() {
                @Override
                public final void a(final b_2<Object> result, 
                        final e0_2<Object> response) {
                    Resource<Object> value = new Resource<>(response);
                    // postValue is used because, unlike setValue, it may be called off the main
                    // thread.
                    postValue(value);
                }

                @Override
                public final void b(b_2<Object> result, Throwable throwable) {
                    Resource<Object> value = new Resource<>(throwable);
                    postValue(value);
                }
            });
        }
    }
}
