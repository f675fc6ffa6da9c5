// Stand-in for the vendor key-manager SDK (the manager's settings); no registry serves it.
package cryptoconfig;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class KeyManagerConfig {
    public final Context context;
    public final Map<String, NamespaceConfig> namespaceConfigs;
    public final String[] namespaces;
    public final List<KeyConfig> keyConfigs;

    public KeyManagerConfig(Builder builder) {
        context = builder.context;
        namespaceConfigs = builder.namespaceConfigs;
        namespaces = builder.namespaces;
        keyConfigs = builder.keyConfigs;
    }

    public static class Builder {
        public final Context context;
        public Map<String, NamespaceConfig> namespaceConfigs;
        public String[] namespaces;
        public List<KeyConfig> keyConfigs;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
