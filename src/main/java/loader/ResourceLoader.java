/*
 * A contract for a loader whose progress and result are published as Resource values on LiveData.
 */
package loader;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.basic.core.mvvm.Resource;

/**
 * A loader of one resource: start it with handle, follow it through asLiveData.
 */
public interface ResourceLoader<T> {
    LiveData<Resource<T>> asLiveData();

    void handle();
}
