/*
 * Builds and caches a Retrofit with Gson conversion and the common base URL. On first use it also
 * builds an OkHttpClient with fixed timeouts. The factory's own interceptors are spliced into the
 * builder-supplied list at a running insertIndex: header, cloud host config, cloud host replace,
 * log, then NoInterceptor. This places them ahead of the builder's entries. Plugins are walked at
 * three points but add nothing. Client and retrofit are reused once built.
 */
package net.jalvovia;

import net.header.DefaultDeviceInfo;

import com.google.gson.GsonBuilder;
import com.platform.account.net.app.AppConfig;
import com.platform.account.net.app.AppEnv;

import retrofit2.Retrofit;
import net.synovel.GsonConverterFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import app.quatavio.CloudHostConfigInterceptor;
import app.quatavio.CloudReplaceHostInterceptor;
import interceptor.LogInterceptor;

import device.info.DeviceInfoProvider;


import com.platform.account.net.NetRequestManager;

public final class RetrofitFactory {
    public OkHttpClient client;
    public final String commonUrl;
    public final DeviceInfoProvider config;
    /**
     * Next insert position in interceptors; starting at 0 puts factory interceptors before
     * builder-supplied ones.
     */
    public AtomicInteger insertIndex;
    /**
     * Same list object as the Builder's, so insertions here also show up through the builder.
     */
    public final LinkedList<Interceptor> interceptors;
    public final ArrayList plugins;
    public Retrofit retrofit;

    public static final class Builder {
        public DeviceInfoProvider config;
        public final String commonUrl;
        public final LinkedList<Interceptor> interceptors = new LinkedList<>();
        public final ArrayList plugins = new ArrayList();

        public Builder(String commonUrl) {
            this.commonUrl = commonUrl;
        }
    }

    public interface Plugin {
    }

    /**
     * Only references are taken; client, retrofit and insertIndex stay unset until getRetrofit.
     */
    public RetrofitFactory(Builder builder) {
        this.commonUrl = builder.commonUrl;
        this.interceptors = builder.interceptors;
        this.config = builder.config;
        this.insertIndex = null;
        this.plugins = builder.plugins;
    }

    public final Retrofit getRetrofit() {
        if (this.retrofit == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
            builder.baseUrl(this.commonUrl);
            // A client already assigned is used as is, skipping all interceptor setup below.
            if (this.client == null) {
                okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
                clientBuilder.connectTimeout(5, TimeUnit.SECONDS);
                clientBuilder.readTimeout(30, TimeUnit.SECONDS);
                clientBuilder.writeTimeout(30, TimeUnit.SECONDS);
                if (this.insertIndex == null) {
                    this.insertIndex = new AtomicInteger(0);
                }
                // Plugins contribute no interceptors; the insert index moves by their list size
                Iterator it = this.plugins.iterator();
                while (it.hasNext()) {
                    ((Plugin) it.next()).getClass();
                    ArrayList arrayList = new ArrayList();
                    // getAndAdd of size 0 leaves the index unchanged, so the header interceptor
                    // still lands at 0.
                    this.interceptors.addAll(this.insertIndex.getAndAdd(arrayList.size()), arrayList);
                }
                // With no plugins the slots are header 0, host config 1, host replace 2, log 3,
                // NoInterceptor 4; a builder interceptor first at 0 moves to 5.
                int headerIndex = this.insertIndex.getAndIncrement();
                DeviceInfoProvider headerConfig = this.config;
                if (headerConfig == null) {
                    // The default applies only to the header interceptor; NoInterceptor below
                    // receives the raw config, which may be null.
                    headerConfig = new DefaultDeviceInfo();
                }
                this.interceptors.add(headerIndex, new HeaderInterceptor(NetRequestManager.getInstance().getContext(), headerConfig));
                this.interceptors.add(this.insertIndex.getAndIncrement(), new CloudHostConfigInterceptor());
                this.interceptors.add(this.insertIndex.getAndIncrement(), new CloudReplaceHostInterceptor());
                Iterator it2 = this.plugins.iterator();
                while (it2.hasNext()) {
                    ((Plugin) it2.next()).getClass();
                    ArrayList arrayList2 = new ArrayList();
                    this.interceptors.addAll(this.insertIndex.getAndAdd(arrayList2.size()), arrayList2);
                }
                int logIndex = this.insertIndex.getAndIncrement();
                LogInterceptor logInterceptor = new LogInterceptor();
                AppConfig appConfig = NetRequestManager.getInstance().getAppConfig();
                // A missing app config is treated like release and gets level 2; every other
                // environment gets 4.
                if (appConfig == null || appConfig.getAppEnv() == AppEnv.RELEASE) {
                    logInterceptor.setLevel(2);
                } else {
                    logInterceptor.setLevel(4);
                }
                this.interceptors.add(logIndex, logInterceptor);
                this.interceptors.add(this.insertIndex.getAndIncrement(), new NoInterceptor(this.config));
                Iterator it3 = this.plugins.iterator();
                while (it3.hasNext()) {
                    ((Plugin) it3.next()).getClass();
                    ArrayList arrayList3 = new ArrayList();
                    this.interceptors.addAll(this.insertIndex.getAndAdd(arrayList3.size()), arrayList3);
                }
                if (!this.interceptors.isEmpty()) {
                    Iterator it4 = this.interceptors.iterator();
                    while (it4.hasNext()) {
                        // Interceptors are registered in list order, and OkHttp runs application
                        // interceptors in that order for each call.
                        clientBuilder.addInterceptor((Interceptor) it4.next());
                    }
                }
                this.client = clientBuilder.build();
            }
            builder.client(this.client);
            // Once cached, retrofit is returned by later calls even if client is reassigned
            // afterwards.
            this.retrofit = builder.build();
        }
        return this.retrofit;
    }
}
