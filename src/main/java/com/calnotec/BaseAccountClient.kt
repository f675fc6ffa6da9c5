/*
 * Shared base for account clients. H5 and SDK token requests are both forwarded to
 * OldAccountClient's async token call. switchEnv points three things at one environment: the
 * network manager's default environment, an optional env-switch class reached by reflection, and
 * the AccountAgentClient configuration. Subclasses pass in the context and inherit these methods.
 */
package com.calnotec

import android.content.Context
import app.account.client.AccountClient
import com.heytap.usercenter.accountsdk.AccountAgentClient
import com.heytap.usercenter.accountsdk.AccountSDKConfig
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.common.util.AcLogUtil

abstract class BaseAccountClient(mContext: Context) : AccountClient {
    var context = mContext
    private val tag: String = javaClass.simpleName

    /**
     * 反射切换账号环境
     */
    fun setEnvByReflection(env: Int, isOpOverSea: Boolean?) {
        try {
            val clazz = Class.forName("com.platform.usercenter.env.AccountEnvSwitch")
            val setEnv = clazz.getMethod("setEnv", Integer.TYPE, java.lang.Boolean.TYPE)
            // newInstance needs a no-argument constructor. Any failure, including the class being
            // absent, is only logged, and switchEnv carries on without it.
            setEnv.invoke(clazz.newInstance(), env, isOpOverSea)
        } catch (throwable: Throwable) {
            AcLogUtil.e(tag, "find AccountEnvSwitch error! $throwable")
        }
    }

    override fun getH5Token(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        AcLogUtil.i(tag, "getH5Token")
        // H5 and SDK token requests end up in the same async token call with the same callback.
        OldAccountClient.getInstance(context).getAccountTokenAsync(callback)
    }

    override fun getSdkToken(callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        AcLogUtil.i(tag, "getSdkToken")
        OldAccountClient.getInstance(context).getAccountTokenAsync(callback)
    }

    override fun switchEnv(env: Int, isOpOverSea: Boolean?): Boolean {
        // With no explicit flag, the network manager's oversea check decides.
        if (null == isOpOverSea) {
            //设置DefaultEnv默认的用户中心服务器
            val opOverSea = AcNetworkManager.getInstance(context).isOverseaOnePlus()
            AcLogUtil.i(tag, "set isOverseaOp $opOverSea")
            AcNetworkManager.getInstance(context).setDefaultEnv(opOverSea)
            setEnvByReflection(env, opOverSea)
        } else {
            AcNetworkManager.getInstance(context).setDefaultEnv(isOpOverSea)
            setEnvByReflection(env, isOpOverSea)
        }
        // Maps the numeric env to an SDK environment: 1 is test 1, 2 is test 3, 3 is dev and 4 is
        // pre. Any other value, such as 0, 5 or a negative number, means release.
        val realEnv = when (env) {
            1 -> AccountSDKConfig.ENV.ENV_TEST_1

            2 -> AccountSDKConfig.ENV.ENV_TEST_3

            3 -> AccountSDKConfig.ENV.ENV_DEV

            4 -> AccountSDKConfig.ENV.ENV_PRE

            else -> AccountSDKConfig.ENV.ENV_RELEASE
        }
        // Rebuilds the agent's current config with the new env. If no config has been set yet, the
        // agent is left as it is. setOverseaOp receives the caller's flag exactly as given,
        // possibly null, not the value derived above.
        AccountAgentClient.get().config?.let {
            AccountAgentClient.get().init(it.newBuilder().env(realEnv).setOverseaOp(isOpOverSea).create())
        }
        AcLogUtil.i(tag, "switchEnv env: $env, realEnv: $realEnv, isOpOverSea: $isOpOverSea")
        // Returns false in every case.
        return false
    }

}
