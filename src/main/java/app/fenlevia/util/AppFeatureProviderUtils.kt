/*
 * Answers device and feature questions: feature strings and row-presence queries go through
 * FeatureStringProvider, feature flags through OplusFeatureConfigManager, and app metadata through
 * PackageManager. isCnVersion, isSellMode and isTaskbarEnabled keep their first result in a
 * private nullable field for the rest of the process, and null there means not yet computed. Apart
 * from an answer that is already cached, a null Context yields an empty string or false.
 */
package app.fenlevia.util

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import appfeature.FeatureStringProvider
import com.oplus.content.OplusFeatureConfigManager

object AppFeatureProviderUtils {

    private var taskbarEnabledCache: Boolean? = null

    private var cnVersionCache: Boolean? = null

    private var sellModeCache: Boolean? = null

    var isFoldDevice: Boolean? = null

    var isFoldRemapDisabled: Boolean? = null

    var isTablet: Boolean? = null


    /**
     * 获取特性字符串
     *
     * @param context Context
     * @return 字符串值，获取失败返回空字符串
     */
    fun getAccountUrl(context: Context?): String {
        if (context == null) {
            return ""
        }
        // A null result from the provider is logged and replaced by an empty string, so callers
        // never receive null.
        FeatureStringProvider.getStringForFeature(context.contentResolver, "com.oplus.fenlevia.heytap_account_url", "String")?.let {
            return it
        }
        Log.e("AppFeatureProviderUtils", "getString: getStringForFeature return null")
        return ""
    }

    fun hasMetaData(context: Context?, targetAppName: String?, key: String?): Boolean {
        if (context == null) {
            LogUtils.debug("OplusFeatureUtils", "hasMetaData, context is null, return false")
            return false
        }
        return try {
            var value = false
            // A null targetAppName is looked up as an empty package name; an unknown package
            // throws NameNotFoundException and gives false.
            val info =
                context.packageManager.getApplicationInfo(targetAppName ?: "", PackageManager.GET_META_DATA)
            // The value is compared as text, so a Boolean true and the string "true" both count,
            // while a missing key, missing metadata or any other value gives false.
            info?.metaData?.let { metaData ->
                value = TextUtils.equals("true", metaData.get(key)?.toString())
            }
            LogUtils.debug("OplusFeatureUtils", "hasMetaData $value")
            return value
        } catch (e: PackageManager.NameNotFoundException) {
            LogUtils.error("OplusFeatureUtils", "catch exception:$e")
            return false
        }
    }

    fun hasFeature(context: Context?, featureName: String?): Boolean {
        if (context == null) {
            return false
        }
        return OplusFeatureConfigManager.getInstance().hasFeature(featureName)
    }

    @JvmStatic
    fun isCnVersion(context: Context?): Boolean {
        // The cache is read before the context is checked, so once a value is stored, including
        // the false stored for a null context, every later call returns it.
        cnVersionCache?.let {
            return it
        }
        val uri = "com.android.phone.region_cn"
        // 无 context 时按 false 处理并同样缓存
        val cursor = context?.let { FeatureStringProvider.queryFeature(it.contentResolver, uri) }
        // At least one row means the region feature is present; the cursor is closed before the
        // answer is used, and a null cursor counts as false.
        val countryVersion = when (cursor?.let {
            val hasRow = it.count > 0
            it.close()
            return@let hasRow
        } ?: false) {
            true -> {
                true
            }
            else -> {
                false
            }
        }
        cnVersionCache = countryVersion
        Log.d("OplusFeatureUtils", "isCnVersion: $countryVersion")
        return countryVersion
    }

    fun isSellMode(context: Context?): Boolean {
        if (context == null) {
            return false
        }

        // Unlike isCnVersion, a null context above returns false without filling this cache.
        sellModeCache?.let {
            return it
        }

        return hasFeature(context, "oplus.software.pms_sellmode").also {
            sellModeCache = it
            LogUtils.debug("OplusFeatureUtils", "isSellMode: isSupported = $it")
        }
    }

    @JvmStatic
    fun isTaskbarEnabled(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        taskbarEnabledCache?.let {
            return it
        }
        val uri = "com.android.launcher.TASKBAR_ENABLE"
        // Same row-count test as isCnVersion. Both outcomes are cached.
        return when (FeatureStringProvider.queryFeature(context.contentResolver, uri)?.let {
            val hasRow = it.count > 0
            it.close()
            return@let hasRow
        } ?: false) {
            true -> {
                taskbarEnabledCache = true
                true
            }
            else -> {
                taskbarEnabledCache = false
                false
            }
        }
    }

}
