// Stand-in for the account SDK's sign-in service. Signed out until reqSignInAccount signs in;
// the session lives in memory only.
package com.heytap.usercenter.accountsdk;

import android.content.Context;

import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.heytap.usercenter.accountsdk.model.SignInAccount;

import java.util.UUID;

public class AccountAgent {
    private static volatile SignInAccount session;
    private static volatile AccountAgentInterface agent;

    public static boolean isLogin(Context context, String pkg) {
        return session != null;
    }

    public static boolean isGuest(Context context) {
        return false;
    }

    public static String getToken(Context context, String pkg) {
        SignInAccount current = session;
        return current == null ? null : current.token;
    }

    public static AccountEntity getAccountEntity(Context context, String pkg) {
        SignInAccount current = session;
        if (current == null) {
            return null;
        }
        AccountEntity entity = new AccountEntity();
        entity.accountName = current.userInfo.accountName;
        entity.authToken = current.token;
        entity.ssoid = current.userInfo.ssoid;
        return entity;
    }

    public static void register(Context context, AccountAgentInterface agentInterface) {
        agent = agentInterface;
    }

    public static void getSignInAccount(Context context, String pkg,
            AccountNameTask.onReqAccountCallback<SignInAccount> callback) {
        callback.onReqStart();
        SignInAccount current = session;
        callback.onReqFinish(current != null ? current : signedOut(30001001, "not login"));
    }

    /** The login call: signs in unless the configured extension forbids showing the page. */
    public static void reqSignInAccount(Context context, String pkg,
            AccountNameTask.onReqAccountCallback<SignInAccount> callback) {
        callback.onReqStart();
        SignInAccount current = session;
        if (current == null) {
            AccountSDKConfig config = AccountAgentClient.get().getConfig();
            if (config != null && config.extension != null && !config.extension.isShowAcPage()) {
                callback.onReqFinish(signedOut(30001001, "not login"));
                return;
            }
            current = new SignInAccount();
            current.isLogin = true;
            current.token = UUID.randomUUID().toString();
            current.deviceId = UUID.randomUUID().toString();
            current.userInfo = new SignInAccount.UserInfo();
            current.userInfo.ssoid = String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits() % 1000000000L));
            current.userInfo.accountName = current.userInfo.ssoid;
            current.userInfo.userName = current.userInfo.ssoid;
            session = current;
        }
        callback.onReqFinish(current);
    }

    private static SignInAccount signedOut(int code, String msg) {
        SignInAccount account = new SignInAccount();
        account.resultCode = code;
        account.resultMsg = msg;
        return account;
    }
}
