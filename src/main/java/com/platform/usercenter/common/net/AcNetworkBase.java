/*
 * Sets up account network clients. At construction it configures the shared NetRequestManager and
 * a URL provider, then caches one Retrofit instance for the current base URL and turns Retrofit
 * results into AcApiResponse objects. Calls go through handleRetrofitCall, which is asynchronous,
 * or retrofitCallSync, which blocks. Both send responses to handleRetrofitResponse and failures to
 * handleRetrofitError, which map the outcome to a numeric code, log it and record a trace event
 * under the caller's trace code. Subclasses supply the open and oversea flags and can adjust the
 * net config and the Retrofit builder through two hooks. mRetrofit and mUrlProvider are shared
 * state that init, reset and setDefaultEnv replace.
 */
package com.platform.usercenter.common.net;

import android.content.Context;

import app.trace.CoroutineUtils;
import app.trace.TraceChainManager;

import com.google.gson.JsonParseException;
import com.platform.account.net.NetRequestManager;
import com.platform.account.net.app.AppConfig;
import com.platform.account.net.app.AppEnv;
import com.platform.account.net.log.CloudLogLevel;
import com.platform.account.net.netrequest.uc.CoreResponse;
import com.platform.usercenter.ac.env.AccountUrlProvider;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.common.util.AcLogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;


import net.jalvovia.RetrofitFactory;

public abstract class AcNetworkBase {

    private static final String TAG = "AcNetworkBase";

    /**
     * The single cached Retrofit, built for the last base URL requested. It is null after init or
     * reset, which forces the next getRetrofit call to rebuild.
     */
    private Retrofit mRetrofit;
    private AccountUrlProvider mUrlProvider;
    /**
     * Set in init to the application context, so no Activity context is retained.
     */
    protected Context mContext;

    /**
     * init runs from the constructor, so a subclass's overrides of setNetConfig and
     * isOverseaOnePlus execute before that subclass's own fields are initialized.
     */
    public AcNetworkBase(Context context) {
        init(context);
    }

    /**
     * Failures map to these codes: -1000 is a JsonParseException caused by NumberFormatException, -1004 is any
     * other JsonParseException, an HttpException passes its own code through, -1002 is a timeout, -1003 is a
     * refused connection, -1005 is an unknown host, and -1001 is anything else.
     */
    private <T> AcApiResponse<T> handleRetrofitError(Throwable t, Call<CoreResponse<T>> call,
            String code) {
        // startTime is taken here, so the duration recorded in the trace event covers only this
        // mapping and logging, not the network call itself.
        long startTime = System.currentTimeMillis();
        int code1;
        if (t instanceof JsonParseException) {
            if (t.getCause() instanceof NumberFormatException) {
                code1 = -1000;
            } else {
                code1 = -1004;
            }
        } else if (t instanceof HttpException) {
            // Example: a 503 from the server comes back as code 503 with the exception's message.
            code1 = ((HttpException) t).code();
        } else if (t instanceof SocketTimeoutException) {
            code1 = -1002;
        } else if (t instanceof ConnectException) {
            code1 = -1003;
        } else if (t instanceof UnknownHostException) {
            code1 = -1005;
        } else {
            code1 = -1001;
        }
        String msg = t.getMessage();
        AcLogUtil.e(TAG, "RetrofitCall onFailure code=" + code1 + " msg=" + msg);

        // The URL, code and message go into the trace params, recorded under the same event name
        // that handleRetrofitResponse uses.
        String url = call.request().url().toString();
        java.util.Map<String, String> errorParams = CoroutineUtils.INSTANCE.buildHostParams(code1, url, msg);
        TraceChainManager.INSTANCE.addEvent(code, mContext, errorParams, startTime,
                System.currentTimeMillis(), "AcRequestHelper_networkResponse", null, null, null);
        return new AcApiResponse<>(code1, msg, null);
    }

    /**
     * Maps an HTTP response to an AcApiResponse. Only a non-null body that reports success and
     * carries data gives code -200 with that data. Every other case returns null data with a code
     * chosen below, and both branches record one trace event.
     */
    private <T> AcApiResponse<T> handleRetrofitResponse(Response<CoreResponse<T>> networkResponse,
            Call<CoreResponse<T>> call,
            String traceCode) {
        CoreResponse<T> body = networkResponse.body();
        long startTime = System.currentTimeMillis();
        okhttp3.Response response = networkResponse.raw();
        String msg;
        int code;
        if (body != null && body.isSuccess() && body.data != null) {
            AcLogUtil.i(TAG, "RetrofitCall onResponse Success, code: " + response.code()
                    + ", bizCode: " + body.code);

            String url = call.request().url().toString();
            String dataState = body.data != null ? "not empty" : "empty";
            java.util.Map<String, String> errorParams = CoroutineUtils.INSTANCE
                    .buildHostParams(body.code, url, body.message);
            TraceChainManager.INSTANCE
                    .addEvent(traceCode, mContext, errorParams, startTime,
                            System.currentTimeMillis(),
                            "AcRequestHelper_networkResponse", null, dataState, null);
            return new AcApiResponse<>(-200, "Success", body.data);
        }

        // If networkResponse.isSuccessful() is false, the raw response status and message are used. Otherwise
        // the body's error wins. A body without data gives -201, and a null body, or a failed body
        // with no error, gives -204.
        if (!networkResponse.isSuccessful()) {
            // Example: an HTTP 500 returns code 500 with the raw status message.
            code = response.code();
            msg = response.message();
        } else {
            // A 2xx response whose body reports failure uses the server's business error code and
            // message as the result code.
            if (body != null && body.error != null) {
                code = body.error.code;
                msg = body.error.message;
            } else if (body != null && body.data == null) {
                code = -201;
                msg = "Network response data is null";
            } else {
                code = -204;
                msg = "Unknown network error occurs";
            }
        }

        AcLogUtil.i(TAG, "RetrofitCall onResponse failed: code = " + code
                + ", bizCode: " + (body == null ? "null" : body.code) + ", msg=" + msg);
        String url = call.request().url().toString();
        java.util.Map<String, String> errorParams = CoroutineUtils.INSTANCE.buildHostParams(code, url, msg);
        TraceChainManager.INSTANCE
                .addEvent(traceCode, mContext, errorParams, startTime,
                        System.currentTimeMillis(),
                        "AcRequestHelper_networkResponse",
                        null, null, null);
        return new AcApiResponse<>(code, msg, null);
    }

    /**
     * 获取指定baseUrl的Retrofit实例，baseUrl不变时复用
     */
    public synchronized Retrofit getRetrofit(String baseUrl) {
        // A null baseUrl keeps the base URL of the cached instance, or uses the environment URL
        // when nothing is cached, so a null argument reuses the cache whenever one exists.
        if (baseUrl == null) {
            baseUrl = mRetrofit != null ? mRetrofit.baseUrl().toString() : getUrlByEnvironment();
        }
        // Only one instance is cached, so switching back and forth between two base URLs rebuilds
        // Retrofit on every switch. Because the method is synchronized, concurrent callers can't
        // build two instances for the same URL.
        if (mRetrofit != null && Objects.equals(mRetrofit.baseUrl().toString(), baseUrl)) {
            return mRetrofit;
        }
        RetrofitFactory.Builder builder = new RetrofitFactory.Builder(baseUrl);
        AccountUrlProvider.isDebug();
        // This subclass hook can adjust or replace the builder for this base URL before the
        // factory builds the client.
        builder = setNetworkBuilder(baseUrl, builder);
        RetrofitFactory client = new RetrofitFactory(builder);
        mRetrofit = client.getRetrofit();
        AcLogUtil.i(TAG, "getNetworkModule baseUrl: " + baseUrl);
        return mRetrofit;
    }

    /**
     * Creates a service proxy on the Retrofit for baseUrl; a null baseUrl falls back as
     * getRetrofit describes.
     */
    public <T> T getRetrofitApi(String baseUrl, Class<T> service) {
        return getRetrofit(baseUrl).create(service);
    }

    /**
     * Always targets the current environment URL, so calling it after a request with another base
     * URL rebuilds the cached Retrofit.
     */
    public <T> T getRetrofitApi(Class<T> service) {
        return getRetrofit(getUrlByEnvironment()).create(service);
    }

    public String getUrlByEnvironment() {
        return mUrlProvider.getServerUrl();
    }

    public String getUrlByH5() {
        return mUrlProvider.getH5StaticUrl();
    }

    /**
     * Returns at once. The callback gets the mapped result from either onResponse or onFailure, so
     * failures reach it as error codes and never as exceptions.
     */
    public <T> void handleRetrofitCall(Call<CoreResponse<T>> call,
            String traceCode, ResponseCallback<T> callback) {
        call.enqueue(new Callback<CoreResponse<T>>() {
            @Override
            public final void onResponse(Call<CoreResponse<T>> call1,
                    Response<CoreResponse<T>> networkResponse) {
                AcApiResponse<T> acApiResponse = handleRetrofitResponse(networkResponse, call1,
                        traceCode);
                callback.onResult(acApiResponse);
            }

            @Override
            public final void onFailure(Call<CoreResponse<T>> call1, Throwable t) {
                AcApiResponse<T> acApiResponse = handleRetrofitError(t, call1, traceCode);
                callback.onResult(acApiResponse);
            }
        });
    }

    /**
     * Each call reinitializes the NetRequestManager singleton and clears the cached Retrofit, so
     * later getRetrofit calls rebuild against the new URL provider. A debug build selects the TEST
     * environment with verbose cloud logging; otherwise RELEASE with no logging is used.
     */
    public void init(Context context) {
        AcLogUtil.i(TAG, "init start");
        long initTime = System.currentTimeMillis();
        mRetrofit = null;
        AppEnv env = AppEnv.RELEASE;
        CloudLogLevel level = CloudLogLevel.LEVEL_NONE;
        if (AccountUrlProvider.isDebug()) {
            env = AppEnv.TEST;
            level = CloudLogLevel.LEVEL_VERBOSE;
        }
        mContext = context.getApplicationContext();
        AppConfig.Builder builder = new AppConfig.Builder().setAppEnv(env).setLogLevel(level);
        AppConfig config = setNetConfig(builder).build();
        NetRequestManager.getInstance().init(mContext, config);
        mUrlProvider = new AccountUrlProvider.Builder().opUrl(isOverseaOnePlus()).create();
        AcLogUtil.i(TAG, "init NetRequestManager finish, cost time = " + (System.currentTimeMillis()
                - initTime));
    }

    /**
     * Drops only the cached Retrofit; the URL provider and the NetRequestManager config stay as
     * they are.
     */
    public void reset() {
        mRetrofit = null;
    }

    public abstract boolean isOpen();

    public abstract boolean isOverseaOnePlus();

    /**
     * Hook called during init. The default returns the builder unchanged, and whatever builder is
     * returned is the one built into AppConfig.
     */
    public AppConfig.Builder setNetConfig(AppConfig.Builder builder) {
        return builder;
    }

    /**
     * Hook called each time getRetrofit builds a new Retrofit; the default returns the builder
     * unchanged.
     */
    public RetrofitFactory.Builder setNetworkBuilder(String baseUrl,
            RetrofitFactory.Builder builder) {
        return builder;
    }

    /**
     * The blocking counterpart of handleRetrofitCall, which holds the calling thread for the whole
     * request. Catching Throwable also sends exceptions thrown while mapping the response through
     * handleRetrofitError.
     */
    public <T> AcApiResponse<T> retrofitCallSync(Call<CoreResponse<T>> call,
            String traceCode) {
        try {
            Response<CoreResponse<T>> response = call.execute();
            return handleRetrofitResponse(response, call, traceCode);
        } catch (Throwable t) {
            return handleRetrofitError(t, call, traceCode);
        }
    }

    /**
     * init rebuilds the provider from isOverseaOnePlus(), and the next line replaces it, so the op
     * argument takes precedence. init also clears the Retrofit cache.
     */
    public void setDefaultEnv(boolean op) {
        AcLogUtil.i(TAG, "setDefaultEnv op " + op);
        init(mContext);
        mUrlProvider = new AccountUrlProvider.Builder().opUrl(op).create();
    }

    public interface ResponseCallback<T> {

        void onResult(AcApiResponse<T> acApiResponse);
    }
}
