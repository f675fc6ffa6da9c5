package com.calnotec;

import com.platform.account.net.netrequest.annotation.NoDynamicHost;
import com.platform.account.net.netrequest.uc.CoreResponse;
import com.platform.usercenter.movehome.ams.api.bean.AcGetTicketBean;

import http.BodyParam;
import http.PostRequest;
import netcall.CallResult;

/**
 * Posts the ticket request and wraps the result in CoreResponse; the call is marked NoDynamicHost.
 */
public interface TransferTicketApi {

    /**
     * 生成迁移票据
     *
     * @param body  生成迁移票据的请求参数
     * @return 返回生成票据的结果
     */
    @NoDynamicHost
    @PostRequest(value = "api/transfer/generate-authn-ticket")
    CallResult<CoreResponse<AcGetTicketBean.Response>> generateAuthnTicket(@BodyParam AcGetTicketBean.Request body);

}
