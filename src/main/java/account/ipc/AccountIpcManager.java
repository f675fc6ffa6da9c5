/*
 * Fetches a package's account entity over IPC through a version-specific account agent and keeps a
 * non-null result for 180 seconds in a lazily created singleton. ipcEntity delegates to
 * fetchEntity, and isLoggedIn reuses it for versions 300 and above. The cached entity, its
 * timestamp and the version code are shared fields that clearCache resets together.
 */
package account.ipc;

import android.text.TextUtils;
import android.util.Log;

import com.heytap.usercenter.accountsdk.agent.AccountAgentAdapter;
import com.heytap.usercenter.accountsdk.agent.AccountAgentBefore300;
import com.heytap.usercenter.accountsdk.agent.AccountAgentV300;
import com.heytap.usercenter.accountsdk.agent.AccountAgentV320;
import com.heytap.usercenter.accountsdk.agent.AccountAgentV331;
import com.heytap.usercenter.accountsdk.agent.AccountAgentV420;
import com.heytap.usercenter.accountsdk.agent.AccountAgentV574;
import com.heytap.usercenter.accountsdk.agent.AccountAgentV70300Adapter;
import com.heytap.usercenter.accountsdk.agent.AccountAgentV80100;
import com.heytap.usercenter.accountsdk.agent.AccountAgentV81400Adapter;
import com.heytap.usercenter.accountsdk.helper.AccountHelper;
import com.heytap.usercenter.accountsdk.model.IpcAccountEntity;

import uc.helper.UcHttpHelper;

public final class AccountIpcManager implements AccountIpcProvider {
    public volatile IpcAccountEntity cachedEntity;
    /**
     * -1 means nothing is cached; otherwise this is the time in milliseconds of the last non-null
     * fetch.
     */
    public volatile long cacheTime = -1L;
    public static AccountIpcManager instance;

    public static synchronized AccountIpcManager getInstance() {
        if (instance == null) {
            instance = new AccountIpcManager();
        }
        return instance;
    }

    @Override public IpcAccountEntity ipcEntity(String packageName) {
        return fetchEntity(packageName);
    }
    /**
     * 查询IPC信息
     */
    public final IpcAccountEntity fetchEntity(String packageName) {
        // 缓存有效（180 秒）时直接返回缓存数据
        if (this.userCenterVersion >= 300 && this.cachedEntity != null && this.cacheTime != -1L && (System.currentTimeMillis() - this.cacheTime <= 180000L)) {
            // Reached only for version 300 or above: an entry cached at T is returned at T+179 s,
            // while at T+181 s the call goes remote.
            Log.i("userCenterIpc", "ipc data cache");
            return this.cachedEntity;
        }
        Log.i("userCenterIpc", "get ipc remote data");
        // Clearing also zeroes the version, so every remote fetch re-reads it from AccountHelper
        // below.
        clearCache();
        if (this.userCenterVersion == 0) {
            this.userCenterVersion = AccountHelper.getUserCenterVersionCode(UcHttpHelper.appContext);
        }
        AccountAgentAdapter provider;
        // New or OPS account packages use the plain adapter at any version; otherwise the highest
        // threshold not above the version wins, so 450 picks AccountAgentV420 and 80099 picks
        // AccountAgentV70300Adapter.
        if (AccountHelper.isNewAccountPackage(UcHttpHelper.appContext) || AccountHelper.isOPSAccountPackage(UcHttpHelper.appContext)) {
            provider = new AccountAgentAdapter();
        } else {
            int userCenterVersion = this.userCenterVersion;
            Log.i("userCenterIpc", "uc version is " + userCenterVersion);
            provider = userCenterVersion >= 81400 ? new AccountAgentV81400Adapter() : userCenterVersion >= 80100 ? new AccountAgentV80100() : userCenterVersion >= 70300 ? new AccountAgentV70300Adapter() : userCenterVersion >= 574 ? new AccountAgentV574() : userCenterVersion >= 420 ? new AccountAgentV420() : userCenterVersion >= 331 ? new AccountAgentV331()  : userCenterVersion >= 320? new AccountAgentV320(): userCenterVersion >= 300 ? new AccountAgentV300() : new AccountAgentBefore300();
        }
        IpcAccountEntity entity = provider.ipcEntity(packageName);
        // A null result is not cached, so the next call fetches again.
        if (entity != null) {
            this.cacheTime = System.currentTimeMillis();
            this.cachedEntity = entity;
        }
        return entity;
    }

    public final void clearCache() {
        this.userCenterVersion = 0;
        this.cacheTime = -1L;
        this.cachedEntity = null;
        Log.i("userCenterIpc", "clean cache success");
    }




    public int userCenterVersion;

    /**
     * Below 300 the answer comes from AccountAgentBefore300 without the cache; otherwise login
     * needs a non-empty account name and auth token.
     */
    public final boolean isLoggedIn(String packageName) {
        if (userCenterVersion == 0) {
            userCenterVersion = AccountHelper.getUserCenterVersionCode(UcHttpHelper.appContext);
        }
        if (this.userCenterVersion < 300) {
            return new AccountAgentBefore300().isLogin(packageName);
        }
        IpcAccountEntity entity = fetchEntity(packageName);
        return !(entity == null || TextUtils.isEmpty(entity.accountName) || TextUtils.isEmpty(entity.authToken));
    }
}
