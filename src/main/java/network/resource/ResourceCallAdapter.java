/*
 * Retrofit call adapter that turns a Call into a LiveData of Resource, and reports the element
 * type that responses are parsed into.
 */
package network.resource;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.basic.core.mvvm.Resource;

import retrofit2.Call;
import retrofit2.CallAdapter;

import java.lang.reflect.Type;

/**
 * 结合 LiveData 的请求返回适配器
 */
public final class ResourceCallAdapter<R> implements CallAdapter<R, LiveData<Resource<R>>> {
    public final Type responseType;

    public ResourceCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    /**
     * ResourceLiveData is typed to Object, so a raw cast is needed to match the generic return
     * type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final LiveData<Resource<R>> adapt(Call<R> call) {
        return (LiveData) new ResourceLiveData(call);
    }

    @Override
    public final Type responseType() {
        return responseType;
    }

}
