// Stand-in for the account network library's entry: keeps the configuration it was started with.
package com.platform.account.net;

import android.content.Context;

import com.platform.account.net.app.AppConfig;

public class NetRequestManager {
    private static final NetRequestManager INSTANCE = new NetRequestManager();
    private volatile AppConfig appConfig;
    private volatile Context context;

    public static NetRequestManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, AppConfig config) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appConfig = config;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public Context getContext() {
        return context;
    }
}
