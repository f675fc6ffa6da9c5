/*
 * Refreshes an app's stored sign-in by posting the old access and refresh tokens to the token
 * service and passing the outcome to a callback. refreshAccountToken reads the cached AuthResponse
 * and calls refreshToken through a RefreshResponseHandler, which saves any returned AuthResponse
 * and records the reply in the shared feqController. refreshToken checks the user id, signs and
 * sends the request, and writes masked trace events before and after it. It then maps the server
 * reply either to -200 with a new AuthResponse or to the server's own code. Failures also upload a
 * network trace after the callback has run.
 */
package com.calnotec

import android.content.Context
import app.thread.AppInfoUtils
import com.platform.usercenter.account.ams.AcAccountManager
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.apis.beans.AcRefreshTokenResponse
import com.platform.usercenter.account.ams.apis.beans.RefreshTokenRequest
import com.platform.usercenter.account.ams.ipc.AuthResponse
import com.platform.usercenter.common.util.AcLogUtil
import com.platform.usercenter.common.util.AcRequestHelper
import com.platform.usercenter.account.ams.AcIDAccountManager
import app.trace.TraceChainManager
import androidx.transition.y_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RefreshTokenApi {

    /**
     * This companion field is shared by every RefreshTokenApi. If it is set to null, each refresh
     * gets a fresh ApiControl, so nothing recorded is kept between calls.
     */
    companion object {
        @Deprecated("")
        var feqController:ApiControl? = ApiControl();
    }

    /**
     * Refreshes the cached sign-in of appId; without one the answer is -202.
     */
    fun refreshAccountToken(
        context: Context,
        appId: String,
        appKey: String,
        traceId: String,
        isRefreshOldToken: Boolean,
        callback: (AcApiResponse<AuthResponse?>) -> Unit
    ) {
        val authCache = AcRequestHelper.readAuthLocal(context, appId)
        if (authCache == null) {
            callback(AcApiResponse(-202, "Auth token is null"))
            return
        }
        // The handler saves and records every reply and then runs this lambda. The lambda calls
        // RefreshOldTokenCallback only when isRefreshOldToken is true, and it always calls the
        // caller's callback last.
        refreshToken(context, authCache, appId, appKey, traceId,
            RefreshResponseHandler(traceId, context, appId, feqController ?: ApiControl()) { response ->
                if (isRefreshOldToken) {
                    RefreshOldTokenCallback().call(response)
                }
                callback(response)
            })
    }

    /**
     * Hides a token's text but keeps its length: null or "" gives "empty", and "abcdef" gives
     * "***(6)". Every token written to a trace passes through here.
     */
    private fun maskToken(token: String?): String =
        if (token.isNullOrEmpty()) "empty" else "***(${token.length})"

    /**
     * Each path through this method, including the early id check and every branch of the reply
     * lambda, hands one AcApiResponse to callback. Only the success branch carries data.
     */
    @Suppress("LongParameterList")
    fun refreshToken(
        context: Context,
        authCache: AuthResponse,  // old token
        bizAppId: String,
        bizAppKey: String,
        traceId: String,
        callback: (AcApiResponse<AuthResponse?>) -> Unit
    ) {
        val startReqTimeMs = System.currentTimeMillis()
        var lazy = AppInfoUtils.getLazyInfo()

        // The sign combines the app id and key with the pkgSign and deviceId stored in the cached
        // sign-in.
        val sign = AppInfoUtils.buildSign(context, bizAppId, bizAppKey, authCache.pkgSign, authCache.deviceId)
        val userId = authCache.id
        // When the cached id is empty, authCache is passed to parseIdToken. If that returns true,
        // authCache is saved again under bizAppId.
        if (userId.isNullOrEmpty() && AcRequestHelper.parseIdToken(authCache)) {
            AcRequestHelper.saveAuthLocal(context, authCache, bizAppId)
        }
        // The id is read again after parseIdToken because that call received the same object. If
        // the id is still empty, the callback gets -4001 and no request is sent.
        val tempUserId = authCache.id
        if (tempUserId.isNullOrEmpty()) {
            AcLogUtil.e(
                "AcRefreshTokenApi", "refreshToken error: parse id error!" +
                        "traceId: $traceId"
            )
            callback(AcApiResponse<AuthResponse?>(-4001, "Refresh token error: parse id error"))
            return
        }
        // The timestamp comes from ServerTimeHelper. The same value is formatted again later in
        // the failure trace.
        val request =  RefreshTokenRequest(
            bizAppKey, tempUserId, sign, authCache.accessToken, authCache.refreshToken,
            ServerTimeHelper.getInstance(context).getTimestamp()
        )
        val host = authCache.host
        val map1 = mapOf("bizAppId" to bizAppId, "bizAppKey" to bizAppKey, "host" to host)
        val sdkTracePrevEventTime = System.currentTimeMillis()
        val methodName = "AcRefreshTokenApi_request"
        // The request trace keeps the user id in clear but masks both tokens.
        val methodParams = mapOf(
            "i" to tempUserId,
            "at" to maskToken(request.accessToken),
            "rt" to maskToken(request.refreshToken)
        )
        TraceChainManager.addEventDefault(
            traceId, context, map1, startReqTimeMs, sdkTracePrevEventTime,
            methodName, methodParams.toString(), null
        )

        // The Retrofit service is built for authCache.host, the same host that goes into the trace
        // maps.
        val service = AcNetworkManager.getInstance(context)
            .getRetrofitApi(authCache.host, RefreshTokenService::class.java)

        // The SDK version header takes its value from AcIDAccountManager, while "X-ID-SDK-VERSION"
        // is a fixed string.
        val header = HashMap<String,String>()
        header["X-BIZ-PACKAGE"] = AppInfoUtils.getPackageName(context)
        header["X-BIZ-VERSION"] = AppInfoUtils.getVersionName(context)
        header["X-BIZ-APPKEY"] = bizAppKey
        header["X-SDK-VERSION"] = AcIDAccountManager.getInstance().versionName
        header["X-SDK-TYPE"] = "ID_SDK"
        header["X-ID-SDK-VERSION"] = "10301"
        val uploadCall = service.refresh(header, request)
        // The reply arrives in the lambda below. A code of 4043 clears all stored auth data
        // through clearAuthData before anything is logged and before callback runs.
        AcLogUtil.s("AcRefreshTokenApi", "refresh token request, timestamp: ${request.timestamp}, traceId: $traceId")
        // 开始请求
        AcNetworkManager.getInstance(context).handleRetrofitCall(uploadCall, traceId) { response: AcApiResponse<AcRefreshTokenResponse?> ->
            if (response.code == 4043) AcRequestHelper.clearAuthData(context)
                .also { AcLogUtil.d("AcRefreshTokenApi", "accountStateHandle NET_ACCOUNT_EXPIRED") }
            AcLogUtil.s("AcRefreshTokenApi", "refresh token response code: " + response.code + ", msg: " + response.msg)
            AcLogUtil.i("AcRefreshTokenApi", "refresh token response, code " + response.code + ", data is null? " + (response.data == null))

            // 记录数据
            val code = response.code
            val message = response.msg
            // The id of the thread running this lambda goes into the response trace.
            val tid = Thread.currentThread().id
            val map1 = mutableMapOf(
                    "bizAppId" to bizAppId,
                    "bizAppKey" to bizAppKey,
                    "threadId" to tid,
                    "code" to code
            )
            // The map's values are inferred as non-null Any, so a null msg is left out instead of
            // being stored.
            if (message != null) {
                map1["message"] = message
            }
            val sdkTracePrevEventTime = System.currentTimeMillis()
            val responseTime = System.currentTimeMillis()
            // Token summary for the response trace: an empty map without data, {token=empty}
            // without v3TokenResp, and otherwise masked it/at/rt. A null idToken becomes "" and so
            // shows as "empty".
            var map2 = if (response.data != null) {
                val v3TokenResp = response.data!!.v3TokenResp
                if (v3TokenResp == null)
                    mapOf("token" to "empty")
                else {
                    val idToken = if (v3TokenResp.idToken == null) "" else v3TokenResp.idToken!!
                    val accessToken = v3TokenResp.accessToken
                    val refreshToken = v3TokenResp.refreshToken
                    mapOf(
                        "it" to maskToken(idToken),
                        "at" to maskToken(accessToken),
                        "rt" to maskToken(refreshToken)
                    )
                }
            } else mapOf()
            val methodName = "AcRefreshTokenApi_response"
            TraceChainManager.addEventDefault(traceId, context, map1, sdkTracePrevEventTime,
                responseTime, methodName, null, map2.toString())

            // A successful reply without data still reaches the caller as a failure. The callback
            // gets the server code and msg with no data, so the handler saves nothing.
            if (response.isSuccess) {
                val tmpAuth: AuthResponse?
                if (response.data == null) {
                    AcLogUtil.e("AcRefreshTokenApi", "refresh token error")
                    callback(AcApiResponse<AuthResponse?>(response.code, response.msg))

                    // The trace parameters hold the masked old tokens plus pkgSign and deviceId.
                    // They are passed to y_2.toJson and sent as "params".
                    val temp = RefreshTraceBean(
                        maskToken(authCache.accessToken),
                        maskToken(authCache.refreshToken), authCache.pkgSign,
                        authCache.deviceId
                    )
                    val tempParam = y_2.toJson(temp)
                    val lazyInfo = AppInfoUtils.getBasicInfo(context)
                    val tempHost = authCache.host
                    val pkgName1 = lazyInfo.pkgName
                    val pkgVersion = lazyInfo.pkgVersion
                    val timeStamp = request.timestamp
                    val errorCode = response.code
                    val message = if (response.msg == null) "none" else response.msg
                    // The callback has already run, so any exception thrown while uploading is
                    // only logged and cannot change what the caller got.
                    try {
                        // 功能处理
                        val traceUploader = AcAccountManager.getTraceUploader()
                        // Without a trace uploader the event is only logged, not sent.
                        if (traceUploader == null) {
                            AcLogUtil.e(
                                "TraceHelper", "networkErrorTrace fail! uploader is null, code: " +
                                        "$errorCode, message: $message, traceId: $traceId"
                            )
                        } else {
                            // timeStamp is the request's server timestamp, formatted as
                            // day-month-year with milliseconds using Locale.CHINA. The code is
                            // sent as a string.
                            val data = mutableMapOf(
                                "bizAppId" to bizAppId,
                                "bizAppKey" to bizAppKey,
                                "method_id" to "refreshApi",
                                "params" to tempParam,
                                "host" to tempHost,
                                "pkgName" to pkgName1,
                                "pkgVersion" to pkgVersion,
                                "sdkVersion" to AcIDAccountManager.getInstance().versionName,
                                "timeStamp" to SimpleDateFormat("dd-MMM-yyyy HH:mm:ss:SSS", Locale.CHINA).format(Date(timeStamp)),
                                "code" to errorCode.toString(),
                                "message" to message,
                                "sdk_trace_id" to traceId
                            )
                            traceUploader.upload("3012", "106", "AccountSdk_network", data)
                            AcLogUtil.i(
                                "TraceHelper", "networkErrorTrace upload, code: " +
                                        "$errorCode, message: $message, traceId: $traceId"
                            )
                        }

                    } catch (e: Exception) {
                        AcLogUtil.e("TraceHelper", "networkErrorTrace upload failed, traceId: $traceId")
                    }
                } else {
                    // 解析成新token
                    val data = response.data!!
                    val v3TokenResp = data.v3TokenResp
                    AcLogUtil.i("AcRefreshTokenApi", "refresh token success, v3TokenResp is null? " + (v3TokenResp == null))
                    // New tokens and expiry fields come from the reply. idToken falls back to the
                    // cached one when the reply has none, and pkgSign, deviceId and host are
                    // carried over from the cache.
                    if (v3TokenResp != null) {
                        tmpAuth = AuthResponse(
                            v3TokenResp.idToken ?: authCache.idToken,
                            v3TokenResp.accessToken,
                            v3TokenResp.refreshToken,
                            authCache.pkgSign,
                            authCache.deviceId,
                            authCache.host,
                            v3TokenResp.accessTokenExp,
                            v3TokenResp.refreshTokenExp,
                            v3TokenResp.accessTokenRfAdv,
                            v3TokenResp.refreshTokenRfAdv
                        )
                        // id, brand, country and idc are not constructor arguments, so they are
                        // copied after construction; the saved sign-in keeps them only because of
                        // this.
                        tmpAuth.id = authCache.id
                        tmpAuth.brand = authCache.brand
                        tmpAuth.country = authCache.country
                        tmpAuth.idc = authCache.idc
                    } else {
                        // Without v3TokenResp the cached sign-in is passed on unchanged. The
                        // handler then saves that same object again.
                        tmpAuth = authCache
                        AcLogUtil.i("AcRefreshTokenApi", "Refresh token finish: Tokens are not expired! traceId: $traceId")
                    }
                    // -200 is the code passed onward for success, with tmpAuth as data for the
                    // handler to save.
                    callback(AcApiResponse<AuthResponse?>(-200, data = tmpAuth))
                }

            } else {
                // A non-success reply passes the server code and msg on without data, then uploads
                // the same network trace as the data-less branch above.
                AcLogUtil.e("AcRefreshTokenApi", "refresh token error")
                callback(AcApiResponse<AuthResponse?>(response.code, response.msg))

                val temp = RefreshTraceBean(
                    maskToken(authCache.accessToken),
                    maskToken(authCache.refreshToken), authCache.pkgSign,
                    authCache.deviceId
                )
                val tempParam = y_2.toJson(temp)
                val lazyInfo = AppInfoUtils.getBasicInfo(context)
                val tempHost = authCache.host
                val pkgName1 = lazyInfo.pkgName
                val pkgVersion = lazyInfo.pkgVersion
                val timeStamp = request.timestamp
                val errorCode = response.code
                val message = if (response.msg == null) "none" else response.msg
                try {
                    // 功能处理
                    val traceUploader = AcAccountManager.getTraceUploader()
                    if (traceUploader == null) {
                        AcLogUtil.e(
                            "TraceHelper", "networkErrorTrace fail! uploader is null, code: " +
                                    "$errorCode, message: $message, traceId: $traceId"
                        )
                    } else {
                        val data = mutableMapOf(
                            "bizAppId" to bizAppId,
                            "bizAppKey" to bizAppKey,
                            "method_id" to "refreshApi",
                            "params" to tempParam,
                            "host" to tempHost,
                            "pkgName" to pkgName1,
                            "pkgVersion" to pkgVersion,
                            "sdkVersion" to AcIDAccountManager.getInstance().versionName,
                            "timeStamp" to SimpleDateFormat("dd-MMM-yyyy HH:mm:ss:SSS", Locale.CHINA).format(Date(timeStamp)),
                            "code" to errorCode.toString(),
                            "message" to message,
                            "sdk_trace_id" to traceId
                        )
                        traceUploader.upload("3012", "106", "AccountSdk_network", data)
                        AcLogUtil.i(
                            "TraceHelper", "networkErrorTrace upload, code: " +
                                    "$errorCode, message: $message, traceId: $traceId"
                        )
                    }

                } catch (e: Exception) {
                    // Upload errors only produce this log line, since the caller already has its
                    // result.
                    AcLogUtil.e("TraceHelper", "networkErrorTrace upload failed, traceId: $traceId")
                }
            }
        }
    }

}
