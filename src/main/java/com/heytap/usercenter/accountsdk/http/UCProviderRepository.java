/*
 * Lazily builds a Retrofit instance and its OkHttpClient, caches both in the shared NetworkModule,
 * and turns them into a proxy for the requested service interface. The first call does the
 * construction, and every later call reuses the cached Retrofit. The client gets fixed timeouts
 * and an interceptor chain. That chain is assembled by inserting into the module's interceptor
 * list at a shared atomic index: first a header interceptor, then a logging interceptor, with a
 * slot for each provider's interceptors before, between and after them.
 */
package com.heytap.usercenter.accountsdk.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.platform.usercenter.basic.annotation.Keep;

import retrofit2.Retrofit;
import net.synovel.GsonConverterFactory;

import interceptor.LogInterceptor;
import app.network.header.HeaderInterceptor;

import network.resource.ResourceCallAdapterFactory;

import net.header.DefaultDeviceInfo;

import uc.helper.UcHttpHelper;

import network.NetworkModule;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@Keep
public class UCProviderRepository {

    public static <T> T provideAccountService(Class<T> cls) {
        NetworkModule networkModule = UCNetworkManager.getInstance().getNetworkModule();
        // Once retrofit is set, nothing below runs again, so later changes to the module's base
        // URL or client are not picked up.
        if (networkModule.retrofit == null) {
            Gson gson = new GsonBuilder().create();
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
            ResourceCallAdapterFactory callAdapterFactory = new ResourceCallAdapterFactory();
            retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
            retrofitBuilder.baseUrl(networkModule.baseUrl);
            // A client already placed in the module is used as is, without the header and log
            // interceptors added below.
            if (networkModule.okHttpClient == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                builder.connectTimeout(5L, unit).readTimeout(30L, unit).writeTimeout(30L, unit);
                // The index marks where the next interceptor goes in the shared list, and it
                // persists in the module across builds.
                if (networkModule.interceptorIndex == null) {
                    networkModule.interceptorIndex = new AtomicInteger(0);
                }
                LinkedList<Interceptor> interceptors = networkModule.interceptors;
                // Each provider contributes an empty list; only the insertion index advances by its size
                for (NetworkModule.InterceptorProvider provider : networkModule.interceptorProviders) {
                    List<Interceptor> provided = new ArrayList<>();
                    interceptors.addAll(networkModule.interceptorIndex.getAndAdd(provided.size()), provided);
                }
                // Inserting at the index puts our interceptors ahead of entries already in the
                // list. For example, with index 0 and list [A], the header goes in at 0, giving
                // [H, A] and index 1. The log interceptor then goes in at 1, giving [H, L, A] and
                // index 2.
                int headerIndex = networkModule.interceptorIndex.getAndIncrement();
                DefaultDeviceInfo headerProvider = new DefaultDeviceInfo();
                interceptors.add(headerIndex, new HeaderInterceptor(UcHttpHelper.appContext, headerProvider));
                // This pass fills the slot between the header and log interceptors.
                for (NetworkModule.InterceptorProvider provider : networkModule.interceptorProviders) {
                    List<Interceptor> provided = new ArrayList<>();
                    interceptors.addAll(networkModule.interceptorIndex.getAndAdd(provided.size()), provided);
                }
                interceptors.add(networkModule.interceptorIndex.getAndIncrement(), new LogInterceptor());
                for (NetworkModule.InterceptorProvider provider : networkModule.interceptorProviders) {
                    List<Interceptor> provided = new ArrayList<>();
                    interceptors.addAll(networkModule.interceptorIndex.getAndAdd(provided.size()), provided);
                }
                if (!interceptors.isEmpty()) {
                    // Interceptors are registered in list order, which is the order OkHttp applies
                    // them to each request.
                    for (Interceptor interceptor : interceptors) {
                        builder.addInterceptor(interceptor);
                    }
                }
                networkModule.okHttpClient = builder.build();
            }
            retrofitBuilder.client(networkModule.okHttpClient);
            networkModule.retrofit = retrofitBuilder.build();
        }
        // Each call returns a new proxy, but all the proxies share the cached Retrofit and client.
        return networkModule.retrofit.create(cls);
    }

}
