/*
 * Implements an account client for one app id that hands out access tokens, profile data and an
 * id, choosing between cached auth data, a token refresh and a new login. Each network operation
 * goes through one ApiRequestManager, whose timeout comes from the app's AcAccountConfig, and runs
 * under a fresh trace id that also tags the log lines. Login and refresh record a start entry on a
 * trace chain, then wrap the caller's callback so the end entry and finishTrace run before the
 * caller gets the result. The blocking token call waits on the async one, which reads the login
 * status and the local auth cache and converts AuthResponse results into AcAccountToken responses.
 */
package com.calnotec

import android.app.Activity
import android.content.Context
import androidx.annotation.WorkerThread
import androidx.transition.y_2
import app.account.client.ApiRequestManager
import app.thread.ResultCallback
import app.thread.ThreadPoolUtils
import app.trace.CoroutineUtils
import app.trace.TraceChainManager
import com.platform.usercenter.account.ams.AcAccountConfig
import com.platform.usercenter.account.ams.AcAccountManager
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.bean.AcLoginParam
import com.platform.usercenter.account.ams.ipc.AcAccountInfo
import com.platform.usercenter.account.ams.ipc.AuthResponse
import com.platform.usercenter.common.util.AcLogUtil
import com.platform.usercenter.common.util.AcRequestHelper
import java.lang.ref.WeakReference
import java.util.Collections

/**
 * Client for platform account
 */
internal class InnerAccountClient(private val appId: String, private var mContext: Context) : BaseAccountClient(mContext) {
    /**
     * Shared by every network path in this class, so they all use the same timeout, and
     * getAccountToken uses that timeout as its own wait limit.
     */
    private val requestExecutor: ApiRequestManager
    /**
     * Created on first use; it serves both the local auth cache reads and the login request.
     */
    private val authCache by lazy {
        AcAuthApi()
    }
    /**
     * Created on first use, only when a refresh actually runs.
     */
    private val refreshApi by lazy {
        RefreshTokenApi()
    }
    private val profileApi by lazy {
        ProfileApi()
    }

    init {
        requestExecutor = ApiRequestManager("AcInnerAccountClient", appId).apply {
            // Reads the config at construction time only, so a later config change does not alter
            // the timeout; with no config for appId the library default applies.
            timeout = AcAccountManager.getConfig(appId)?.timeout ?: AcAccountConfig.DEFAULT_REQ_TIMEOUT
        }
    }

    override fun getAccountInfo(callback: AcCallback<AcApiResponse<AcAccountInfo>>) {
        val context = mContext
        val networkManager = AcNetworkManager.getInstance(context)
        TraceChainManager.submitUpload(context, networkManager) // 每次请求触发上报
        // One id ties the executor's request, the profile call and the log line to the same trace.
        val traceId = CoroutineUtils.genUniqueId()
        requestExecutor.executeAsync("REQUEST_ACCOUNT_INFO", traceId, callback) { req ->
            val config = AcAccountManager.getConfig(appId)
            val appKey = config?.appKey ?: ""
            // A missing config gives an empty app key rather than failing; req.call hands the
            // result back through the executor to the caller's callback.
            profileApi.getAccountInfo(mContext, appId, appKey, traceId) {
                AcLogUtil.i(TAG, "getAccountInfo response ${it.code}, appId: $appId, traceId: $traceId")
                req.call(it)
            }
        }
    }

    @WorkerThread
    override fun getAccountToken(): AcApiResponse<AcAccountToken> {
        // Runs the check before any blocking, so a main-thread call returns -3002 at once instead
        // of waiting up to the timeout.
        if (ThreadPoolUtils.isMainThread()) {
            AcLogUtil.e(TAG, "getAccountToken error: main thread")
            return AcApiResponse(-3002,
                "Can't invoke getAccountToken in main thread! Please use getAccountTokenAsync or invoke in worker thread", null)
        }
        // Blocks this worker thread until getAccountTokenAsync delivers a result through
        // submitter, for at most requestExecutor.timeout; when runInBlock yields null, a -214
        // response is returned instead.
        val response = ThreadPoolUtils.runInBlock(requestExecutor.timeout) { submitter: ResultCallback<AcApiResponse<AcAccountToken>> ->
            getAccountTokenAsync(object : AcCallback<AcApiResponse<AcAccountToken>> {
                override fun call(data: AcApiResponse<AcAccountToken>) {
                    submitter.onResult(data)
                }
            })
        } ?: AcApiResponse(-214, "unknown inner error happened", null)
        AcLogUtil.i(TAG, "getAccountToken response on thread: ${Thread.currentThread().id}, " +
                "code: ${response.code}, appId: $appId")
        val context = mContext
        val networkManager = AcNetworkManager.getInstance(context)
        // The trace upload happens after the token result is known, so its time is not counted in
        // the wait above.
        TraceChainManager.submitUpload(context, networkManager) // 每次请求触发上报
        return response
    }

    override fun getAccountTokenAsync(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        val loginStatus = AcLoginStatusUtils.getLoginStatus(mContext)
        val authResponse = authCache.getLocalAuthResponse(mContext,appId)
        AcLogUtil.s(TAG, "getAccountTokenAsync cache ${y_2.toJson(authResponse)}, appId: $appId")
        AcLogUtil.i(TAG, "loginStatus $loginStatus, has cache? ${authResponse.isSuccess}")
        // Any failed result from login or refresh reaches the caller as -202 with a null token, so
        // the original failure code shows only in this log.
        val innerCallback = object : AcCallback<AcApiResponse<AcAccountToken>> {
            override fun call(data: AcApiResponse<AcAccountToken>) {
                AcLogUtil.s(TAG, "getAccountTokenAsync callback ${y_2.toJson(data)}, appId: $appId")
                AcLogUtil.i(TAG, "getAccountTokenAsync callback code: ${data.code}, data is null? ${data.data == null}")
                if (data.isSuccess) {
                    callback.call(data)
                } else {
                    callback.call(AcApiResponse(-202, "Auth token is null", null))
                }
            }
        }
        // Login status 1 with no usable cache goes straight to login; status 2 with cached data
        // clears the stored auth data and reports -202; every other case is decided from the
        // cached expiry times below.
        if (loginStatus == 1 && !authResponse.isSuccess) {
            AcLogUtil.i(TAG, "getAccountTokenAsync to login")
            login(mContext, false, innerCallback)
        } else if (loginStatus == 2 && authResponse.isSuccess && authResponse.data != null) {
            AcLogUtil.i(TAG, "getAccountTokenAsync， ac logout, clear")
            AcRequestHelper.clearAuthData(mContext)
            callback.call(AcApiResponse(-202, "Auth token is null", null))
        } else {
            if (authResponse.isSuccess && authResponse.data != null) {
                val authData = authResponse.data
                val refreshTokenExp = authData?.refreshTokenExp ?: 0L
                val accessTokenExp = authData?.accessTokenExp ?: 0L
                // 提前刷新量以秒计，换算为毫秒
                val refreshTokenGap = refreshTokenExp - ((authData?.refreshTokenRfAdv
                        ?: 0L) * 1000)
                val accessTokenGap = accessTokenExp - ((authData?.accessTokenRfAdv
                        ?: 0L) * 1000)
                // Example: accessTokenExp 10,000,000 ms with accessTokenRfAdv 300 gives
                // accessTokenGap 9,700,000; at now 9,800,000 the token is refreshed early even
                // though it has not expired. A negative gap, such as an exp of 0 with a nonzero
                // advance, skips every check and returns the cache as it is.
                if (refreshTokenGap >= 0 && accessTokenGap >= 0) {
                    // Both exp times 0 with both advances 0 leave both gaps at 0, which passes the
                    // check above and forces a refresh.
                    if (refreshTokenExp == 0L && accessTokenExp == 0L) {
                        AcLogUtil.i(TAG, "getAccountTokenAsync refreshTokenExp=0 ,  to refresh")
                        refreshAccountToken(mContext, false, innerCallback)
                    } else {
                        val now = System.currentTimeMillis()
                        AcLogUtil.d(TAG, "now $now, refreshTokenGap $refreshTokenGap, accessTokenGap $accessTokenGap")
                        // The refresh token is checked first, because once it is past its gap a
                        // refresh cannot help and only a new login renews both tokens.
                        if (now >= refreshTokenGap) {
                            AcLogUtil.i(TAG, "getAccountTokenAsync rf exp, to login")
                            login(mContext, false, innerCallback)
                        } else if (now >= accessTokenGap) {
                            AcLogUtil.i(TAG, "getAccountTokenAsync ac exp, to refresh")
                            refreshAccountToken(mContext, false, innerCallback)
                        } else {
                            AcLogUtil.i(TAG, "getAccountTokenAsync callback finish")
                            callback.call(toAccountToken(authResponse))
                        }
                    }
                } else {
                    AcLogUtil.i(TAG, "getAccountTokenAsync expTime is null, return")
                    callback.call(toAccountToken(authResponse))
                }
            } else {
                AcLogUtil.i(TAG, "getAccountTokenAsync no cache")
                callback.call(AcApiResponse(-202, "Auth token is null", null))
            }
        }
    }

    override fun getId(): AcApiResponse<String> {
        val response = profileApi.getIdLocal(mContext,appId)
        AcLogUtil.i(TAG, "getId response on ${Thread.currentThread().id}, code: ${response.code}, appId: $appId")
        return response
    }

    /**
     * Only checks that cached data is present; expiry times and isSuccess are not considered, so
     * an expired token still counts as existing.
     */
    override fun isTokenExist(): Boolean {
        val loginStatus = AcLoginStatusUtils.getLoginStatus(mContext)
        // Status 2 wipes the stored auth data as a side effect, so later cache reads find nothing.
        if (loginStatus == 2) {
            AcLogUtil.i(TAG, "isTokenExist， ac logout, clear")
            AcRequestHelper.clearAuthData(mContext)
            return false
        }
        val response = authCache.getLocalAuthResponse(mContext,appId)
        val isExist = response.data != null
        AcLogUtil.i(TAG, "isTokenExist $isExist")
        return isExist
    }

    override fun login(context: Context, isShowPage: Boolean, callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        AcLogUtil.i(TAG, "common login")
        // A null AcLoginParam means loginInner receives no extra login parameters.
        loginWithParam(context, isShowPage, null, callback)
    }

    override fun loginWithParam(context: Context, isShowPage: Boolean, request: AcLoginParam?, callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        AcLogUtil.i(TAG, "loginWithParam request == $request")
        val startTime = System.currentTimeMillis()
        val traceId = CoroutineUtils.genUniqueId()
        val config = AcAccountManager.getConfig(appId)
        // The chain is keyed by this call's traceId, so the start entry added below and the end
        // entry in innerCallback go to the same trace.
        val chain = TraceChainManager.getOrCreateChain(traceId, appId)

        // 回调封装，包裹自动上报日志
        val innerCallback = object : AcCallback<AcApiResponse<AcAccountToken>> {
            override fun call(response: AcApiResponse<AcAccountToken>) {
                val appKey = config?.appKey ?: ""
                val responseParam = CoroutineUtils.buildBizParams(response.code, appId, appKey, response.msg)
                chain.add(mContext, responseParam,
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        "AcInnerAccountClient_login_response",
                        "end", null, CoroutineUtils.getTokenParams(response.data).toString(), response.isSuccess)
                // 校验上报
                val networkManager = AcNetworkManager.getInstance(mContext)
                // Passes !isSuccess, so a failed login is marked as such when the trace is
                // finished.
                TraceChainManager.finishTrace(mContext, networkManager, traceId, !response.isSuccess)
                // 回调登录结果
                callback.call(response)
            }
        }
        val loginStartParams = mutableMapOf<String, Any?>("bizAppId" to appId, "bizAppKey" to (config?.appKey ?: ""), "threadId" to Thread.currentThread().id)
        chain.add(mContext, loginStartParams, startTime, System.currentTimeMillis(),
                "AcInnerAccountClient_login", "start",
                Collections.singletonMap("isShowPage", isShowPage.toString()).toString(), null)

        // The command suffix is 1 when the caller passed an Activity and 0 for any other Context.
        val commandType = "REQUEST_AUTH_SIGN_IN_${if (context is Activity) "1" else "0"}"
        requestExecutor.executeAsync(commandType ,traceId, innerCallback) { req ->
            val authContext = WeakReference(context)
            // Reading the property here creates the lazy AcAuthApi if getAccountTokenAsync has not
            // done so already.
            val authCache = this.authCache
            val contextNew = mContext
            // Login uses the app id and key from the config, both empty when no config exists,
            // while the log lines keep using the constructor's appId.
            val appIdNew = config?.appId ?: ""
            val appKeyNew = config?.appKey ?: ""
            authCache.loginInner(authContext, contextNew, appIdNew, appKeyNew, isShowPage, traceId, request) {
                AcLogUtil.i(TAG, "login response ${it.code}, appId: $appId, traceId: $traceId")
                req.call(toAccountToken(it))
            }
        }

    }

    override fun refreshToken(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        // The public refresh passes true for isRefreshOldToken, whereas the refresh triggered from
        // getAccountTokenAsync passes false.
        refreshAccountToken(mContext, true, callback)
    }

    private fun refreshAccountToken(context: Context, isRefreshOldToken: Boolean,
                                    callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        val traceId = CoroutineUtils.genUniqueId()
        val config = AcAccountManager.getConfig(appId)
        val chain = TraceChainManager.getOrCreateChain(traceId, appId)

        // 回调封装
        val startTime = System.currentTimeMillis()
        val innerCallback = object : AcCallback<AcApiResponse<AcAccountToken>> {
            override fun call(response: AcApiResponse<AcAccountToken>) {
                // 自动上报日志
                val appKey = config?.appKey ?: ""
                val responseParam = CoroutineUtils.buildBizParams(response.code, appId, appKey, response.msg)
                // Records against the context argument, while finishTrace below uses mContext.
                chain.add(context, responseParam,
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        "AcInnerAccountClient_refreshToken_response",
                        "end", null, CoroutineUtils.getTokenParams(response.data).toString(), response.isSuccess)
                val networkManager = AcNetworkManager.getInstance(mContext)
                TraceChainManager.finishTrace(mContext, networkManager, traceId, !response.isSuccess)
                callback.call(response)
            }
        }
        val params = mutableMapOf<String, Any?>(
                "bizAppId" to appId,
                "bizAppKey" to (config?.appKey ?: ""),
                "threadId" to Thread.currentThread().id)
        chain.add(context, params, startTime, System.currentTimeMillis(), "AcInnerAccountClient_refreshToken", "start", null, null)

        requestExecutor.executeAsync("REQUEST_REFRESH_TOKEN", traceId, innerCallback) { req ->
            val refreshApi = this.refreshApi
            val appIdNew = config?.appId ?: ""
            val appKeyNew = config?.appKey ?: ""
            refreshApi.refreshAccountToken(context, appIdNew, appKeyNew, traceId, isRefreshOldToken) {
                AcLogUtil.i(TAG, "refreshToken response ${it.code}, appId: $appId, traceId: $traceId")
                // toAccountToken converts the refresh result before the executor hands it to
                // innerCallback, so the caller sees AcAccountToken, not AuthResponse.
                req.call(toAccountToken(it))
            }
        }
    }

    /**
     * On success the token fields are copied from the AuthResponse, with a null id becoming an
     * empty string; on failure the code and msg are kept and the data is null.
     */
    private fun toAccountToken(response: AcApiResponse<AuthResponse?>): AcApiResponse<AcAccountToken> {
        return if (response.isSuccess) AcApiResponse(response.code,
                data = AcAccountToken(response.data!!.accessToken, response.data!!.deviceId, (response.data!!.id ?: ""),
                        response.data!!.brand, response.data!!.country, response.data!!.idc))
        else AcApiResponse(response.code, response.msg, null)
    }

    companion object {
        private const val TAG = "AcInnerAccountClient"
    }
}
