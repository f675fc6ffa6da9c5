package network.resource;

import androidx.lifecycle.LiveData;

import dd.c_2;
import dd.j0_2;

import com.platform.usercenter.basic.core.mvvm.Resource;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 结合 LiveData 的请求返回适配器的工厂方法
 */
public final class ResourceCallAdapterFactory extends c_2.a_2 {
    @Override 
    public final c_2<?, ?> a(Type type, Annotation[] annotations) {

        // Returning null declines any return type whose raw class is not LiveData.
        if (j0_2.e(type) != LiveData.class) {
            return null;
        }

        // Example: LiveData<Resource<User>> yields Resource<User> here and User as responseType
        // below.
        Type observableType = j0_2.d(0, (ParameterizedType) type);
        Class<?> rawObservableType = j0_2.e(observableType);
        if (rawObservableType != Resource.class) {
            throw new IllegalArgumentException("type must be a resource");
        }

        // A raw Resource has no type argument to read, so it is rejected.
        if (!(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("resource must be parameterized");
        }
        Type responseType = j0_2.d(0,
                (ParameterizedType) observableType);
        return new ResourceCallAdapter<Object>(responseType);
    }
}
