/*
 * Forwards account login and logout broadcasts to the account proxy in the shared service registry
 * as a LOGIN or LOGOUT state. The registry is built from the receiving context on first use, and
 * other actions or a missing proxy only produce a log line.
 */
package com.oplus.ndsf.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.account.proxy.AccountProxy;
import app.account.proxy.ServiceRegistry;

import com.oplus.ndsf.common.AccountEnum;
import com.oplus.ndsf.common.Constant;

import ids.util.IdHelper;

import java.util.Map;

public class ClientHeytapReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // lazily create the shared registry before looking up the account proxy
        if (ServiceRegistry.instance == null) {
            // Double-checked locking on the class object. The second null test stops two
            // broadcasts that arrive together from each building a registry.
            synchronized (ServiceRegistry.class) {
                if (ServiceRegistry.instance == null) {
                    ServiceRegistry.instance = new ServiceRegistry(context);
                }
            }
        }
        // Looked up under the "account" key, this is null when no proxy is registered, so both
        // branches check it before notifying.
        AccountProxy accountProxy =
                (AccountProxy) ((Map) ServiceRegistry.instance.proxies).get(Constant.PROXY_ACCOUNT);
        String action = intent.getAction();
        IdHelper.logProxyInfo("ClientHeytapReceiver", "action = " + action + ",accountProxy = " + (accountProxy != null));
        // Actions are matched ignoring case, and a null action matches neither branch.
        if (AccountEnum.Action.LOGOUT.getAction().equalsIgnoreCase(action)) {

            if (accountProxy == null) {
                return;
            }
            accountProxy.notifyDsfAccountStatus(AccountEnum.State.LOGOUT);
        } else if (AccountEnum.Action.LOGIN.getAction().equalsIgnoreCase(action)) {

            if (accountProxy == null) {
                return;
            }

            accountProxy.notifyDsfAccountStatus(AccountEnum.State.LOGIN);
        }
    }
}
