/*
 * Singleton account manager built on the account SDK agent. The first init stores the application
 * context, then blocks the caller for up to the configured timeout while the SDK is configured on
 * the UI thread. It then sets up the HTTP helper and sets the network manager's pendingInit flag.
 * Later calls rely on the stored context, so init must run first: getClient throws without it, and
 * the login status and refresh calls pass it on. Logout callbacks live in a static collection on
 * the logout receiver.
 */
package com.platform.usercenter.account.ams;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.calnotec.AcLoginStatusUtils;
import com.calnotec.AccountClientWrapper;
import com.calnotec.AcNetworkManager;
import com.calnotec.OldAccountClient;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.AccountAgentClient;
import com.heytap.usercenter.accountsdk.AccountSDKConfig;
import com.heytap.usercenter.accountsdk.helper.AccountHelper;
import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.common.constants.AccountLoginStatus;
import com.platform.usercenter.common.util.AcLogUtil;

import app.account.client.AccountClient;
import uc.helper.UcHttpHelper;
import app.logout.AccountLogoutReceiver;
import app.thread.ResultCallback;
import app.thread.ThreadPoolUtils;

import kotlin.Unit;

@Keep
public class AcIDAccountManager extends AcAccountManager2 {

    private static final String TAG = "AcIDAccountManager";

    private Context appContext;

    private AcAccountConfig idConfig;

    /**
     * The holder class creates INSTANCE when it is first used, so the JVM's class initialisation
     * gives lazy, single creation.
     */
    public static final class InstanceHolder {
        public static final AcIDAccountManager INSTANCE = new AcIDAccountManager();
    }

    /**
     * Returns null right after posting the init to the UI thread; completion is reported only
     * through initCallback.
     */
    public static Unit initInMainAsync(Context context, ResultCallback<Unit> initCallback) {
        return initInMainAsyncBody(context, initCallback);
    }

    public static void initAccountSdk(Context context, ResultCallback<Unit> initCallback) {
        initAccountSdkBody(context, initCallback);
    }

    public static AcIDAccountManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public String getVersionName() {
        return "1.3.1";
    }

    @Override
    public int getVersionCode() {
        return 10301;
    }

    private void initInMain(Context context, long timeout) {
        // blocks for at most timeout while the SDK is initialised on the main thread
        ThreadPoolUtils.<Unit>runInBlock(timeout,
                initCallback -> initInMainAsync(context, initCallback));
    }

    /**
     * Configures the SDK only when no config is set yet, so repeat calls skip the setup, but
     * initCallback still gets a result on every call.
     */
    private static void initAccountSdkBody(Context context, ResultCallback<Unit> initCallback) {
        if (AccountAgentClient.get().getConfig() == null) {
            AccountSDKConfig accountSDKConfig = new AccountSDKConfig.Builder()
                    .context(context)
                    .create();
            AccountAgentClient.get().init(accountSDKConfig);
        }

        AcLogUtil.i(TAG, "init in main thread finish");
        initCallback.onResult(null);
    }

    private static Unit initInMainAsyncBody(Context context, ResultCallback<Unit> initCallback) {
        AcLogUtil.i(TAG, "ready to init in main thread");
        // The work is posted rather than run here, so the caller returns at once while the SDK
        // setup and callback run later on the UI thread.
        ThreadPoolUtils.runOnUiThread(
                () -> initAccountSdk(
                        context,
                        initCallback));
        return null;
    }

    public AcAccountConfig getConfig() {
        return idConfig;
    }

    @Override
    public boolean isOpen() {
        return false;
    }

    @Override
    public void init(Context context, AcAccountConfig idConfig) {
        // Only the first call captures the context and runs the blocking SDK init. Later calls
        // keep that first context but still replace idConfig and rerun the helper setup below.
        if (appContext == null) {
            this.appContext = context.getApplicationContext();
            initInMain(appContext, idConfig.timeout);
        }

        this.idConfig = idConfig;

        // This takes the stored appContext, not the argument, so a second init keeps the original
        // context.
        UcHttpHelper.init(appContext);
        AcNetworkManager.pendingInit = true;
        AcLogUtil.i(TAG, "init by appId: " + idConfig.appId);
    }

    @Override
    public AccountLoginStatus getAccountLoginStatus() {
        // Status 1 and 2 are treated as definite answers; any other value, for example 0, falls
        // back to asking AccountAgent.
        int status = AcLoginStatusUtils.getLoginStatus(appContext);
        AcLogUtil.i(TAG, "getAccountLoginStatus " + status);
        if (status == 1) {
            return AccountLoginStatus.LOGIN;
        }
        if (status == 2) {
            return AccountLoginStatus.LOGOUT;
        }
        if (AccountAgent.isLogin(appContext, "")) {
            return AccountLoginStatus.LOGIN;
        }
        return AccountLoginStatus.LOGOUT;
    }

    @Override
    @Deprecated
    public void refreshOldToken(AcCallback<AcApiResponse<AcAccountToken>> callback) {
        AcLogUtil.i(TAG, "refreshOldToken");
        // The refresh goes through the old-client factory built from appContext, and the result
        // comes back through the callback.
        OldAccountClient.Factory.getInstance(appContext).refreshToken(callback);
    }

    @Override
    @Deprecated
    public String getOldToken(Context context) {
        AcLogUtil.i(TAG, "getOldToken");
        // Uses the caller's context rather than the stored one.
        return AccountAgent.getToken(context, "");
    }

    @Override
    public void registerLogoutCallback(ILogoutCallback callback) {
        AcLogUtil.i(TAG, "registerLogoutCallback");
        // The callbacks collection is static and shared, so unregistering needs the same callback
        // object to remove it.
        AccountLogoutReceiver.callbacks.add(callback);
    }

    @Override
    public void unregisterLogoutCallback(ILogoutCallback callback) {
        AcLogUtil.i(TAG, "unregisterLogoutCallback");
        AccountLogoutReceiver.callbacks.remove(callback);
    }

    @Override
    public Intent getAccountSettingIntent(Context context) {
        return AccountHelper.getUserCenterIntent(context);
    }

    @Override
    public AccountClient getClient(String appId) {
        // Read once into a local so the null check and the wrapper constructor see the same value.
        Context appContext = this.appContext;
        if (null == appContext) {
            throw new IllegalStateException("Please init context first!");
        }
        // Each call builds a new wrapper; nothing is cached per appId.
        return new AccountClientWrapper(appId, appContext);
    }
}
