/*
 * Context and AppConfig are read through to the NetRequestManager singleton on each call. Host
 * models live in a static ConcurrentHashMap keyed by origin URL, written by putHostModel and read
 * by getHostModel.
 */
package hostconfig;

import android.content.Context;

import com.platform.account.net.NetRequestManager;
import com.platform.account.net.app.AppConfig;

import java.util.concurrent.ConcurrentHashMap;

import model.HostModel;

/**
 * Globals of the cloud network layer: the context and configuration the network library was
 * started with, and the host model fetched for each origin (scheme + host).
 */
public final class AppGlobals {
    private static final ConcurrentHashMap<String, HostModel> hostModels = new ConcurrentHashMap<>();

    public static Context context() {
        return NetRequestManager.getInstance().getContext();
    }

    public static AppConfig appConfig() {
        return NetRequestManager.getInstance().getAppConfig();
    }

    public static HostModel getHostModel(String originUrl) {
        // ConcurrentHashMap throws on null keys, so a null origin returns null here instead.
        return originUrl == null ? null : hostModels.get(originUrl);
    }

    public static void putHostModel(String originUrl, HostModel model) {
        // A null origin or model makes ConcurrentHashMap throw. A repeated origin replaces the
        // earlier model.
        hostModels.put(originUrl, model);
    }
}
