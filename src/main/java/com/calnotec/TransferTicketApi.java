/*
 * Declares the Retrofit POST call to api/transfer/generate-authn-ticket, marked NoDynamicHost. It
 * sends an AcGetTicketBean.Request body and returns a Call yielding a CoreResponse of
 * AcGetTicketBean.Response.
 */
package com.calnotec;

import com.platform.account.net.netrequest.annotation.NoDynamicHost;
import com.platform.account.net.netrequest.uc.CoreResponse;
import com.platform.usercenter.movehome.ams.api.bean.AcGetTicketBean;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.Call;

public interface TransferTicketApi {

    /**
     * 生成迁移票据
     *
     * @param body  生成迁移票据的请求参数
     * @return 返回生成票据的结果
     */
    @NoDynamicHost
    @POST(value = "api/transfer/generate-authn-ticket")
    Call<CoreResponse<AcGetTicketBean.Response>> generateAuthnTicket(@Body AcGetTicketBean.Request body);

}
