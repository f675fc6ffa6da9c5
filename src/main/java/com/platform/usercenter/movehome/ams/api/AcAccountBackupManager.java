/*
 * Exposes static entry points for account backup tickets: saving a ticket, logging in with one,
 * fetching an encrypted guid and requesting a service ticket. The save, login and guid calls go
 * over IPC through AcRequestHelper.requestIpc, each with an operation code and the app's basic
 * info, and they read the static context stored by init, so init must run first. requestTicket
 * instead validates its inputs on a pool thread, signs a request with locally stored auth data and
 * the app key, and calls the auth host over Retrofit. loginByTicket, requestEncryptGuid,
 * requestTicket and saveTicket return after only a log line when given a null callback.
 */
package com.platform.usercenter.movehome.ams.api;

import android.content.Context;
import android.text.TextUtils;

import callback.CallbackRouter;

import com.platform.usercenter.common.data.AcAppInfo;
import com.calnotec.TransferTicketApi;
import com.calnotec.AcNetworkManager;
import com.platform.usercenter.account.ams.AcAccountConfig;
import com.platform.usercenter.account.ams.AcAccountManager;
import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.bean.AcEncryptGuidResponse;
import com.platform.usercenter.account.ams.bean.AcSaveTicketRequestBean;
import com.platform.usercenter.account.ams.bean.AcSaveTicketResponse;
import com.platform.usercenter.account.ams.bean.AcTicketLoginResponse;
import com.platform.usercenter.account.ams.ipc.AuthResponse;
import com.platform.usercenter.account.ams.ipc.BasicInfoBean;
import com.platform.usercenter.account.ams.ipc.IpcRequest;
import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.common.util.AcLogUtil;
import com.platform.usercenter.common.util.AcRequestHelper;
import com.platform.usercenter.movehome.ams.api.bean.AcGetTicketBean;

import uc.helper.UcHttpHelper;

import app.thread.AppInfoUtils;
import app.thread.ThreadPoolUtils;

import app.util.CommonUtils;

/**
 * 备份账号api
 */
@Keep
public class AcAccountBackupManager {

    private static final String TAG = "AcAccountBackupManager";
    /**
     * Application context stored by init; loginByTicket, requestEncryptGuid and saveTicket read
     * it, so calling them before init passes a null context to the IPC layer.
     */
    private static Context mContext;

    /**
     * Public pass-through to onTicketResponse; neither the callback nor the response is checked,
     * so both must be non-null.
     */
    public static void handleTicketResponse(AcCallback<AcApiResponse<AcGetTicketBean.Response>> callback, AcApiResponse<AcGetTicketBean.Response> response) {
        onTicketResponse(callback, response);
    }

    /**
     * Initialises the HTTP helper with the given context, then keeps only the application context
     * in the static field.
     */
    public static void init(Context context) {
        UcHttpHelper.init(context);
        mContext = context.getApplicationContext();
    }

    /**
     * Normalises a ticket reply. A success that carries data is re-issued as code -200 with
     * message "Success" and the same data. Any other reply keeps its own code and message but has
     * its data set to null.
     */
    private static void onTicketResponse(AcCallback<AcApiResponse<AcGetTicketBean.Response>> callback, AcApiResponse<AcGetTicketBean.Response> acApiResponse) {
        if (acApiResponse.isSuccess() && acApiResponse.getData() != null) {
            callback.call(new AcApiResponse(-200, "Success", acApiResponse.getData()));
        } else {
            callback.call(new AcApiResponse<AcGetTicketBean.Response>(acApiResponse.getCode(), acApiResponse.getMsg(), null));
        }
    }

    /**
     * 登录ticket
     *
     * @param callback 回调
     */
    public static void loginByTicket(AcCallback<AcApiResponse<Object>> callback) {
        if (callback == null) {
            AcLogUtil.i(TAG, "ticket and callback can't be null");
            return;
        }
        IpcRequest ipcRequest = new IpcRequest();
        // Operation code -1005 is sent without setting a payload, and the reply is parsed as
        // AcTicketLoginResponse.
        ipcRequest.code = -1005;
        AcRequestHelper.requestIpc(mContext, ipcRequest,
                AppInfoUtils.getBasicInfo(mContext), AcTicketLoginResponse.class, "", new AcCallback<AcApiResponse<AcTicketLoginResponse>>() {
                    @Override
                    public void call(AcApiResponse<AcTicketLoginResponse> acApiResponse) {
                        AcLogUtil.i(TAG, "loginByTicket : code= " + acApiResponse.getCode() + " msg= " + acApiResponse.getMsg());
                        // Only the code and message are forwarded; the parsed login data is
                        // discarded.
                        AcApiResponse<Object> response = new AcApiResponse<Object>(acApiResponse.getCode(), acApiResponse.getMsg(), null);
                        callback.call(response);
                    }
                });
    }

    public static void requestEncryptGuid(AcCallback<AcApiResponse<String>> callback) {
        if (callback == null) {
            AcLogUtil.i(TAG, "callback can't be null");
            return;
        }
        // 加密guid 方案处理
        IpcRequest ipcRequest = new IpcRequest();
        // Operation code -1006; the reply is parsed as AcEncryptGuidResponse.
        ipcRequest.code = -1006;
        BasicInfoBean basicInfoBean = AppInfoUtils.getBasicInfo(mContext);
        AcRequestHelper.requestIpc(mContext, ipcRequest, basicInfoBean, AcEncryptGuidResponse.class, "", new AcCallback<AcApiResponse<AcEncryptGuidResponse>>() {
            @Override
            public void call(AcApiResponse<AcEncryptGuidResponse> response) {
                AcLogUtil.i(TAG, "requestEncryptGuid: " + response.getMsg());
                // On success with data, the callback receives only the encryptGuid string.
                // Otherwise it gets the same code and message with null data.
                if (response.isSuccess() && response.getData() != null) {
                    callback.call(new AcApiResponse<String>(response.getCode(), response.getMsg(), response.getData().encryptGuid));
                } else {
                    callback.call(new AcApiResponse<String>(response.getCode(), response.getMsg(), null));
                }
            }
        });
    }

    /**
     * Builds the TransferTicketApi Retrofit interface for the given domain, sends
     * generateAuthnTicket with the request, and routes the outcome to the callback through a
     * CallbackRouter.
     */
    private static void requestServiceTicket(Context context, String serviceDomain, AcGetTicketBean.Request request, AcCallback<AcApiResponse<AcGetTicketBean.Response>> callback) {
        final TransferTicketApi transferTicketApi = AcNetworkManager.getInstance(context).getRetrofitApi(serviceDomain, TransferTicketApi.class);
        AcNetworkManager.getInstance(context).handleRetrofitCall(transferTicketApi.generateAuthnTicket(request), null, new CallbackRouter(6, callback));
    }

    /*
     * 申请ST
     * */

    /**
     * @param context         上下文
     * @param guid            guid
     * @param encryptGuid     guid加密明文数据
     * @param isPasswordVerified  是否走了锁屏验证
     * @param token           TK
     * @param appid           appid
     * @param acApiCallback   回调
     */
    public static void requestTicket(Context context, String guid, String encryptGuid, boolean isPasswordVerified, String token, String appid, AcCallback<AcApiResponse<AcGetTicketBean.Response>> acApiCallback) {
        // All checks and the network call run on a pool thread, so the callback is invoked off the
        // caller's thread, even for validation errors.
        ThreadPoolUtils.executeOnPool(new Runnable() {
            @Override
            public void run() {
                // Checks run in this order and only the first failure is reported: context -7010,
                // guid -7007, token -7008, appid -7009, then password verification -7002. For
                // example, with both an empty guid and an empty token, the callback gets only
                // -7007. encryptGuid is not checked here.
                if (acApiCallback == null) {
                    AcLogUtil.i(TAG, "callback can't be null");
                    return;
                }
                if (context == null) {
                    AcLogUtil.i(TAG, "context can't be null");
                    acApiCallback.call(new AcApiResponse(-7010, "The context can't be null", null));
                    return;
                }
                if (TextUtils.isEmpty(guid)) {
                    AcLogUtil.i(TAG, "guid can't be null");
                    acApiCallback.call(new AcApiResponse(-7007, "The guid can't be null", null));
                    return;
                }
                if (TextUtils.isEmpty(token)) {
                    AcLogUtil.i(TAG, "token can't be null");
                    acApiCallback.call(new AcApiResponse(-7008, "The token can't be null", null));
                    return;
                }

                if (TextUtils.isEmpty(appid)) {
                    AcLogUtil.i(TAG, "appid can't be null");
                    acApiCallback.call(new AcApiResponse(-7009, "The appid can't be null", null));
                    return;
                }

                if (!isPasswordVerified) {
                    AcLogUtil.i(TAG, "Password verify failed");
                    acApiCallback.call(new AcApiResponse(-7002, "Screen lock password verify fail", null));
                    return;
                }
                AcLogUtil.i(TAG, "isPasswordVerified : " + isPasswordVerified + " appid: " + appid);

                String pkgSign = "";
                // The locally stored auth record for the appid supplies both the package signature
                // and the host. pkgSign stays empty if the record or its signature is absent.
                AuthResponse authBean = AcRequestHelper.readAuthLocal(context, appid);
                if (authBean != null && authBean.getPkgSign() != null) {
                    pkgSign = authBean.getPkgSign();
                }
                AcAccountConfig acAccountConfig = AcAccountManager.getConfig(appid);
                // A missing account config yields an empty app key, which still goes into both the
                // signature and the request.
                String appKey = acAccountConfig != null ? acAccountConfig.getAppKey() : "";
                // 签名
                String sign = AppInfoUtils.buildSign(context, appid, appKey, pkgSign, encryptGuid);
                AcGetTicketBean.Request request = new AcGetTicketBean.Request(token, guid, sign, appKey, AcAppInfo.toJson(AcAppInfo.getAppInfo(context)));
                // The request is built before this check, but a missing auth record ends the flow
                // with -202 and no network call, since there is no host to send to.
                if (authBean == null) {
                    acApiCallback.call(new AcApiResponse(-202, "Auth token is null", null));
                    return;
                }
                // The host from the auth record becomes the Retrofit service domain.
                requestServiceTicket(context, authBean.getHost(), request, acApiCallback);
            }
        });
    }

    /**
     * 存储ticket
     *
     * @param ticket   存储的ticket
     * @param callback 回调
     */
    public static void saveTicket(String ticket, boolean isFresh, AcCallback<AcApiResponse<Object>> callback) {
        if (callback == null) {
            AcLogUtil.i(TAG, "callback can't be null");
            return;
        }

        // TextUtils.isEmpty covers both null and empty, so either is rejected with -7006 before
        // any IPC.
        if (TextUtils.isEmpty(ticket)) {
            AcLogUtil.i(TAG, "ticket can't be empty");
            callback.call(new AcApiResponse(-7006, "The ticket can't be null", null));
            return;
        }
        AcLogUtil.i(TAG, "" + isFresh);
        // The ticket and the isFresh flag travel as a JSON payload under operation code -1004.
        AcSaveTicketRequestBean bean = new AcSaveTicketRequestBean(ticket, isFresh);
        String data = CommonUtils.toJson(bean);
        IpcRequest ipcRequest = new IpcRequest();
        ipcRequest.code = -1004;
        ipcRequest.payload = data;
        AcRequestHelper.requestIpc(mContext, ipcRequest, AppInfoUtils.getBasicInfo(mContext), AcSaveTicketResponse.class, "", new AcCallback<AcApiResponse<AcSaveTicketResponse>>() {
            @Override
            public void call(AcApiResponse<AcSaveTicketResponse> acApiResponse) {
                AcLogUtil.i(TAG, "saveTicket : code= " + acApiResponse.getCode() + " msg= " + acApiResponse.getMsg());
                // As with loginByTicket, the parsed save response is dropped and only the code and
                // message reach the caller.
                AcApiResponse<Object> response = new AcApiResponse<Object>(acApiResponse.getCode(), acApiResponse.getMsg(), null);
                callback.call(response);
            }
        });
    }
}
