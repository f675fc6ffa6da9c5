/*
 * saveHostConfig turns a domain map into JSON with Gson and parses that JSON into a
 * DomainMappingParser for the in-memory map. It then persists the same JSON, the region and a
 * fetch timestamp in one editor apply. InstanceHolder.INSTANCE is the shared copy.
 */
package netconfig;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import model.DomainMappingParser;
import uc.helper.PreferenceStore;

/**
 * Domain maps per origin (scheme + host) and the user's region, kept in memory and in
 * PreferenceStore under the keys HostConfigInterceptor reads back.
 */
public final class HostConfigManager {
    public final ConcurrentHashMap<String, DomainMappingParser> hostMap = new ConcurrentHashMap<>();
    public volatile String currentHost;
    public volatile String region = "";

    public static final class InstanceHolder {
        public static final HostConfigManager INSTANCE = new HostConfigManager();
    }

    public void saveHostConfig(Context context, String originUrl, String region, Map<String, String> domainMap) {
        // The in-memory entry is parsed from the same JSON that is stored, so memory and
        // preferences hold matching data.
        String json = new Gson().toJson(domainMap);
        hostMap.put(originUrl, DomainMappingParser.parse(json));
        // A null region is stored as empty, so the field and the preference never hold null.
        this.region = region == null ? "" : region;
        // apply writes in the background. The key is key_host_config followed directly by the
        // origin, giving one entry per origin.
        PreferenceStore.from(context).editor
                .putString("key_host_config" + originUrl, json)
                .putString("key_user_region", this.region)
                .putLong("key_last_fetch_config_time", System.currentTimeMillis())
                .apply();
    }
}
