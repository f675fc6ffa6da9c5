/*
 * Fetches basic user info from the account API. fetchUserInfo wraps the queryUserInfo call in a
 * NetworkResource, whose createCall builds the request body from the access token. It returns the
 * LiveData of that resource's response.
 */
package com.melnoren;

import androidx.lifecycle.LiveData;

import com.heytap.usercenter.accountsdk.http.AccountApiService;
import com.heytap.usercenter.accountsdk.http.AccountBasicParam;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.platform.usercenter.basic.core.mvvm.Resource;
import com.platform.usercenter.basic.core.mvvm.CoreResponse;
import com.platform.usercenter.basic.core.mvvm.NetworkResource;

/**
 * 远程获取用户信息数据源
 */
class RemoteUserInfoDataSource {

    private final AccountApiService api;

    public RemoteUserInfoDataSource(AccountApiService api) {
        this.api = api;
    }

    /**
     * 获取用户信息
     *
     * @param token token:access_token
     */
    public LiveData<CoreResponse<BasicUserInfo>> fetchUserInfo(final String token) {
        return new NetworkResource<BasicUserInfo>() {

            @Override
            public LiveData<Resource<CoreResponse<BasicUserInfo>>> createCall() {
                final AccountBasicParam accountBasicParamRequestBody = new AccountBasicParam(token);
                return api.queryUserInfo(accountBasicParamRequestBody);
            }
        }.asLiveData();
    }
}
