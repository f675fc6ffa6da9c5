/*
 * Keeps account flags in provider-backed settings. It writes the auth result that
 * AccountLoginUtil.isLoginSuccess reads, writes the ssoid, sets a one-time user-setup marker, and
 * decides account support from version codes. The version check for the fixed package caches its
 * answer in AccountLoginUtil.supportCache, so only the first call asks the package manager.
 */
package app.account

import android.content.Context
import app.fenlevia.util.LogUtils
import app.provider.ProviderHelper
import com.heytap.usercenter.accountsdk.helper.AccountHelper

object AccountSupport {

    val TAG: String = "AccountUtil"

    /**
     * Returns the cached answer when one exists. Otherwise the answer is true only when the
     * package's versionCode is at least 150000006.
     */
    @JvmStatic
    fun isNdsfVersionSupported(context: Context?): Boolean? {
        if (AccountLoginUtil.supportCache != null) {
            return AccountLoginUtil.supportCache
        }
        // False is stored before the lookup, so a null context, a missing package or a version
        // below 150000006 is cached as false and never checked again.
        AccountLoginUtil.supportCache = false
        // runCatching turns any lookup exception, including a missing package, into null, so the
        // false already cached stays in place.
        val ndsfInfo = runCatching { context?.packageManager?.getPackageInfo("com.oplus.ndsf", 0) }.getOrNull()
        ndsfInfo?.versionCode?.let {
            LogUtils.debug(TAG, it.toString())
            if (it >= 150000006) {
                AccountLoginUtil.supportCache = true
            }
        }
        return AccountLoginUtil.supportCache
    }

    /**
     * Any positive user-center version code counts as support. Zero or a negative value does not.
     */
    fun isSupportAccount(context: Context?): Boolean {
        val result = AccountHelper.getUserCenterVersionCode(context)
        LogUtils.debug(TAG, " isSupportAccount versionCode =$result")
        return result > 0
    }

    /**
     * Writes to the key that AccountLoginUtil.isLoginSuccess reads, so storing exactly "SUCCESS"
     * makes later checks return true. A null context drops the write.
     */
    fun saveAuthResult(context: Context?, result: String) {
        context?.applicationContext?.let {
            LogUtils.debug(TAG, "saveAuthResult result: $result")
            ProviderHelper.SettingsHelper2.write(it.contentResolver, "account_auth_result_beacon", result)
        }
    }

    /**
     * The ssoid, which may be null, is passed to the write as it is.
     */
    fun saveSsoid(context: Context?, ssoid: String?) {
        context?.applicationContext?.let {
            LogUtils.debug(TAG, "saveAccountSsoid")
            ProviderHelper.SettingsHelper2.write(it.contentResolver, "user_login_ssoid_beacon", ssoid)
        }
    }

    fun markUserSetup(context: Context?) {
        // Checking first means the value 1 is written only when it is not already set.
        val isUserSetup = isUserSetup(context)
        if (isUserSetup) {
            LogUtils.debug(TAG, "setUserSetup: already set")
            return
        }
        context?.applicationContext?.let {
            LogUtils.debug(TAG, "setUserSetup")
            ProviderHelper.SettingsHelper.write(it.contentResolver, "user_setup_beacon", 1)
        }
    }

    fun isUserSetup(context: Context?): Boolean {
        var isSetup: Boolean? = null
        context?.applicationContext?.let {
            val prefs = it.contentResolver
            val content = ProviderHelper.SettingsHelper.read(prefs, "user_setup_beacon")
            // A missing value or one that is not an integer becomes -1. Only a stored 1 counts as
            // set up: "1" gives true, while "2" or "abc" give false.
            val state: Int = try {
                content?.toInt() ?: -1
            } catch (e: NumberFormatException) {
                -1
            }
            isSetup = state == 1
            val debugMessage = "isUserSetup: $isSetup"
            LogUtils.debug(TAG, debugMessage)
        }
        // isSetup stays null when the context is null, and that case returns false.
        return isSetup ?: return false
    }

}
