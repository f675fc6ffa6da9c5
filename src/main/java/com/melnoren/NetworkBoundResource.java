/*
 * Drives one load of a resource through a MediatorLiveData that callers observe via asLiveData.
 * handle() publishes a loading Resource, then loadFromLocal reads the local source once and asks
 * shouldFetch. Either the local source is bound directly, or fetchFromNetwork requests data keyed
 * by getCacheKey. A non-null result is saved on the disk executor, and a fresh loadFromDb source
 * is then bound on the main thread. resultSource remembers the currently bound source so a new
 * load can detach it first.
 */
package com.melnoren;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.heytap.usercenter.accountsdk.utils.StatusCodeUtil;
import com.platform.usercenter.basic.core.mvvm.AppExecutors;
import com.platform.usercenter.basic.core.mvvm.CoreResponse;
import com.platform.usercenter.basic.core.mvvm.Resource;

import loader.ResourceLoader;

/**
 * 网络转换
 * <p>
 * 网络请求处理
 * 1.获取本地数据，若有数据返回本地数据
 * 2.请求网络数据
 * 3.请求网络数据成功
 * 4.保存网络数据到本地，并返回网络请求
 * 5.请求网络数据失败，返回本地数据
 *
 * @param <ResultType>
 * @param <RequestType>
 */
public abstract class NetworkBoundResource<ResultType, RequestType>
        implements ResourceLoader<ResultType> {

    private final AppExecutors executors;
    // 通过加载数据源，获取要发送给外部的实体类型数据
    private final MediatorLiveData<Resource<ResultType>> liveData;
    // 当前绑定的结果数据源
    private LiveData<ResultType> resultSource;

    /**
     * 构造函数
     */
    public NetworkBoundResource() {
        executors = AppExecutors.getInstance();
        liveData = new MediatorLiveData<>();
    }

    @Override
    public LiveData<Resource<ResultType>> asLiveData() {
        return liveData;
    }

    @Override
    public void handle() {
        // 状态 3 表示加载中
        setResultValue(new Resource<ResultType>(3, null, 2, "LOADING"));
        loadFromLocal();
    }

    /**
     * 从数据库加载数据
     */
    private void loadFromLocal() {
        // Detaches the source bound by an earlier load, so only one result source feeds liveData.
        if (resultSource != null) {
            liveData.removeSource(resultSource);
        }
        final LiveData<ResultType> localSource = loadFromDb();
        liveData.addSource(localSource, new Observer<ResultType>() {
            @Override
            public void onChanged(@Nullable ResultType data) {
                // The local source is used once, only to make the decision. Removing it here stops
                // this observer from running again when the data changes.
                liveData.removeSource(localSource);
                if (shouldFetch(data)) {
                    // 检查是否应该执行通过webservice获取数据的操作
                    fetchFromNetwork(localSource);
                } else {
                    resultSource = localSource;
                    // 直接将数据源组件绑定到liveData上,当数据源中的数据修改后，通知外部观察者
                    liveData.addSource(resultSource, new Observer<ResultType>() {
                        @Override
                        public void onChanged(@Nullable ResultType newData) {
                            // Local-only results are published with status 2 and code 2000, with
                            // the message taken from StatusCodeUtil. A network success instead
                            // uses status 1 and code 0.
                            int code = Integer.parseInt("2000");
                            setResultValue(new Resource<>(2, newData, code, StatusCodeUtil.matchResultMsg("2000")));
                        }
                    });
                }
            }
        });
    }

    /**
     * Publishes only when the new value differs by equals from the current one, so repeated
     * identical emissions do not notify observers again. Two nulls count as equal.
     */
    private void setResultValue(Resource<ResultType> newValue) {
        Resource<ResultType> oldValue = liveData.getValue();
        boolean equals;
        if (oldValue == null) {
            equals = newValue == null;
        } else {
            equals = newValue == null ? false : oldValue.equals(newValue);
        }
        if (!equals) {
            liveData.setValue(newValue);
        }
    }

    /**
     * 从服务器端获取数据
     *
     * @param dbSource 数据源
     */
    @MainThread
    private void fetchFromNetwork(final LiveData<ResultType> dbSource) {
        // 从服务器获取最新数据，并插入到到内部存储中，然后插入的数据即可被外部直接使用
        final LiveData<CoreResponse<RequestType>> apiResponse = createRequest(getCacheKey());
        // dbSource is added again so observers see local data, wrapped as loading, while the
        // request is in flight.
        liveData.addSource(dbSource, new Observer<ResultType>() {
            @Override
            public void onChanged(@Nullable ResultType data) {
                // 通过包装的形式暴露实体类对象
                setResultValue(new Resource<>(3, data, 2, "LOADING"));
            }
        });
        liveData.addSource(apiResponse, new Observer<CoreResponse<RequestType>>() {
            @Override
            public void onChanged(@Nullable final CoreResponse<RequestType> response) {
                // Both sources are detached on the first response, so later emissions from either
                // cannot overwrite the outcome.
                liveData.removeSource(apiResponse);
                liveData.removeSource(dbSource);
                if (response.getData() != null) {
                    // saveCallResult runs on the disk executor as a worker-thread method. The
                    // rebind returns to the main thread because MediatorLiveData.addSource must be
                    // called there.
                    executors.diskIO.execute(new Runnable() {
                        @Override
                        public void run() {
                            saveCallResult(extractData(response));
                            // 最终耗时操作运行完成后，通知连接线程的返回结果获取成功
                            executors.mainThread.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // A fresh loadFromDb source is taken after the save, so the
                                    // published data reflects what was just stored.
                                    resultSource = loadFromDb();
                                    // 由于存在网络数据替换本地数据库中的数据的操作，所以需要将数据源和LiveData绑定在一起
                                    liveData.addSource(resultSource, new Observer<ResultType>() {
                                        @Override
                                        public void onChanged(@Nullable ResultType newData) {
                                            // 通过包装的形式暴露实体类对象
                                            setResultValue(new Resource<>(1, newData, 0, "SUCCESS"));
                                        }
                                    });
                                }
                            });
                        }
                    });
                } else {
                    // With no data, the local source stays the result. The error's code and
                    // message are used when an error object is present; otherwise the response's
                    // own code and message are used.
                    onFetchFailed();
                    resultSource = dbSource;
                    liveData.addSource(resultSource, new Observer<ResultType>() {
                        @Override
                        public void onChanged(@Nullable ResultType newData) {
                            // 通过包装的形式暴露实体类对象
                            if (response.getError() != null) {
                                setResultValue(new Resource<>(2, newData, response.getError().code, response.getError().message));
                            } else {
                                setResultValue(new Resource<>(2, newData, response.getCode(), response.message));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 网络请求失败时回调
     */
    @MainThread
    public void onFetchFailed() {

    }

    /**
     * 提取数据
     */
    public RequestType extractData(CoreResponse<RequestType> response) {
        // Default extraction returns the payload unchanged. Subclasses can override it to reshape
        // the response before it is saved.
        return response.getData();
    }

    /**
     * 远程请求数据结果
     *
     * @param response 远程请求结果
     */
    @WorkerThread
    public abstract void saveCallResult(RequestType response);

    /**
     * 决定是否从网络获取数据
     *
     * @param data 数据
     * @return 是否获取网络数据
     */
    @MainThread
    public abstract boolean shouldFetch(@Nullable ResultType data);

    /**
     * 从本地存储中获取数据
     */
    @MainThread
    @NonNull
    public abstract LiveData<ResultType> loadFromDb();

    /**
     * 创建从服务器获取数据的方法
     */
    @MainThread
    @NonNull
    public abstract LiveData<CoreResponse<RequestType>> createRequest(String cacheKey);

    public abstract String getCacheKey();
}
