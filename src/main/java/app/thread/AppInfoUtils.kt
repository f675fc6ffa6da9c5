/*
 * Gives the package name, version and account SDK version used in account requests, and builds a
 * hex request signature from app and device ids.
 */
package app.thread

import android.content.Context
import com.platform.usercenter.account.ams.AcIDAccountManager
import com.platform.usercenter.account.ams.ipc.BasicInfoBean
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The calling app's package facts for account requests, and the request sign.
 */
object AppInfoUtils {
    @Volatile
    private var basicInfo: BasicInfoBean? = null

    @JvmStatic
    fun getPackageName(context: Context): String = context.packageName

    @JvmStatic
    fun getVersionName(context: Context): String = try {
        // Any lookup failure, or a missing version name, yields an empty string.
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    @JvmStatic
    fun getVersionCode(context: Context): Long = try {
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
    } catch (e: Exception) {
        0L
    }

    /** Built once per process: package, its version and the account SDK version. */
    @JvmStatic
    fun getBasicInfo(context: Context): BasicInfoBean {
        // Every call builds a new bean and stores it, so getLazyInfo returns the latest one.
        return BasicInfoBean(getPackageName(context), getVersionName(context), AcIDAccountManager.getInstance().versionName)
            .also { basicInfo = it }
    }

    /** The basic info last built by getBasicInfo, null before the first call. */
    @JvmStatic
    fun getLazyInfo(): BasicInfoBean? = basicInfo

    /**
     * HmacSHA256 under the app key over app id, package, package sign and device id, in hex
     * (SHA-256 of the same data when there is no app key).
     */
    @JvmStatic
    fun buildSign(context: Context, appId: String?, appKey: String?, pkgSign: String?, deviceId: String?): String {
        // Null parts become empty strings and are joined without separators. So appId "a", package
        // "p", sign "s" and device "d" hash the text "apsd".
        val data = (appId ?: "") + getPackageName(context) + (pkgSign ?: "") + (deviceId ?: "")
        // An empty key also takes the plain hash, since SecretKeySpec rejects an empty key.
        val digest = if (appKey.isNullOrEmpty()) {
            MessageDigest.getInstance("SHA-256").digest(data.toByteArray())
        } else {
            Mac.getInstance("HmacSHA256").run {
                init(SecretKeySpec(appKey.toByteArray(), "HmacSHA256"))
                doFinal(data.toByteArray())
            }
        }
        // Each byte becomes two lowercase hex digits, so the 32-byte digest gives 64 characters.
        return digest.joinToString("") { "%02x".format(it) }
    }
}
