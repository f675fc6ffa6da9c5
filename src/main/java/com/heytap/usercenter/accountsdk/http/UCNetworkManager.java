/*
 * Holds one shared NetworkModule for the account server, created when the class is first loaded.
 */
package com.heytap.usercenter.accountsdk.http;

import com.platform.usercenter.ac.env.AccountUrlProvider;

import network.NetworkModule;

/** Holds the network module of the account server. */
public final class UCNetworkManager {
    private static final UCNetworkManager INSTANCE = new UCNetworkManager();
    /**
     * The server URL is read only here, when the single instance is built, and is not read again.
     */
    private final NetworkModule networkModule = new NetworkModule(new AccountUrlProvider.Builder().create().getServerUrl());

    public static UCNetworkManager getInstance() {
        return INSTANCE;
    }

    public NetworkModule getNetworkModule() {
        return networkModule;
    }
}
