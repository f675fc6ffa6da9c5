// Stand-in for the vendor's feature-config service: the device declares the features named in the
// setting start.features (system property, "name,name=value,..."; a value is ignored here), read
// at each query.
package com.oplus.content;

public class OplusFeatureConfigManager {
    private static final OplusFeatureConfigManager INSTANCE = new OplusFeatureConfigManager();

    public static OplusFeatureConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean hasFeature(String name) {
        for (String entry : System.getProperty("start.features", "").split(",")) {
            if (entry.split("=", 2)[0].trim().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
