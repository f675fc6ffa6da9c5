/*
 * Declares the account operations a client offers: token lookup (synchronous and callback-based),
 * account info, login, token refresh and environment switching. The callback-taking methods report
 * their result through an AcCallback that carries an AcApiResponse.
 */
package app.account.client;

import android.content.Context;

import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.bean.AcLoginParam;
import com.platform.usercenter.account.ams.ipc.AcAccountInfo;
import com.platform.usercenter.common.util.AcLogUtil;

public abstract interface AccountClient {
    public abstract void getAccountInfo(AcCallback<AcApiResponse<AcAccountInfo>> paramAcCallback);

    public abstract AcApiResponse<AcAccountToken> getAccountToken();

    public abstract void getAccountTokenAsync(AcCallback<AcApiResponse<AcAccountToken>> paramAcCallback);

    public abstract void getH5Token(AcCallback<AcApiResponse<AcAccountToken>> paramAcCallback);

    @Deprecated
    public abstract AcApiResponse<String> getId();

    public abstract void getSdkToken(AcCallback<AcApiResponse<AcAccountToken>> paramAcCallback);

    public abstract boolean isTokenExist();

    public abstract void login(Context paramContext, boolean paramBoolean, AcCallback<AcApiResponse<AcAccountToken>> paramAcCallback);

    public abstract void refreshToken(AcCallback<AcApiResponse<AcAccountToken>> paramAcCallback);

    public abstract boolean switchEnv(int paramInt, Boolean paramBoolean);

    /**
     * The default ignores acLoginParam: it logs that the fallback ran and calls login with the
     * same context, flag and callback. An implementer has to override it for the parameter to have
     * any effect.
     */
    default void loginWithParam(Context context, boolean z, AcLoginParam acLoginParam, AcCallback<AcApiResponse<AcAccountToken>> acCallback) {
        AcLogUtil.i("IAcAccountClient", "loginWithParam default method invoked");
        login(context, z, acCallback);
    }
}
