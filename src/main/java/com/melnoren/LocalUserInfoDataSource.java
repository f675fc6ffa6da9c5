/*
 * Reads and writes cached BasicUserInfo in account preferences through AccountPrefUtils, keyed per
 * account. Both methods derive the key the same way. saveUserInfo stamps an expiry time that
 * shouldFetch in UserInfoRepository compares with the clock.
 */
package com.melnoren;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.heytap.usercenter.accountsdk.helper.AccountPrefUtils;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.heytap.usercenter.accountsdk.model.IpcAccountEntity;
import com.platform.usercenter.basic.core.mvvm.ComputedLiveData;

import com.platform.usercenter.common.util.AcLogUtil;
import uc.helper.UcHttpHelper;

/**
 * 本地用户信息数据源
 */
class LocalUserInfoDataSource {

    public LocalUserInfoDataSource() {
    }

    /**
     * 加载用户信息
     *
     * @param account 账户信息
     * @return ams用户信息
     */
    public LiveData<BasicUserInfo> loadUserInfo(final IpcAccountEntity account) {
        // The lookup runs inside the compute method of ComputedLiveData, and the returned LiveData
        // carries its result. A null result means there was no account or no usable key, or
        // whatever AccountPrefUtils returned.
        return new ComputedLiveData<BasicUserInfo>() {

            @Override
            public BasicUserInfo compute() {
                if (account == null) {
                    return null;
                }
                String cacheKey = null;
                if (!TextUtils.isEmpty(account.accountName)) {
					cacheKey = account.accountName;
                }
                // ssoid is checked after accountName, so it wins when both are set. With
                // accountName a and ssoid b the key is b; with only accountName a the key is a.
                if (!TextUtils.isEmpty(account.ssoid)) {
					cacheKey = account.ssoid;
                }
                if (TextUtils.isEmpty(cacheKey)) {
                    AcLogUtil.i("LocalUserInfoDataSource", "cacheKey is null");
                    return null;
                }
                return AccountPrefUtils.getUserInfo(UcHttpHelper.appContext, cacheKey);
            }
        }.getLiveData();

    }

    /**
     * 保存用户信息
     *
     * @param account 账号信息
     * @param data    用户信息
     */
    public void saveUserInfo(final IpcAccountEntity account, BasicUserInfo data) {
        // A null result is ignored, leaving any earlier cache entry as it was.
        if (data == null) {
            return;
        }
        String cacheKey = null;
        if (!TextUtils.isEmpty(account.accountName)) {
            cacheKey = account.accountName;
        }
        if (!TextUtils.isEmpty(account.ssoid)) {
            cacheKey = account.ssoid;
        }
        if (TextUtils.isEmpty(cacheKey)) {
            AcLogUtil.i("LocalUserInfoDataSource", "cacheKey is null");
            return;
        }
        AcLogUtil.i("LocalUserInfoDataSource", "save data success");
        // 缓存的有效时间为10分钟
        data.validTime = System.currentTimeMillis() + 10 * 60 * 1000L;
        AccountPrefUtils.saveUserInfo(UcHttpHelper.appContext, cacheKey, data);
    }


}
