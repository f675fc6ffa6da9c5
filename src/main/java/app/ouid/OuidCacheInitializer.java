/*
 * A config task that, for keys still listed as missing, seeds the cache with an empty OUID and an
 * OUID_STATUS of FALSE, each stamped with an expiry time. It then hands the rest of the list to
 * SecondaryCacheInitializer.
 */
package app.ouid;

import android.content.Context;

import id.ExpiringValue;
import id.ExpiryPolicy;

import java.util.List;
import java.util.Map;

import config.BaseConfigTask;

public final class OuidCacheInitializer extends BaseConfigTask {
    public OuidCacheInitializer() {
        super(2);
    }

    @Override
    public void applyDefaults(Context context, List<String> list, boolean val) {
        storeWithExpiry(list, "OUID", "");
        storeWithExpiry(list, "OUID_STATUS", "FALSE");
        SecondaryCacheInitializer.InstanceHolder.INSTANCE.applyDefaults(context, list, val);
    }

    public void storeWithExpiry(List<String> list, String str, String value) {
        // Only listed keys are written. Removing each written key means the list reaching the
        // secondary initializer holds only keys not yet seeded.
        if (list.contains(str)) {
            ((Map)cache).put(str, new ExpiringValue(value, ExpiryPolicy.getExpiryDuration(str) + System.currentTimeMillis()));
            list.remove(str);
        }
    }

    public static final class InstanceHolder {
        public static final OuidCacheInitializer INSTANCE = new OuidCacheInitializer();
    }
}
