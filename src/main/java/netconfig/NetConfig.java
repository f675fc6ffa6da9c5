/*
 * A mutable settings holder read by NetworkClientFactory. Timeouts left at 0 mean no timeout in
 * OkHttp.
 */
package netconfig;

/**
 * Settings of the ID-SDK network client: server, client id, region URL and timeouts.
 */
public final class NetConfig {
    public String serverUrl;
    public String clientId;
    public String userRegion;
    public int connectTimeoutSeconds;
    public int readTimeoutSeconds;
    public int writeTimeoutSeconds;
}
