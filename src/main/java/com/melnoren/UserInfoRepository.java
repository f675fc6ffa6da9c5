/*
 * Supplies user info for an account by combining the local preference cache and the remote API
 * through a NetworkBoundResource subclass built on each call. The subclass decides when to hit the
 * network from the account fields, the foreground flag and cache expiry. It saves fetched results
 * locally and keys the request by the account's auth token. Results are handed out as
 * CachedLiveData kept in requestCache under that token, so callers who ask while a load is still
 * running share one stream.
 */
package com.melnoren;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.heytap.usercenter.accountsdk.http.AccountApiService;
import com.heytap.usercenter.accountsdk.http.UCProviderRepository;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.heytap.usercenter.accountsdk.model.IpcAccountEntity;
import com.platform.usercenter.basic.core.mvvm.CachedLiveData;
import com.platform.usercenter.basic.core.mvvm.CoreResponse;
import com.platform.usercenter.basic.core.mvvm.LiveDataCache;
import com.platform.usercenter.basic.core.mvvm.Resource;

/**
 * 用户信息Repository
 */
public class UserInfoRepository {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static UserInfoRepository instance;

    /**
     * 本地数据源
     */
    private final LocalUserInfoDataSource localSource;
    /**
     * 网络数据源
     */
    private final RemoteUserInfoDataSource remoteSource;
    /**
     * 防抖缓存Map，用于缓存相同请求的LiveData，减少重复请求
     */
    private final LiveDataCache requestCache;

    private UserInfoRepository(LocalUserInfoDataSource localSource,
                               RemoteUserInfoDataSource remoteSource) {
        this.localSource = localSource;
        this.remoteSource = remoteSource;
        this.requestCache = new LiveDataCache();
    }

    /**
     * 获取Repository实例,使用单例模式创建
     *
     * @return Repository实例
     */
    public static UserInfoRepository getInstance() {
        if (null == instance) {
            instance = new UserInfoRepository(new LocalUserInfoDataSource(), new RemoteUserInfoDataSource(
                    UCProviderRepository.provideAccountService(AccountApiService.class)));
        }
        return instance;
    }

    /**
     * 获取用户信息
     *
     * @param account 参数
     * @return 用户信息
     */
    public LiveData<Resource<BasicUserInfo>> getUserInfo(final boolean foreground,
                                                   final IpcAccountEntity account) {

        // 匿名子类分别处理“本地数据库”和“网络”
        NetworkBoundResource<BasicUserInfo, BasicUserInfo> mediator = new NetworkBoundResource<BasicUserInfo, BasicUserInfo>() {

            @MainThread
            @NonNull
            @Override
            public LiveData<BasicUserInfo> loadFromDb() {
                return localSource.loadUserInfo(account);
            }

            @Override
            public void saveCallResult(BasicUserInfo response) {
                localSource.saveUserInfo(account, response);
            }

            @Override
            public String getCacheKey() {
                // The auth token doubles as the request key: createRequest passes it straight to
                // fetchUserInfo.
                return account.authToken;
            }

            @MainThread
            @NonNull
            @Override
            public LiveData<CoreResponse<BasicUserInfo>> createRequest(String cacheKey) {
                return remoteSource.fetchUserInfo(cacheKey);
            }

            @Override
            public boolean shouldFetch(@Nullable BasicUserInfo data) {
                Log.i("userCenterIpc", "UserInfoRepository" + "shouldFetch start foreground = " + foreground);
                boolean fetchNet = false;
                // When there is no cached data, a fetch is always made.
                if (data == null) {
                    fetchNet = true;
                    Log.i("userCenterIpc", "UserInfoRepository" + "shouldFetch end basicUserinfo == null ");
                    return fetchNet;
                }
                // In the background, a different ssoid in the cache and the account triggers a
                // fetch. If either ssoid is empty, this check is skipped.
                if (!foreground
                        && !TextUtils.isEmpty(data.ssoid)
                        && !TextUtils.isEmpty(account.ssoid)
                        && !TextUtils.equals(data.ssoid, account.ssoid)) {
                    // 切换账号
                    return true;
                }
                // The field names cross: the cached userName is compared with the account's
                // accountName, and the cached accountName with showUserName. Any mismatch forces a
                // fetch, in the foreground or not.
                boolean userFiledEqual =
                        TextUtils.equals(data.userName, account.accountName)
                                && TextUtils.equals(data.accountName, account.showUserName)
                                && TextUtils.equals(data.avatarUrl, account.avatar);
                if (!userFiledEqual) {
                    Log.i("userCenterIpc", "UserInfoRepository" + "shouldFetch end fieldEqual not equal userNameEquals = " + TextUtils.equals(data.userName, account.accountName) + ", accountNameEquals = " + TextUtils.equals(data.accountName, account.showUserName) + ", avatarUrlEquals = " + TextUtils.equals(data.avatarUrl, account.avatar));
                    return true;
                }
                // Expiry only matters in the foreground. With validTime set ten minutes after
                // saving, a foreground call eleven minutes later fetches, while a background call
                // with matching fields keeps the cache.
                if (foreground && data.validTime < System.currentTimeMillis()) {
                    // 前台且缓存过期时刷新
                    fetchNet = true;
                } else {
                    fetchNet = false;
                }
                Log.i("userCenterIpc", "UserInfoRepository" + "shouldFetch end fetch = " + fetchNet);
                return fetchNet;
            }
        };
        // handle() starts the load before the cache lookup, so a new load begins even when an
        // existing LiveData is returned below.
        mediator.handle();
        LiveData liveData = mediator.asLiveData();
        // 防抖缓存Map，用于缓存相同请求的LiveData，减少重复请求
        CachedLiveData<Resource<BasicUserInfo>> userInfoLiveData =
                (CachedLiveData<Resource<BasicUserInfo>>) requestCache.cache.get("queryUserInfo" + account.authToken);
        // 状态 3 表示加载中
        if (userInfoLiveData == null || userInfoLiveData.getValue() == null || userInfoLiveData.getValue().status
                != 3) {
            userInfoLiveData = new CachedLiveData(requestCache, liveData);
            requestCache.cache.put("queryUserInfo" + account.authToken, userInfoLiveData);
        }
        return userInfoLiveData;
    }

}
