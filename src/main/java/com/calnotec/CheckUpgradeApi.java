/*
 * Declares the Retrofit POST call to uc/v1/verification/check-upgrade. It sends the app id and key
 * as the X-Biz-AppId and X-Biz-AppKey headers with the request object as the body, and returns a
 * Call yielding an AcIdSdkNetResponse that wraps AcCheckUpgradeResponse.
 */
package com.calnotec;

import com.oplus.account.netrequest.annotation.AcNeedEncrypt;
import com.platform.usercenter.account.ams.apis.beans.AcCheckUpgradeRequest;
import com.platform.usercenter.account.ams.apis.beans.AcCheckUpgradeResponse;
import com.platform.usercenter.common.net.newnet.data.AcIdSdkNetResponse;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.Call;

public interface CheckUpgradeApi {

    /**
     * 检查升级接口
     *
     * @param request 请求参数，封装了多个请求参数
     * @return 检查升级返回结果
     */
    @AcNeedEncrypt(version = "v1")
    @POST("uc/v1/verification/check-upgrade")
    Call<AcIdSdkNetResponse<AcCheckUpgradeResponse, Object>> checkUpgrade(@Header("X-Biz-AppId") String appId, @Header("X-Biz-AppKey") String appKey, @Body AcCheckUpgradeRequest request);

}
