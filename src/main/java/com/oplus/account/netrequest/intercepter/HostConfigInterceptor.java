/*
 * Makes sure a host config is loaded before requests go out, letting one thread at a time fetch
 * it. The thread that wins the compare-and-set on hostConfigRequesting checks whether
 * HostConfigManager already has a config for the request's scheme plus host. If not, it loads the
 * saved one while the refresh interval has not passed, or else fetches it synchronously through
 * Retrofit. It records the outcome in hostConfigSuccess, clears the flag and notifies the
 * LatchReleaseListener entries in listeners. Threads that lose the race register a latch and wait
 * up to 20 seconds. Every thread finally proceeds with its original request, whatever the outcome.
 */
package com.oplus.account.netrequest.intercepter;

import com.platform.usercenter.common.util.AcLogUtil;
import app.quatavio.AbstractInterceptor;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.oplus.account.netrequest.bean.AcGetInitHostResponse;
import com.oplus.account.netrequest.service.AcInnerRequestService;

import uc.helper.PreferenceStore;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;


import model.ApiResponse;
import model.DomainMappingParser;

import netconfig.HostConfigManager;
import netconfig.NetworkClientFactory;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

public final class HostConfigInterceptor extends AbstractInterceptor {
    private static final String DETAIL_TAG = "AcIntercept.Init";

    public final Context context;

    public HostConfigInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Waiting threads add themselves here, and the fetching thread notifies each one. A
     * copy-on-write list lets a listener remove itself while the notify loop walks a snapshot.
     */
    public static final CopyOnWriteArrayList<HostConfigListener> listeners;
    /**
     * Set only by the thread that wins compareAndSet(false, true), so at most one fetch runs at a
     * time; it is cleared once the result is recorded.
     */
    public static volatile AtomicBoolean hostConfigRequesting;
    /**
     * Outcome of the latest fetch attempt, read by waiting threads after they wake or time out. It
     * stays true when a config was already in memory or loaded from preferences.
     */
    public static volatile AtomicBoolean hostConfigSuccess;

    static {
        listeners = new CopyOnWriteArrayList<>();
        hostConfigRequesting = new AtomicBoolean(false);
        hostConfigSuccess = new AtomicBoolean(false);
    }

    public interface HostConfigListener {
        void onHostConfigRefreshed(boolean isUpdated);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        if (!shouldIntercept(request)) {
            AcLogUtil.i(DETAIL_TAG, "ignore intercept!");
            return chain.proceed(request);
        }

        // 单线程获取 host config，其他线程阻塞等待 host config 更新完成 再继续处理请求的 proceed
        boolean allowRetry = false;
        if (hostConfigRequesting.compareAndSet(false, true)) {
            AcLogUtil.i(DETAIL_TAG,
                    Thread.currentThread() + ", isGetHostConfigRequesting:" + hostConfigRequesting.get());
            boolean requestSuccess = true;
            // Same key format as in Code301Interceptor, e.g. "httpsexample.com" for https and
            // example.com.
            final String originUrl = request.url().scheme() + request.url().host();
            HostConfigManager instance = HostConfigManager.InstanceHolder.INSTANCE;
            Context context = this.context;
            // A config already in memory needs no work, and requestSuccess stays true.
            if (!instance.hostMap.containsKey(originUrl)) {
                final long lastFetchTime = PreferenceStore.from(context).preferences
                        .getLong("key_last_fetch_config_time", 0L);
                final long refreshInterval = PreferenceStore.from(context).preferences
                        .getLong("key_refresh_config_interval", 0L);
                final long timeGap = System.currentTimeMillis() - lastFetchTime;
                // The saved config is used while the gap is in (0, interval]: last fetch at 1000
                // ms, interval 600000, now 301000 gives a gap of 300000, so nothing is fetched. An
                // interval that was never stored reads as 0, and a clock set backwards gives a gap
                // of 0 or less; both force a fetch.
                if (timeGap > 0L && timeGap <= refreshInterval) {
                    // An entry that was never saved is read as an empty string before parsing.
                    DomainMappingParser parser = DomainMappingParser.parse(
                            PreferenceStore.from(context).preferences.getString("key_host_config" + originUrl, ""));
                    instance.hostMap.put(originUrl, parser);
                    instance.region = PreferenceStore.from(context).preferences.getString("key_user_region", "");
                } else {
                    try {
                        NetworkClientFactory factory = NetworkClientFactory.Holder.INSTANCE;
                        Retrofit retrofit = factory.retrofit;
                        // Double-checked creation under the factory's lock builds the shared
                        // Retrofit only once, even when called from several threads.
                        if (retrofit == null) {
                            synchronized (factory) {
                                if ((retrofit = factory.retrofit) == null) {
                                    retrofit = factory.createRetrofit();
                                    factory.retrofit = retrofit;
                                }
                            }
                        }
                        AcInnerRequestService httpService = retrofit.create(AcInnerRequestService.class);
                        retrofit2.Response<ApiResponse<AcGetInitHostResponse, Object>> response =
                                httpService.requestInitHostConfig().execute();
                        // Success needs HTTP 200, body code 200 and a non-empty domain map; any
                        // other result marks the fetch as failed.
                        if (200 == response.raw().code()) {
                            ApiResponse<AcGetInitHostResponse, Object> body = response.body();
                            if (null != body && 200 == body.code) {
                                AcGetInitHostResponse data = body.data;
                                if (null != data && null != data.hostUrlMap && !data.hostUrlMap.isEmpty()) {
                                    instance.saveHostConfig(context, originUrl, data.region, data.hostUrlMap);
                                    SharedPreferences.Editor editor = PreferenceStore.from(context).editor;
                                    // The server's interval is stored so later calls can reuse the
                                    // saved config until it expires.
                                    editor.putLong("key_refresh_config_interval", data.refreshInterval);
                                    editor.commit();
                                } else {
                                    requestSuccess = false;
                                }

                            } else {
                                requestSuccess = false;
                            }
                        } else {
                            requestSuccess = false;
                        }
                    } catch(Exception ex) {
                        Log.e("AcHostConfigMgr", String.valueOf(ex.getMessage()));
                        requestSuccess = false;
                    }
                }
            }

            // Records the result for waiters first, then clears the flag so a later request can
            // fetch again; a waiter that then sees the flag clear reads the result without waiting.
            hostConfigSuccess.set(requestSuccess);
            hostConfigRequesting.set(false);

            AcLogUtil.i(DETAIL_TAG,
                    Thread.currentThread() + ", isGetHostConfigSuccess:" + hostConfigSuccess.get());
            allowRetry = hostConfigSuccess.get();

            try {
                // 处理其他的阻塞等待线程并唤醒
                for (HostConfigListener listener : listeners) {
                    listener.onHostConfigRefreshed(allowRetry);
                }
            } catch (Throwable ex) {
                AcLogUtil.e(DETAIL_TAG,
                        Thread.currentThread() + " triggerRefreshListener exception " + ex.getMessage());
            }

            return chain.proceed(request);
        } else {
            try {
                // await 阻塞其余线程，等待首次 host 配置更新的结果
                AcLogUtil.i(DETAIL_TAG, Thread.currentThread() + " prepare to wait");
                CountDownLatch latch = new CountDownLatch(1);
                // The listener is added before the flag is checked. A fetch that ends between the
                // two steps still counts the latch down, so no wake-up is lost.
                listeners.add(new LatchReleaseListener(latch));
                // The await result is ignored. On timeout, or when the fetch has already ended, the
                // thread goes on with the last recorded flag, and its listener stays in the list
                // until the next notification.
                if (hostConfigRequesting.get()) {
                    latch.await(20, TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                AcLogUtil.e(DETAIL_TAG, Thread.currentThread() + "get interrupted exception: " + e.getMessage());
                e.printStackTrace();
                // 恢复中断状态，以便后续代码可以得到当前线程被中断的状态
                Thread.currentThread().interrupt();
            }

            AcLogUtil.i(DETAIL_TAG,
                    Thread.currentThread() + " other request, after await, wait size:" + listeners.size()
                            + ", isGetHostConfigSuccess:" + hostConfigSuccess.get());
            allowRetry = hostConfigSuccess.get();
        }

        // Both branches proceed with the unchanged request; allowRetry only chooses the log
        // message.
        if (allowRetry) {
            AcLogUtil.i(DETAIL_TAG, Thread.currentThread() + ", other request retry same request");

            return chain.proceed(request);
        } else {
            AcLogUtil.i(DETAIL_TAG, Thread.currentThread() + ", other request get host config failed, not retry");

            return chain.proceed(request);
        }
    }
}
