/*
 * Finds and caches the package name of the account service app, and reads that app's version code.
 * The name lookup tries, in order, the cached value, the package behind the binder provider
 * checked by BinderProvider, the app that resolves the open authorities provider, and then a fixed
 * candidate list. Whatever it settles on, even an empty string, is stored in cachedPackageName.
 * Later calls then skip every lookup until that field is cleared.
 */
package com.calnotec

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.platform.usercenter.common.constants.AcConstants
import com.platform.usercenter.common.util.AcLogUtil


/**
 * description：account apk 信息工具
 */
object AcApkUtils {

    /**
     * Result of getAccountPackageName. While it is non-null it is returned as is, and an empty
     * string counts as a cached result.
     */
    @JvmField
    var cachedPackageName: String? = null

    @JvmStatic
    fun getAccountPkgVersion(context: Context): Int {
        val packageName = getAccountPackageName(context)
        val packageManager = context.packageManager
        var version = 0
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            // If the package can't be found, including the empty name returned when no account app
            // is installed, the exception is logged and the method returns 0.
            version = packageInfo.versionCode
        } catch (e: Exception) {
            AcLogUtil.e("AcApkUtils", "getAccountPkgVersion failed! exception: $e")
        }
        return version
    }

    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        return try {
            // A null name throws here inside the try, so it gives false just like a package that
            // is not installed.
            context.packageManager.getPackageInfo(packageName!!, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 获取内部账号中心包名
     */
    @JvmStatic
    fun getAccountPackageName(context: Context): String {
        if (cachedPackageName != null) return cachedPackageName!!

        val appContext: Context = context.applicationContext

        // First choice is the package that owns the binder provider. isProviderExist fills
        // providerPackage as a side effect, so it has to run before that field is read.
        if (BinderProvider.isProviderExist(appContext)) {
            val providerPkg = BinderProvider.providerPackage
            if (providerPkg != null) {
                cachedPackageName = providerPkg
                return providerPkg
            }
        }

        val packageManager = appContext.packageManager
        // Android 13 (TIRAMISU) and later take the flags as a ComponentInfoFlags object, while
        // older releases use the plain int overload.
        val providerInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.resolveContentProvider(
                "com.usercenter.authorities.provider.open",
                PackageManager.ComponentInfoFlags.of(0)
            )
        } else {
            packageManager.resolveContentProvider("com.usercenter.authorities.provider.open", 0)
        }
        if (providerInfo != null) {
            val providerPackageName = providerInfo.packageName
            if (providerPackageName != null) {
                cachedPackageName = providerPackageName
                return providerPackageName
            }
        }

        // Fallback candidates are checked in list order and the first installed one wins, so this
        // order sets the priority when several are present.
        val checkPackageNameList: List<String> = listOf(
            AcConstants.getPackageNameNewUserCenterXor8(),
            AcConstants.getHTPackageName(),
            AcConstants.getGreenPackageName(),
            AcConstants.PACKAGE_NAME_OPUSERCENTER,
            AcConstants.PACKAGE_NAME_OPS_ACCOUNT,
            AcConstants.getPackageNameNewAccountUserCenterXor8()
        )
        // With none installed the result is an empty string, and it is still cached below.
        val accountPackageName = checkPackageNameList.firstOrNull { packageName ->
            isPackageInstalled(
                appContext, packageName
            )
        } ?: ""
        cachedPackageName = accountPackageName
        return accountPackageName
    }
}
