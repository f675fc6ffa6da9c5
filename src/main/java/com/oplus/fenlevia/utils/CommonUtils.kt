/*
 * Shared helpers that read and write a few integer flags kept through
 * ProviderHelper.SettingsHelper2 and secure settings, query installed packages and window flags,
 * load asset text and start activities. The settings readers wrap the settings read in runCatching
 * and fall back to a fixed default when the value is missing, non-numeric or unreadable.
 * openUrlInBrowser picks a target package and hands its intent to startActivitySafely, which
 * swallows launch failures. Several helpers reach the app through FenleViaApp.appContext rather
 * than a passed-in context.
 */
package com.oplus.fenlevia.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.OplusBaseLayoutParams

import androidx.appcompat.app.AlertDialog

import com.oplus.fenlevia.R
import com.oplus.fenlevia.app.OplusFenleViaApp
import com.oplus.util.OplusTypeCastingHelper

import app.conversation2.FenleViaApp
import app.fenlevia.util.AppFeatureProviderUtils
import app.fenlevia.util.LogUtils
import app.provider.ProviderHelper

import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

object CommonUtils {
    private const val TAG = "CommonUtils"
    private val localNotSupportBroadcastMsgAppPkg = arrayListOf("com.android.contacts", "com.google.android.dialer")
    /**
     * Read from the app resources on first access and cached for later calls.
     */
    val taskbarLimit: Lazy<Int> = lazy {
        FenleViaApp.appContext.resources.getDimensionPixelSize(
            R.dimen.navigation_gesture_taskbar_limit
        )
    }

    /**
     * A BitmapDrawable returns its own bitmap whatever its dimensions, so size only applies to
     * other drawables, which are drawn stretched onto a new size by size ARGB_8888 bitmap.
     */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable, size: Int): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        val bitmap: Bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Missing, non-numeric or failing reads all give 0.
     */
    fun getNlSwitchStatus(): Int {
        return runCatching {
            (ProviderHelper.SettingsHelper2.read(FenleViaApp.appContext?.contentResolver, "nl_switch_status")?.toIntOrNull() ?: 0)
        }.getOrDefault(0)
    }

    /**
     * Same defaults as getNlSwitchStatus.
     */
    fun getNlVersion2(): Int {
        return runCatching {
            (ProviderHelper.SettingsHelper2.read(FenleViaApp.appContext?.contentResolver, "com.oplus.fenlevia.nl_version2")?.toIntOrNull() ?: 0)
        }.getOrDefault(0)
    }

    /**
     * Sell mode picks its own configured limit; with no context the limit is 12.
     */
    fun getMaxNameSize(context: Context?): Int {
        return if (context != null) {
            if (AppFeatureProviderUtils.isSellMode(context))
                context.resources.getInteger(R.integer.config_max_name_size_for_sell) else context.resources.getInteger(
                R.integer.config_max_name_size
            )
        } else {
            12
        }
    }

    /**
     * A stored 1 gives true and 0 gives false; anything else, including a missing value read as
     * -1, gives null, as does a failed read.
     */
    fun getRegionSupportStatus(): Boolean? {
        return runCatching {
            when ((ProviderHelper.SettingsHelper2.read(FenleViaApp.appContext?.contentResolver, "fenlevia_region_support_status")?.toIntOrNull() ?: -1)
            ) {
                0 -> false
                1 -> true
                else -> null
            }
        }.getOrNull()
    }

    /**
     * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8, then
     * ISO-8859-1, then the platform default if a charset name is rejected. An empty file, a
     * zero-byte read or any exception yields an empty string, and the stream is closed in every
     * case.
     */
    fun readStringFromFile(context: Context, fileName: String): String {
        var resultStr = ""
        var fileInputStream: InputStream? = null
        try {
            fileInputStream = context.resources.assets.open(fileName)
            val length = fileInputStream.available()
            val buffer = ByteArray(length)
            if (fileInputStream.read(buffer) > 0) {
                val copyBuf = ByteArray(length).apply {
                    System.arraycopy(buffer, 0, this, 0, length)
                }
                resultStr = try {
                    java.lang.String(copyBuf, "UTF-8").toString()
                } catch (e: UnsupportedEncodingException) {
                    try {
                        java.lang.String(copyBuf, "iso-8859-1").toString()
                    } catch (e1: UnsupportedEncodingException) {
                        String(copyBuf, Charset.defaultCharset())
                    }
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, "getStrFromFile, err: " + e.message)
        } finally {
            try {
                fileInputStream?.close()
            } catch (e: Exception) {
                Log.d(TAG, "getStrFromFile, inputStream close err: " + e.message)
            }
        }
        return resultStr
    }

    /**
     * A null id, a null context or an id that is zero or negative all give an empty string instead
     * of a resource lookup.
     */
    fun getStringOrEmpty(integer: Int?, context: Context?): String {
        if (integer == null) {
            return ""
        } else if (context == null) {
            return ""
        }
        return if (integer > 0) context.getString(integer) else ""
    }

    /**
     * True only when the telecom server package exists and its application meta-data holds
     * support_beacon_link_v2 as boolean true; a missing package is logged and gives false.
     */
    fun hasFenleViaMetaData(app: OplusFenleViaApp): Boolean {
        // check telecom app "support_beacon_link_v2" metaData
        var hasMetaData = false
        val metaDataName = "support_beacon_link_v2"
        try {
            val appInfo = app.packageManager?.getApplicationInfo(
                "com.android.server.telecom", PackageManager.GET_META_DATA
            )
            hasMetaData = if (appInfo?.metaData != null) {
                TextUtils.equals(appInfo.metaData?.getBoolean(metaDataName, false)?.toString(), true.toString())
            } else {
                false
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "hasMetaData, e:" + e.message)
        }
        Log.d(
            TAG,
            "hasMetaData, hasMeta = $hasMetaData, metaDataName = $metaDataName"
        )
        return hasMetaData
    }

    fun ignoreHomeMenuKey(activity: AlertDialog?) {
        if (activity == null){
            return
        }

        var flagged = false
        val window = activity.window
        val lp = window?.attributes
        // The flag is set and written back only when the helper returns a non-null Oplus view of
        // these layout params; otherwise nothing changes.
        val baseLp = OplusTypeCastingHelper.typeCasting(OplusBaseLayoutParams::class.java, lp)
        if (baseLp != null) {
            baseLp.ignoreHomeMenuKey = 1
            flagged = true
        }
        if (flagged) {
            // Assigning the attributes back through the window is what applies the changed flag;
            // editing the object alone does not notify the window.
            window?.attributes = lp
        }
    }

    /**
     * Non-CN versions always report on. CN versions need the setting to be 1, and read failures
     * give false.
     */
    fun isDsfStatusOn(): Boolean {
        if (!AppFeatureProviderUtils.isCnVersion(FenleViaApp.appContext)) {
            return true
        }
        val result = runCatching {
            val item = (ProviderHelper.SettingsHelper2.read(FenleViaApp.appContext?.contentResolver, "ndsf_strengthen_service_dsf")?.toIntOrNull() ?: 0)
            if (item == 1) {
                Log.d(TAG, "isDsfStatus On")
                // This return leaves isDsfStatusOn itself, since runCatching is inline, so any
                // other value falls through to false below.
                return true
            }
        }.exceptionOrNull()
        if (result != null) {
            Log.d(TAG, "isOafStatusOn failed")
        }
        return false
    }

    /**
     * On CN versions the setting must be 1. Otherwise a 0 in oaf_scan_disabled means on. Read
     * failures give false.
     */
    fun isOafStatusOn(): Boolean {
        val result = runCatching {
            // For example, a non-CN device with oaf_scan_disabled unset reads the default 0 and
            // reports on.
            val isOn = if (AppFeatureProviderUtils.isCnVersion(FenleViaApp.appContext)) {
                (ProviderHelper.SettingsHelper2.read(FenleViaApp.appContext?.contentResolver, "key_settings_strengthen_service_oaf")?.toIntOrNull() ?: 0) == 1
            } else {
                Settings.Secure.getInt(
                    FenleViaApp.appContext?.contentResolver,
                    "oaf_scan_disabled", 0
                ) == 0
            }
            Log.d(TAG, "isOafStatusOn: $isOn")
            // Returns from isOafStatusOn directly, so the false below is reached only when the
            // read throws.
            return isOn
        }.exceptionOrNull()
        if (result != null) {
            Log.d(TAG, "isOafStatusOn failed")
        }
        return false
    }

    /**
     * Opens the url in the built-in browser when it is installed,
     * otherwise in the first browser that can handle it.
     */
    fun openUrlInBrowser(context: Context?, url: String?) {
        if (context == null){
            return
        }
        if (url == null) {
            return
        }
        // The built-in browser package name comes from a string resource; getApplicationInfo
        // throws when it isn't installed, which leaves hasBuiltInBrowser false.
        var resultPkgName: String? = context.getString(R.string.pkg_name_oplus_browser)
        var hasBuiltInBrowser = false
        if (resultPkgName != null && !TextUtils.isEmpty(resultPkgName)) {
            try {
                val packageInfo = context.packageManager.getApplicationInfo(resultPkgName, 0)
                if (packageInfo != null) {
                    hasBuiltInBrowser = true
                }
            } catch (_: PackageManager.NameNotFoundException) {
            }
        }
        if (hasBuiltInBrowser) {
            Log.d(TAG, "getBrowserPkg, o's browser")
        } else {
            val pm = context.packageManager
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // A bare http URI with the browsable category lists activities that can open web pages
            // in general rather than the target URL.
            intent.data = Uri.parse("http://")
            val flag = 32
            val activities: List<ResolveInfo> = pm.queryIntentActivities(intent, flag)
            var browserFound = false
            if (!activities.isNullOrEmpty()) {
                for (resolveInfo in activities) {
                    if (resolveInfo.activityInfo != null && resolveInfo.activityInfo.packageName != null) {
                        // The package name is masked in the log unless debug logging is enabled.
                        Log.d(
                            TAG, "getBrowserPkg, find the default browser, " +
                                    if (!LogUtils.isDebugEnabled() && resolveInfo.activityInfo?.packageName != null) "***" else resolveInfo.activityInfo?.packageName.toString()
                        )
                        // The first entry with a package name wins.
                        resultPkgName = resolveInfo.activityInfo?.packageName
                        browserFound = true
                        break
                    }
                }
            }
            if (!browserFound) {
                Log.d(TAG, "getBrowserPkg, no browser")
                // A null package leaves the intent unrestricted, so the system picks any handler
                // for the URL.
                resultPkgName = null
            }
        }
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        browserIntent.setPackage(resultPkgName)
        // Needed because the context may not be an Activity.
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivitySafely(context, browserIntent)
    }

    /**
     * Writes are fire-and-forget: a failure is only logged, so callers can't tell whether the
     * value was stored.
     */
    fun setNlSwitchStatus(data: Int) {
        runCatching {
            ProviderHelper.SettingsHelper2.write(
                FenleViaApp.appContext?.contentResolver,
                "nl_switch_status", data.toString()
            )
            Log.d(TAG, "setAppSettingsSwitchStatus $data success")
        }.onFailure {
            Log.d(TAG, "setAppSettingsSwitchStatus $data failure")
        }
    }

    fun setNlVersion2Updated(data: Int) {
        runCatching {
            ProviderHelper.SettingsHelper2.write(
                FenleViaApp.appContext?.contentResolver,
                "com.oplus.fenlevia.nl_version2", data.toString()
            )
            Log.d(TAG, "setNLV2Updated $data success")
        }.onFailure {
            Log.d(TAG, "setNLV2Updated $data failure")
        }
    }

    /**
     * Stored as 1 or 0, the values getRegionSupportStatus maps back to true and false.
     */
    fun setRegionSupportStatus(isSupport: Boolean) {
        runCatching {
            ProviderHelper.SettingsHelper2.write(
                FenleViaApp.appContext?.contentResolver, "fenlevia_region_support_status",
                (if (isSupport) 1 else 0).toString()
            )
            Log.d(TAG, "setRegionSupportStatus $isSupport success")
        }.onFailure {
            Log.d(TAG, "setRegionSupportStatus $isSupport failure")
        }
    }

    /**
     * A null context does nothing, and any exception from the launch, such as no matching
     * activity, is logged rather than thrown.
     */
    @JvmStatic
    fun startActivitySafely(context: Context?, intent: Intent?) {
        context?.let {
            try {
                it.startActivity(intent)
            } catch (e: Exception) {
                LogUtils.error(TAG, "startActivitySafely catch error ", e)
            }
        }
    }

    /** A fold device showing its small (folded) screen. */
    fun isFoldSmallScreen(context: Context?): Boolean {
        context ?: return false
        // A smallest width under 600 dp is taken as the folded screen.
        return AppFeatureProviderUtils.hasFeature(context, "oplus.hardware.type.fold") &&
            context.resources.configuration.smallestScreenWidthDp < 600
    }

    /** The app's version name, or "" when unknown. */
    fun getVersionName(context: Context?): String {
        context ?: return ""
        return runCatching {
            // A failed lookup or a null versionName both end as an empty string.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull() ?: ""
    }
}
