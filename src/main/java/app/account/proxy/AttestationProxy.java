/*
 * Holds no state; constructing it only writes an init log entry.
 */
package app.account.proxy;

import ids.util.IdHelper;

public final class AttestationProxy {
    private static final String TAG = "AttestationProxy";

    public AttestationProxy() {
        IdHelper.logProxyInfo(TAG, "AttestationProxy init");
    }

}
