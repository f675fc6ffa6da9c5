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
    public AtomicInteger insertIndex;
    public final LinkedList<Interceptor> interceptors;
    public final ArrayList plugins;
    public Retrofit retrofit;

    public static final class Builder {
        public DeviceInfoProvider config;
        public final String commonUrl;
        public final LinkedList<Interceptor> interceptors = new LinkedList<>();
        public final ArrayList plugins = new ArrayList();

        public Builder(String str) {
            this.commonUrl = str;
        }
    }

    public interface Plugin {
    }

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
            if (this.client == null) {
                okhttp3.OkHttpClient.Builder builder2 = new okhttp3.OkHttpClient.Builder();
                builder2.connectTimeout(5, TimeUnit.SECONDS);
                builder2.readTimeout(30, TimeUnit.SECONDS);
                builder2.writeTimeout(30, TimeUnit.SECONDS);
                if (this.insertIndex == null) {
                    this.insertIndex = new AtomicInteger(0);
                }
                // Plugins contribute no interceptors; the insert index moves by their list size
                Iterator it = this.plugins.iterator();
                while (it.hasNext()) {
                    ((Plugin) it.next()).getClass();
                    ArrayList arrayList = new ArrayList();
                    LinkedList<Interceptor> linkedList = this.interceptors;
                    linkedList.addAll(this.insertIndex.getAndAdd(arrayList.size()), arrayList);
                }
                int andIncrement = this.insertIndex.getAndIncrement();
                DeviceInfoProvider headerConfig = this.config;
                if (headerConfig == null) {
                    headerConfig = new DefaultDeviceInfo();
                }
                this.interceptors.add(andIncrement, new HeaderInterceptor(NetRequestManager.getInstance().getContext(), headerConfig));
                this.interceptors.add(this.insertIndex.getAndIncrement(), new CloudHostConfigInterceptor());
                this.interceptors.add(this.insertIndex.getAndIncrement(), new CloudReplaceHostInterceptor());
                Iterator it2 = this.plugins.iterator();
                while (it2.hasNext()) {
                    ((Plugin) it2.next()).getClass();
                    ArrayList arrayList2 = new ArrayList();
                    LinkedList<Interceptor> linkedList2 = this.interceptors;
                    linkedList2.addAll(this.insertIndex.getAndAdd(arrayList2.size()), arrayList2);
                }
                int andIncrement2 = this.insertIndex.getAndIncrement();
                LogInterceptor hostRouteInterceptor = new LogInterceptor();
                AppConfig appConfig = NetRequestManager.getInstance().getAppConfig();
                if (appConfig == null || appConfig.getAppEnv() == AppEnv.RELEASE) {
                    hostRouteInterceptor.setLevel(2);
                } else {
                    hostRouteInterceptor.setLevel(4);
                }
                this.interceptors.add(andIncrement2, hostRouteInterceptor);
                this.interceptors.add(this.insertIndex.getAndIncrement(), new NoInterceptor(this.config));
                Iterator it3 = this.plugins.iterator();
                while (it3.hasNext()) {
                    ((Plugin) it3.next()).getClass();
                    ArrayList arrayList3 = new ArrayList();
                    LinkedList<Interceptor> linkedList3 = this.interceptors;
                    linkedList3.addAll(this.insertIndex.getAndAdd(arrayList3.size()), arrayList3);
                }
                if (!this.interceptors.isEmpty()) {
                    Iterator it4 = this.interceptors.iterator();
                    while (it4.hasNext()) {
                        builder2.addInterceptor((Interceptor) it4.next());
                    }
                }
                this.client = builder2.build();
            }
            OkHttpClient okHttpClient = this.client;
            builder.client(okHttpClient);
            this.retrofit = builder.build();
        }
        return this.retrofit;
    }
}
