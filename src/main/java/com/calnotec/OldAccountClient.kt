/*
 * Serves account info, tokens, IDs, login and token refresh through the account SDK's AccountAgent
 * calls, and reports each result as an AcApiResponse to an AcCallback. Every asynchronous request
 * gets a fresh trace id and runs through the shared requester under a named request key, and each
 * path checks the login state before it queries the SDK. Sign-in paths first call initSdk, which
 * saves the current SDK config in sdkConfig and installs one carrying an AccountExtension with the
 * chosen show-page flag. SignInCallback puts the saved config back when the request finishes.
 * SignInCallback builds the token results for sign-in, refresh and token queries, while account
 * info is mapped inline.
 */
package com.calnotec

import android.annotation.SuppressLint
import android.content.Context
import app.account.client.ApiRequestManager
import com.heytap.usercenter.accountsdk.AccountAgent
import com.heytap.usercenter.accountsdk.AccountAgentClient
import com.heytap.usercenter.accountsdk.AccountSDKConfig
import com.heytap.usercenter.accountsdk.http.AccountNameTask
import com.heytap.usercenter.accountsdk.model.SignInAccount
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.bean.AcLoginParam
import com.platform.usercenter.account.ams.ipc.AcAccountInfo
import com.platform.usercenter.common.util.AcLogUtil
import foreground.ForegroundMonitor
import app.thread.ThreadPoolUtils
import app.trace.CoroutineUtils

class OldAccountClient(context: Context) : BaseAccountClient(context) {
    /**
     * The REQUEST_* strings are the names passed to requester.executeAsync and handed to
     * SignInCallback for its log lines.
     */
    companion object Factory {
        private const val TAG = "AcOldAccountClient"
        @SuppressLint("StaticFieldLeak")
        private var instance: OldAccountClient? = null
        private const val REQUEST_AUTH_SIGN_IN = "REQUEST_AUTH_SIGN_IN"
        private const val REQUEST_GET_ACCOUNT = "REQUEST_GET_ACCOUNT"
        private const val REQUEST_GET_USER_INFO = "REQUEST_GET_USER_INFO"
        private const val REQUEST_REFRESH_TOKEN = "REQUEST_REFRESH_TOKEN"

        // Below this account app version a sign-in without showing the page is not possible
        private const val FIX_IS_SHOW_PAGE_ERROR_VERSION = 82300

        /**
         * Creation uses double-checked locking, so only the first call's context is kept; later
         * calls return the same instance whatever context they pass.
         */
        fun getInstance(context: Context): OldAccountClient =
            instance ?: synchronized(this) {
                instance ?: OldAccountClient(context).also {
                    instance = it
                }
            }

        /**
         * This must run right before reqSignInAccount. It records the config currently installed
         * so SignInCallback can restore it, then installs a copy whose extension answers
         * isShowAcPage with isShowPage.
         */
        private fun OldAccountClient.initSdk(isShowPage: Boolean) {
            sdkConfig = AccountAgentClient.get().config
            val config = AccountAgentClient.get().config.newBuilder()
                .extension(AccountExtension(isShowPage))
                .create()
            AccountAgentClient.get().init(config)
        }

        /**
         * Centralises result building so that token query, login and refresh all map SDK results
         * the same way.
         */
        private fun createSignInCallback(
            client: OldAccountClient,
            traceId: String,
            requestName: String,
            callback: AcCallback<Any>,
        ): AccountNameTask.onReqAccountCallback<SignInAccount> {
            return SignInCallback(requestName, traceId, client, callback)
        }
    }

    /**
     * This is the context from the first getInstance call. login instead uses its own context
     * argument for its version check, login check and sign-in.
     */
    private var appContext = context

    // Config in use before a sign-in replaced it; restored once the request finishes
    var sdkConfig: AccountSDKConfig? = null
    internal val requester = ApiRequestManager(TAG, "")

    /**
     * Moves the work to the pool when called on the main thread; otherwise it runs on the caller's
     * thread.
     */
    override fun getAccountInfo(callback: AcCallback<AcApiResponse<AcAccountInfo>>) {
        if (ThreadPoolUtils.isMainThread()) {
            AcLogUtil.i(TAG, "run getAccountInfo on new thread")
            ThreadPoolUtils.executeOnPool { realGetAccountInfo(callback) }
        } else {
            realGetAccountInfo(callback)
        }
    }

    private fun realGetAccountInfo(callback: AcCallback<AcApiResponse<AcAccountInfo>>) {
        val traceId = CoroutineUtils.genUniqueId()
        requester.executeAsync(REQUEST_GET_USER_INFO, traceId, callback) {
            // When not logged in, -202 is answered at once and getSignInAccount is never called.
            val isLogin = AccountAgent.isLogin(appContext, "")
            AcLogUtil.i(TAG, "realGetAccountInfo, isLogin? $isLogin，traceId: $traceId")
            if (!isLogin) {
                it.call(AcApiResponse<Any>(-202, "Auth token is null"))
                return@executeAsync
            }
            AccountAgent.getSignInAccount(appContext, "", object : AccountNameTask.onReqAccountCallback<SignInAccount> {
                override fun onReqStart() {
                    AcLogUtil.i(TAG, "realGetAccountInfo start..traceId: $traceId")
                }

                override fun onReqFinish(data: SignInAccount?) {
                    AcLogUtil.s(TAG, "request realGetAccountInfo finish, data: $data，traceId: $traceId")
                    AcLogUtil.i(TAG, "request realGetAccountInfo finish, data is null? ${data == null}，traceId: $traceId")
                    // There are three outcomes: no data gives -1006, a not-logged-in result gives
                    // its code mapped through ResultCodeMapper, and otherwise a success carries
                    // the mapped user fields.
                    if (data == null) {
                        it.call(AcApiResponse(-1006, "Ipc response data is null", null))
                    } else if (!data.isLogin) {
                        val mappedCode = ResultCodeMapper.mapResultCode(data.resultCode)
                        val msg = data.resultMsg ?: ""
                        AcLogUtil.e(TAG, "request realGetAccountInfo fail, code: ${mappedCode}, msg: $msg，traceId: $traceId")
                        it.call(AcApiResponse(mappedCode, msg, null))
                    } else {
                        AcLogUtil.i(TAG, "realGetAccountInfo success，traceId: $traceId")
                        val userInfo = data.userInfo
                        // Missing user fields default to empty strings for the four constructor
                        // values and to null for the rest.
                        val accountInfo =
                            AcAccountInfo(userInfo?.avatarUrl ?: "", userInfo?.userName ?: "", userInfo?.accountName ?: "", userInfo?.ssoid ?: "")
                                .apply {
                                    sex = userInfo?.gender
                                    classifyByAge = userInfo?.classifyByAge
                                    status = userInfo?.status
                                    maskedMobile = userInfo?.boundPhone
                                    maskedEmail = userInfo?.boundEmail
                                    country = userInfo?.country
                                    // This is true only when userInfo exists and does not ask for
                                    // a name change; a null userInfo gives false.
                                    isNameHasModified = userInfo != null && !userInfo.userNameNeedModify
                                    registerTime = userInfo?.registerTime
                                }
                        it.call(AcApiResponse(-200, "Success", accountInfo))
                    }
                }

                override fun onReqLoading() {
                    AcLogUtil.i(TAG, "realGetAccountInfo loading..traceId: $traceId")
                }
            })
        }
    }

    /**
     * This is the synchronous variant. It refuses the main thread with -3002; otherwise it waits
     * through runInBlock, given requester.timeout, for getAccountTokenAsync's result.
     */
    override fun getAccountToken(): AcApiResponse<AcAccountToken> {
        if (ThreadPoolUtils.isMainThread()) {
            AcLogUtil.e(TAG, "getAccountToken error: main thread")
            return AcApiResponse(
                -3002,
                "Can't invoke getAccountToken in main thread! Please use getAccountTokenAsync or invoke in worker thread",
                null
            )
        }
        return ThreadPoolUtils.runInBlock(requester.timeout) {
            getAccountTokenAsync { data -> it.onResult(data) }
        } ?: AcApiResponse<AcAccountToken>(-214, "unknown inner error happened").also {
            AcLogUtil.e(TAG, "getAccountToken error, data is null")
        }
    }

    /**
     * Only checks login locally; no token is fetched.
     */
    override fun isTokenExist(): Boolean {
        return AccountAgent.isLogin(appContext, "")
    }

    override fun getAccountTokenAsync(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        val traceId = CoroutineUtils.genUniqueId()
        // Uses getSignInAccount and never calls initSdk, so the current config stays in place.
        // SignInCallback still reinstalls sdkConfig if one was saved earlier.
        requester.executeAsync(REQUEST_GET_ACCOUNT, traceId, callback) {
            val isLogin = AccountAgent.isLogin(appContext, "")
            AcLogUtil.i(TAG, "getAccountTokenAsync, isLogin? $isLogin，traceId: $traceId")
            if (!isLogin) {
                it.call(AcApiResponse(-202, "Auth token is null", null))
                return@executeAsync
            }
            AccountAgent.getSignInAccount(
                appContext,
                "",
                createSignInCallback(this, traceId, REQUEST_GET_ACCOUNT, it)
            )
        }
    }

    /**
     * A synchronous lookup with no thread check: it returns -202 without an account entity, -1006
     * when the entity's ssoid is null, and otherwise -200 with the ssoid.
     */
    override fun getId(): AcApiResponse<String> {
        val accountEntity = AccountAgent.getAccountEntity(appContext, "")
        return if (accountEntity == null) {
            AcLogUtil.e(TAG, "getId failed! User didn't login")
            AcApiResponse(-202, "Auth token is null")
        } else {
            val id = accountEntity.ssoid
            if (id == null) {
                AcLogUtil.e(TAG, "getId failed! id is null")
                AcApiResponse(-1006, "Id is null")
            } else {
                AcLogUtil.i(TAG, "getId success")
                AcApiResponse(-200, data = id)
            }
        }
    }

    override fun login(
        context: Context,
        isShowPage: Boolean,
        callback: AcCallback<AcApiResponse<AcAccountToken>>,
    ) {
        // Example: with the account app at version 82000 and isShowPage false, a logged-in user
        // gets a plain token query and a logged-out user gets -2007. At 82300 or above, or when
        // isShowPage is true, realIsShowPage equals isShowPage and sign-in proceeds.
        val realIsShowPage = if (AcApkUtils.getAccountPkgVersion(context) < FIX_IS_SHOW_PAGE_ERROR_VERSION && !isShowPage) {
            if (AccountAgent.isLogin(context, "")) {
                AcLogUtil.i(TAG, "account isLogin, start getAccountToken")
                getAccountTokenAsync(callback);
                return
            } else {
                AcLogUtil.i(TAG, "account isUnLogin, isShowPage needs to be set to true")
                callback.call(AcApiResponse(-2007, "Not show page", null))
                return
            }
        } else {
            isShowPage
        }
        val traceId = CoroutineUtils.genUniqueId()
        // initSdk runs inside the request block, so the config swap happens right before the
        // sign-in it applies to.
        requester.executeAsync(REQUEST_AUTH_SIGN_IN, traceId, callback) {
            initSdk(realIsShowPage)
            AccountAgent.reqSignInAccount(
                context,
                "",
                createSignInCallback(this, traceId, REQUEST_AUTH_SIGN_IN, it)
            )
        }
    }

    override fun loginWithParam(
        context: Context,
        isShowPage: Boolean,
        param: AcLoginParam,
        callback: AcCallback<AcApiResponse<AcAccountToken>>,
    ) {
        // param is ignored, so the behaviour is exactly that of login.
        AcLogUtil.i(TAG, "not support login with param, just common login")
        login(context, isShowPage, callback)
    }

    override fun refreshToken(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        val traceId = CoroutineUtils.genUniqueId()
        // A refresh needs the app in the foreground (-207 otherwise) and a logged-in account (-202
        // otherwise).
        requester.executeAsync(REQUEST_REFRESH_TOKEN, traceId, callback) { it ->
            if (!ForegroundMonitor.Holder.instance.isForeground()) {
                AcLogUtil.e(TAG, "refreshToken failed, app is in background，traceId: $traceId")
                it.call(AcApiResponse<Any>(-207, "Can't refresh token in background"))
                return@executeAsync
            }
            val isLogin = AccountAgent.isLogin(appContext, "")
            AcLogUtil.i(TAG, "refreshToken, isLogin? $isLogin，traceId: $traceId")
            if (!isLogin) {
                it.call(AcApiResponse<Any>(-202, "Auth token is null"))
                return@executeAsync
            }
            // Signs in again with the show-page flag false, and the token comes back through
            // SignInCallback.
            initSdk(false)
            AccountAgent.reqSignInAccount(
                appContext,
                "",
                createSignInCallback(this, traceId, REQUEST_REFRESH_TOKEN, it)
            )
        }
    }

    override fun switchEnv(env: Int, isTest: Boolean?): Boolean {
        // Returns true whatever the base class does.
        super.switchEnv(env, isTest)
        return true
    }
}
