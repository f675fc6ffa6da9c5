// Stand-in for the vendor's feature-config service: the device declares the features named in the
// setting start.features (system property, "name,name=value,..."; a value is ignored here).
package com.oplus.content;

import java.util.HashSet;
import java.util.Set;

public class OplusFeatureConfigManager {
    private static final OplusFeatureConfigManager INSTANCE = new OplusFeatureConfigManager();
    private final Set<String> features = new HashSet<>();

    private OplusFeatureConfigManager() {
        for (String entry : System.getProperty("start.features", "").split(",")) {
            features.add(entry.split("=", 2)[0].trim());
        }
    }

    public static OplusFeatureConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean hasFeature(String name) {
        return features.contains(name);
    }
}
