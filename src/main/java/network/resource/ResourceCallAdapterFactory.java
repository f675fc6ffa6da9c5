/*
 * Factory that picks ResourceCallAdapter for service methods that return LiveData<Resource<T>> and
 * hands T on as the response type.
 */
package network.resource;

import androidx.lifecycle.LiveData;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import com.platform.usercenter.basic.core.mvvm.Resource;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 结合 LiveData 的请求返回适配器的工厂方法
 */
public final class ResourceCallAdapterFactory extends CallAdapter.Factory {
    @Override 
    public final CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {

        // Returning null lets Retrofit try other adapter factories for non-LiveData return types.
        if (getRawType(type) != LiveData.class) {
            return null;
        }

        // A raw LiveData return type fails this cast, because a type argument is required. For
        // example, LiveData<Resource<User>> yields Resource<User> here.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) type);
        Class<?> rawObservableType = getRawType(observableType);
        if (rawObservableType != Resource.class) {
            throw new IllegalArgumentException("type must be a resource");
        }

        if (!(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("resource must be parameterized");
        }
        // Continuing the example, User becomes the type the converter parses.
        Type responseType = getParameterUpperBound(0,
                (ParameterizedType) observableType);
        return new ResourceCallAdapter<Object>(responseType);
    }
}
