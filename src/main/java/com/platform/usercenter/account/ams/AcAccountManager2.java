/*
 * Abstract contract for an account manager: version info, init with a context and config, login
 * status, legacy token refresh and lookup, logout callback registration, a settings intent, and
 * per-app AccountClient creation. Only getAccountLoginStatus has a body, so subclasses that don't
 * override it report NOT_SUPPORT.
 */
package com.platform.usercenter.account.ams;

import app.account.client.AccountClient;

import android.content.Context;
import android.content.Intent;

import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.common.constants.AccountLoginStatus;

/**
 * <p>
 * AcIAccountManager2 add output returns account client interface
 */
public abstract class AcAccountManager2 {
    private static final String TAG = "AcIAccountManager";
    abstract public String getVersionName();

    abstract public int getVersionCode();

    abstract public boolean isOpen();

    abstract public void init(Context context, AcAccountConfig idConfig);

    public AccountLoginStatus getAccountLoginStatus() {
        return AccountLoginStatus.NOT_SUPPORT;
    }

    /**
     * The result arrives through the callback, not as a return value.
     */
    abstract public void refreshOldToken(AcCallback<AcApiResponse<AcAccountToken>> callback);

    abstract public String getOldToken(Context context);

    abstract public void registerLogoutCallback(ILogoutCallback callback);

    abstract public void unregisterLogoutCallback(ILogoutCallback callback);

    abstract public Intent getAccountSettingIntent(Context context);

    /**
     * appId selects which app the returned client acts for.
     */
    abstract public AccountClient getClient(String appId);
}
