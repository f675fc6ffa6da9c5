// Stand-in for the vendor key-manager SDK (the key manager); no registry serves it.
package cryptocore;

import cryptoconfig.KeyManagerConfig;

public class KeyManager {
    public final KeyManagerConfig config;

    public KeyManager(KeyManagerConfig config) {
        this.config = config;
    }
}
