// Stand-in for the vendor key-manager SDK (the process-wide key manager); no registry serves it.
package cryptokit;

import cryptocore.KeyManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class KeyManagerHolder {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    private static final KeyManagerHolder INSTANCE = new KeyManagerHolder();

    public KeyManager keyManager;

    public static KeyManagerHolder getInstance() {
        return INSTANCE;
    }
}
