/*
 * Keeps one shared registry whose map holds an AccountProxy and an AttestationProxy under the
 * names from Constant. getInstance builds it on the first call with double-checked locking on the
 * volatile field, using whatever context arrives first; contexts passed later are ignored.
 */
package app.account.proxy;

import android.content.Context;

import com.oplus.ndsf.common.Constant;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the proxies to the DSF security service, one per name in Constant.
 */
public final class ServiceRegistry {
    public static volatile ServiceRegistry instance;

    public final Map<String, Object> proxies = new ConcurrentHashMap<>();

    public ServiceRegistry(Context context) {
        // Falls back to the given context itself when it has no application context.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        proxies.put(Constant.PROXY_ACCOUNT, new AccountProxy(appContext));
        proxies.put(Constant.PROXY_ATTESTATION, new AttestationProxy());
    }

    public static ServiceRegistry getInstance(Context context) {
        if (instance == null) {
            synchronized (ServiceRegistry.class) {
                if (instance == null) {
                    instance = new ServiceRegistry(context);
                }
            }
        }
        return instance;
    }
}
