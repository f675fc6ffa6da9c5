/*
 * Implements AccountClient by forwarding each call to a delegate client that withClient picks anew
 * on every call. A guest session goes to a lazily built GuestAccountClient. When BinderProvider
 * reports a provider, calls go to a lazily built InnerAccountClient. Otherwise the call uses
 * OldAccountClient.getInstance(context), after its requester timeout is set from this appId's
 * config. On that last path, an eligible call first tries to load an agent class by reflection and
 * register it with AccountAgent, and if that fails the caller gets code -212 instead. Callback
 * methods report failure through their callback, while synchronous methods fold it into their
 * return value.
 */
package com.calnotec

import app.account.client.AccountClient
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.heytap.usercenter.accountsdk.AccountAgent
import com.heytap.usercenter.accountsdk.AccountAgentClient
import com.heytap.usercenter.accountsdk.AccountAgentInterface
import com.heytap.usercenter.accountsdk.AccountSDKConfig
import app.util.CommonUtils
import com.platform.usercenter.account.ams.AcAccountConfig
import com.platform.usercenter.account.ams.AcAccountManager
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.bean.AcLoginParam
import com.platform.usercenter.account.ams.ipc.AcAccountInfo
import com.platform.usercenter.common.constants.AcConstants
import com.platform.usercenter.common.util.AcLogUtil
import java.util.Locale

/**
 * A full wrapper of AccountClient.
 * 职责: 分发客户端, 并且实现客户端的功能.
 * 分发策略为: 1. 如果是游客, 直接使用游客的客户端; 2.如果 AccountEnv 为 sdk 模式，则直接使用内部sdkClient; 3.否则, 判断是否有 Op 账号客户端，有就用 Op 账号相关客户端.
 */
internal class AccountClientWrapper(private val appId: String, mContext: Context) : AccountClient {

    private var context: Context = mContext
    private var opAgent: AccountAgentInterface? = null
    /**
     * Neither delegate is built until a call actually routes to it, so a wrapper that only serves
     * one path never creates the other.
     */
    private val guestClient = lazy { GuestAccountClient() }
    private val sdkClient = lazy { InnerAccountClient(appId, context) }

    /** The op-account agent is taken over the own-account one when the SDK runs for the oversea op. */
    private val preferOpAccount: Boolean
        get() = AccountAgentClient.get().config?.overseaOp == true

    /**
     * Builds the shared agent client config only when none exists yet, so an existing config is
     * never replaced.
     */
    private fun initOpAgent(context: Context) {
        if (AccountAgentClient.get().config == null) {
            AccountAgentClient.get().init(AccountSDKConfig.Builder().context(context).create())
        }
    }

    /**
     * Every path ends in exactly one of the two lambdas: action on the chosen client, or onFailure
     * when loading the agent fails.
     */
    private fun withClient(onFailure: (Int, String) -> Unit, action: (AccountClient) -> Unit) {
        // The guest check comes before everything else, so a guest never reaches the provider
        // check or the agent setup.
        if (AcAccountManager.isGuest() || AccountAgent.isGuest(null)) {
            action(guestClient.value)
        } else {
            when {
                BinderProvider.isProviderExist(context) -> {
                    action(sdkClient.value)
                }
                else -> {
                    when {
                        // This block runs only while opAgent is still null, the hashed upper-cased
                        // Build.BRAND matches the fixed digest, and the package is installed. A
                        // hashing error is logged and counts as no match. When the block is
                        // skipped, control drops straight to the OldAccountClient dispatch below.
                        opAgent == null && (try {
                            TextUtils.equals(
                                "5836b6c1f251363d1ebc8e1c2e1fb9b9",
                                CommonUtils.md5Hex(Build.BRAND.uppercase(Locale.getDefault()))
                            )
                        } catch (e: Throwable) {
                            AcLogUtil.e("AcApkUtils", "isOpDevice failed $e")
                            false
                        }) && AcApkUtils.isPackageInstalled(context, AcConstants.PACKAGE_NAME_OPS_ACCOUNT) -> {
                            AcLogUtil.i(
                                "AcClientWrapper",
                                "try to init opAgent"
                            )

                            // A missing config for this appId counts as false.
                            val isHt = AcAccountManager.getConfig(appId)?.isOpHeytap ?: false

                            // Must run before preferOpAccount is read below, because that getter
                            // reads the config this call may create; before it exists the getter
                            // yields false.
                            initOpAgent(context)

                            AcLogUtil.i(
                                "AcClientWrapper",
                                "initOpAgent，try to initial opAgent, isHt? $isHt"
                            )

                            try {
                                // Only preferOpAccount false with isHt false takes the no-arg
                                // class. Any other pair takes the Boolean constructor with !isHt,
                                // e.g. preferOpAccount true and isHt false passes true, while isHt
                                // true passes false.
                                opAgent = when {
                                    (!preferOpAccount && !isHt) -> {
                                        AcLogUtil.i(
                                            "AcClientWrapper",
                                            "initOpAgent，try to init opOwn"
                                        )
                                        Class.forName("com.heytap.opsdk.OPOwnAccountAgentWrapper")
                                            .newInstance() as AccountAgentInterface
                                    }
                                    else -> {
                                        AcLogUtil.i(
                                            "AcClientWrapper",
                                            "initOpAgent，try to init opAccount"
                                        )
                                        Class.forName("com.heytap.OPAccountAgentWrapper")
                                            .getConstructor(Boolean::class.java)
                                            .newInstance(!isHt) as AccountAgentInterface
                                    }
                                }

                                // opAgent is assigned before register runs, so if register throws
                                // the field stays set and later calls skip this whole block.
                                AccountAgent.register(context, opAgent)
                            } catch (e: Throwable) {
                                AcLogUtil.e(
                                    "AcClientWrapper",
                                    "find opAgent error! $e"
                                )
                                // After a failed load opAgent may still be null, so the next call
                                // tries again. Returning here means action is not run, and the
                                // caller sees only this code.
                                onFailure(
                                    -212,
                                    "Please implement oplus_auth sdk!"
                                )
                                return
                            }
                        }

                    }

                    // The timeout is written onto the requester before every dispatch on this
                    // path, using DEFAULT_REQ_TIMEOUT when the appId has no config.
                    val timeout = AcAccountManager.getConfig(appId)?.timeout ?: AcAccountConfig.DEFAULT_REQ_TIMEOUT
                    OldAccountClient.getInstance(context).requester.timeout = timeout
                    action(OldAccountClient.getInstance(context))
                }
            }
        }
    }


    override fun getAccountInfo(callback: AcCallback<AcApiResponse<AcAccountInfo>>) {
        withClient({ code, msg -> callback.call(AcApiResponse(code, msg)) }) {
            it.getAccountInfo(callback)
        }
    }

    override fun getAccountToken(): AcApiResponse<AcAccountToken> {
        // The -213 default is returned only if neither lambda assigns result. A failure replaces
        // it with the onFailure code, and a dispatched call replaces it with the delegate's
        // response.
        var result: AcApiResponse<AcAccountToken> = AcApiResponse(
            -213,
            "Can't get a correct client"
        )
        // Reading result right after withClient works only because both lambdas run inside
        // withClient before it returns.
        withClient({ code, msg ->
            result = AcApiResponse(code, msg)
        }) {
            result = it.getAccountToken()
        }
        return result
    }

    override fun getAccountTokenAsync(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        withClient({ code, msg -> callback.call(AcApiResponse(code, msg)) }) {
            it.getAccountTokenAsync(callback)
        }
    }

    override fun getH5Token(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        withClient({ code, msg -> callback.call(AcApiResponse(code, msg)) }) {
            it.getH5Token(callback)
        }
    }

    override fun getId(): AcApiResponse<String> {
        // Same pattern as getAccountToken: -213 unless a lambda assigns result first.
        var result: AcApiResponse<String> = AcApiResponse(
            -213,
            "Can't get a correct client"
        )
        withClient({ code, msg ->
            result = AcApiResponse(code, msg)
        }) {
            result = it.getId()
        }
        return result
    }

    override fun getSdkToken(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        withClient({ code, msg -> callback.call(AcApiResponse(code, msg)) }) {
            it.getSdkToken(callback)
        }
    }

    /**
     * A failed agent load gives false, the same value as no token, so callers cannot tell the two
     * cases apart here.
     */
    override fun isTokenExist(): Boolean {
        var result = false
        withClient({ code, msg ->
            result = false
        }) {
            result = it.isTokenExist()
        }
        return result
    }

    override fun login(context: Context, isShowPage: Boolean, callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        withClient({ code, msg -> callback.call(AcApiResponse(code, msg)) }) {
            it.login(context, isShowPage, callback)
        }
    }

    override fun loginWithParam(context: Context, isShowPage: Boolean, param: AcLoginParam?, callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        withClient({ code, msg -> callback.call(AcApiResponse(code, msg)) }) {
            it.loginWithParam(context, isShowPage, param, callback)
        }
    }

    override fun refreshToken(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        withClient({ code, msg -> callback.call(AcApiResponse(code, msg)) }) {
            it.refreshToken(callback)
        }
    }

    /**
     * The failure lambda does nothing, so a failed agent load leaves result false with no error
     * code.
     */
    override fun switchEnv(env: Int, isOpOverSea: Boolean?): Boolean {
        var result = false
        withClient({ _, _ -> }) {
            result = it.switchEnv(env, isOpOverSea)
        }
        return result
    }
}
