/*
 * Implements AccountClient by forwarding every call to a replaceable delegate and supplies
 * fallbacks when the delegate is null. In that case the synchronous methods return a -214 error
 * response or false. The callback-taking methods return without ever invoking the callback, so a
 * caller waiting on it gets no answer.
 */
package app.account.client;

import android.content.Context;

import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.bean.AcLoginParam;
import com.platform.usercenter.account.ams.ipc.AcAccountInfo;

public final class ForwardingAccountClient implements AccountClient {
    /**
     * Public and mutable, so it can be swapped or cleared after construction. Each method reads it
     * once into a local, so the null check and the call use the same instance.
     */
    public AccountClient delegate;

    public ForwardingAccountClient(AccountClient accountClient) {
        this.delegate = accountClient;
    }

    @Override // app.account.client.AccountClient
    public void getAccountInfo(AcCallback<AcApiResponse<AcAccountInfo>> acCallback) {
        AccountClient client = this.delegate;
        if (client != null) {
            client.getAccountInfo(acCallback);
        }
    }

    @Override // app.account.client.AccountClient
    public AcApiResponse<AcAccountToken> getAccountToken() {
        AccountClient client = this.delegate;
        if (client != null) {
            return client.getAccountToken();
        }
        // With no delegate, the caller gets error code -214 and null data instead of an exception.
        return new AcApiResponse<>(-214, "unknown inner error happened", null);
    }

    @Override // app.account.client.AccountClient
    public void getAccountTokenAsync(AcCallback<AcApiResponse<AcAccountToken>> acCallback) {
        AccountClient client = this.delegate;
        if (client != null) {
            client.getAccountTokenAsync(acCallback);
        }
    }

    @Override // app.account.client.AccountClient
    public void getH5Token(AcCallback<AcApiResponse<AcAccountToken>> acCallback) {
        AccountClient client = this.delegate;
        if (client != null) {
            client.getH5Token(acCallback);
        }
    }

    @Override // app.account.client.AccountClient
    public AcApiResponse<String> getId() {
        AccountClient client = this.delegate;
        if (client != null) {
            return client.getId();
        }
        // The fallback carries an empty string as data, so the result is never null even on error.
        return new AcApiResponse<>(-214, "unknown inner error happened", "");
    }

    @Override // app.account.client.AccountClient
    public void getSdkToken(AcCallback<AcApiResponse<AcAccountToken>> acCallback) {
        AccountClient client = this.delegate;
        if (client != null) {
            client.getSdkToken(acCallback);
        }
    }

    @Override // app.account.client.AccountClient
    public boolean isTokenExist() {
        AccountClient client = this.delegate;
        if (client != null) {
            return client.isTokenExist();
        }
        // With no delegate, no token is reported as present.
        return false;
    }

    @Override // app.account.client.AccountClient
    public void login(Context context, boolean z, AcCallback<AcApiResponse<AcAccountToken>> acCallback) {
        AccountClient client = this.delegate;
        if (client != null) {
            client.login(context, z, acCallback);
        }
    }

    /**
     * Overridden so the call goes straight to the delegate. The delegate's own loginWithParam
     * therefore runs, instead of the interface default that drops acLoginParam.
     */
    @Override // app.account.client.AccountClient
    public void loginWithParam(Context context, boolean z, AcLoginParam acLoginParam, AcCallback<AcApiResponse<AcAccountToken>> acCallback) {
        AccountClient client = this.delegate;
        if (client != null) {
            client.loginWithParam(context, z, acLoginParam, acCallback);
        }
    }

    @Override // app.account.client.AccountClient
    public void refreshToken(AcCallback<AcApiResponse<AcAccountToken>> acCallback) {
        AccountClient client = this.delegate;
        if (client != null) {
            client.refreshToken(acCallback);
        }
    }

    @Override // app.account.client.AccountClient
    public boolean switchEnv(int i, Boolean bool) {
        AccountClient client = this.delegate;
        if (client != null) {
            return client.switchEnv(i, bool);
        }
        // With no delegate, the environment switch is reported as not done.
        return false;
    }
}
