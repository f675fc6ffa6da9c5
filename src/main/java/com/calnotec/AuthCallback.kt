/*
 * Post-processes the auth response of a sign-in before it reaches the caller. call maps the result
 * code through ResultCodeMapper, logs and traces the outcome, checks the id token and stores the
 * auth data locally. It also reacts to two specific codes, then records the response in the
 * ApiControl sink and forwards it to onResult. If the token fails to parse, call runs again with
 * error -4001, so the sink and onResult see only that error.
 */
package com.calnotec

import android.content.Context
import androidx.transition.y_2
import com.platform.usercenter.account.ams.AcAccountManager
import com.platform.usercenter.account.ams.ITraceUploader
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.ipc.AuthResponse
import com.platform.usercenter.common.util.AcLogUtil
import com.platform.usercenter.common.util.AcRequestHelper
import com.platform.usercenter.account.ams.AcIDAccountManager
import app.thread.AppInfoUtils
import app.trace.TraceChainManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class AuthCallback(
    val traceId: String,
    val context: Context,
    val appId: String,
    val appKey: String,
    val sink: ApiControl,
    val onResult: (AcApiResponse<AuthResponse>) -> Unit
) : AcCallback<AcApiResponse<AuthResponse>> {

    override fun call(response: AcApiResponse<AuthResponse>) {
        // Start time for the trace event. loadTime is read later at the trace call, so the pair
        // spans the code mapping and logging in between.
        val current = System.currentTimeMillis()
        var finalResponse = response
        val finalCode = ResultCodeMapper.mapResultCode(finalResponse.code)
        // A new response is built only when the mapper changes the code, with msg and data carried
        // over. Otherwise the original object passes through untouched.
        if (finalCode != finalResponse.code) {
            finalResponse = AcApiResponse(
                finalCode,
                finalResponse.msg,
                finalResponse.data
            )
        }

        AcLogUtil.i(
            "AcAuthApi",
            "auth finish. response: ${finalResponse.code}, " +
                    "data is null? ${finalResponse.data == null}，" +
                    "traceId: $traceId"
        )
        var dataStr =
            "auth finish, response ${y_2.toJson(
                finalResponse
            )}"
        // The full JSON, tokens included, goes only to AcLogUtil.s. The info log above holds just
        // the code and a null check of the data.
        AcLogUtil.s("AcAuthApi", dataStr)

        TraceChainManager.addEventDefault(
            traceId,
            context, linkedMapOf<String, Any>(
                "bizAppId" to appId,
                "bizAppKey" to appKey,
                "threadId" to Thread.currentThread().id,
                "code" to finalResponse.code
            ).apply {
                // message is added only when present, because the map's values are non-null Any.
                val message = finalResponse.msg
                if (message != null) {
                    set("message", message)
                }
            },
            stayTime = current,
            loadTime = System.currentTimeMillis(),
            "AcAuthApi_response",
            null,
            (finalResponse.data?.let { data ->
                linkedMapOf<String, Any?>(
                    "it" to (data.idToken != null),
                    "at" to (data.accessToken != null),
                    "rt" to (data.refreshToken != null),
                    "ps" to data.pkgSign,
                    "dd" to data.deviceId,
                    "ht" to data.host,
                    "rfe" to data.refreshTokenExp.toString(),
                    "rfad" to data.refreshTokenRfAdv.toString(),
                    "ace" to data.accessTokenExp.toString(),
                    "acad" to data.accessTokenRfAdv.toString()
                )
            } ?: emptyMap<String, Any?>()).toString()
        )

        // 缓存 auth data
        val saveParam = finalResponse.data
        if (saveParam != null) {
            // The data is saved only after its id token parses. On failure call runs again with a
            // -4001 response that has no data, so that pass skips this block. The return keeps the
            // outer pass from recording or forwarding the original response.
            if (!AcRequestHelper.parseIdToken(saveParam)) {
                AcLogUtil.e("AcAuthApi", "it parse error!")
                val illegalIt =
                    AcApiResponse<AuthResponse>(
                        -4001,
                        "Refresh token error: parse id error"
                    )
                call(illegalIt)
                return
            }
            AcRequestHelper.saveAuthLocal(context, saveParam, appId)
        }

        // binder 死亡，上报trace
        if (finalCode == -1002) {
            val pkgName = AppInfoUtils.getPackageName(context)
            val pkgVersion = AppInfoUtils.getVersionName(context)
            val time = System.currentTimeMillis()
            val message = response.msg ?: ""
            val traceUploader: ITraceUploader? = AcAccountManager.getTraceUploader()
            // Without a registered uploader the event is only logged as an error and nothing is
            // uploaded.
            if (traceUploader == null) {
                AcLogUtil.e(
                    "TraceHelper",
                    "binderDepthTrace fail! uploader is null, code: $finalCode, message: $message, traceId: $traceId"
                )
            } else {
                // Formatted with Locale.CHINA, so the MMM month text follows that locale's names.
                val timeStamp = SimpleDateFormat("dd-MMM-yyyy HH:mm:ss:SSS", Locale.CHINA).format(Date(time))
                traceUploader.upload(
                    "3012", "100", "100000", linkedMapOf(
                        "bizAppId" to appId,
                        "bizAppKey" to appKey,
                        "method_id" to "binder_depth",
                        "pkgName" to pkgName,
                        "pkgVersion" to pkgVersion,
                        "sdkVersion" to AcIDAccountManager.getInstance().versionName,
                        "timeStamp" to timeStamp,
                        "code" to finalCode.toString(),
                        "message" to message,
                        "sdk_trace_id" to traceId
                    )
                )
                AcLogUtil.i(
                    "TraceHelper",
                    "binderDepthTrace upload, code: $finalCode, message: $message, traceId: $traceId"
                )
            }
        } else if (finalCode == 4042) {
            // Code 4042 clears the locally cached data for appId through
            // AcRequestHelper.clearCache.
            AcRequestHelper.clearCache(context, appId)
        }

        // Recorded under the key <appId>_auth_api, so appId "123" gives "123_auth_api". The
        // recorded response always carries the mapped code, and recording happens before onResult
        // runs.
        sink.record("${appId}_auth_api", finalResponse)
        onResult.invoke(finalResponse)
    }

}
