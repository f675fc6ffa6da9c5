/*
 * Reads a stored login result and reports the installed version code of one fixed package,
 * returning 0 when no context is given or the package is not found. The public supportCache field
 * is read and written by AccountSupport.isNdsfVersionSupported.
 */
package app.account

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import app.fenlevia.util.LogUtils
import app.provider.ProviderHelper

/**
 * Login or logout check
 */

object AccountLoginUtil {

    /**
     * Null means the version check has not run yet. AccountSupport.isNdsfVersionSupported fills it
     * in and returns the stored value on later calls.
     */
    var supportCache: Boolean? = null

    fun isLoginSuccess(context: Context?): Boolean {
        val content = context?.applicationContext?.let { app ->
            LogUtils.debug(AccountSupport.TAG, "getAccountAuthResult")
            val prefs = app.contentResolver
            ProviderHelper.SettingsHelper2.read(prefs, "account_auth_result_beacon")
        }
        // The comparison with "SUCCESS" is exact and case-sensitive. A null context or a missing
        // value leaves content null, which gives false.
        return ("SUCCESS" == content).let {
            LogUtils.debug(AccountSupport.TAG, "isLoginSuccessByAppSettings： $it")
            it
        }
    }

    /**
     * Returns the long version code when the package is installed. It returns 0 for a null context
     * or when getPackageInfo throws NameNotFoundException.
     */
    fun getVersionCode(context: Context?): Long {
        if (context == null) {
            return 0
        }
        if (TextUtils.isEmpty("com.oplus.ndsf")) {
            return 0
        }
        val packageInfo: PackageInfo?
        var code: Long = 0
        try {
            packageInfo = context.packageManager.getPackageInfo("com.oplus.ndsf", 0)
            if (packageInfo != null) {
                code = packageInfo.longVersionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            return code
        }
        LogUtils.debug(AccountSupport.TAG,
            "getVersionCode: package = com.oplus.ndsf code = $code")
        return code
    }
}
