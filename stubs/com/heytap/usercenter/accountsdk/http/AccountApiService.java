// Stand-in for the account SDK's user-info service (Retrofit interface).
package com.heytap.usercenter.accountsdk.http;

import androidx.lifecycle.LiveData;

import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.platform.usercenter.basic.core.mvvm.Resource;
import com.platform.usercenter.basic.core.mvvm.CoreResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AccountApiService {
    @POST("api/user/basic-info")
    LiveData<Resource<CoreResponse<BasicUserInfo>>> queryUserInfo(@Body AccountBasicParam param);
}
