/*
 * Gathers helpers that configure FeedbackHelper: resolving the device region, mapping that region
 * to the SDK's saved-data country code, setting the user ID, and opening the SDK's feedback
 * screen. applyCountryCode depends on the region getter, which reads vendor system properties and
 * the lazily loaded channel. initLoginId prefers the account SsoId and falls back to the device's
 * duid.
 */
package app.feedback

import android.content.Context
import android.os.OplusSystemProperties
import android.text.TextUtils
import androidx.appcompat.app.LazyHelper
import app.account3.AccountStatusMonitor
import app.fenlevia.util.LogUtils
import app.storage.DeviceKeyStore
import com.customer.feedback.sdk.FeedbackHelper
import java.util.regex.Pattern

internal object FeedbackUtil {
    private const val TAG = "FeedbackUtil"

    private const val EMAIL_REG = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$"
    @JvmField
    val EMAIL_PATTERN: Pattern =
        Pattern.compile(EMAIL_REG, Pattern.CASE_INSENSITIVE)

    /**
     * 获取region
     */
    val region: String
        get() {
            // Any exception from the property reads or the channel load is caught and logged, and
            // the getter then falls through to return CN.
            runCatching {
                // Three property keys are tried in order, and the first non-empty value wins; for
                // example, an empty first key and IN in the second key give IN.
                var tempRegion = OplusSystemProperties.get(
                    "persist.sys.oplus.region",
                    ""
                ).let {
                    if (TextUtils.isEmpty(it)) {
                        OplusSystemProperties.get(
                            "persist.sys.oppo.region",
                            ""
                        )
                    } else {
                        it
                    }
                }.let {
                    if (TextUtils.isEmpty(it)) {
                        OplusSystemProperties.get(
                            "persist.sys.oem.region",
                            ""
                        )
                    } else {
                        it
                    }
                }

                if (TextUtils.isEmpty(tempRegion)) {
                    LogUtils.debug(TAG, "getRegion empty, so return CN")
                    return "CN"
                }

                LogUtils.debug(TAG, "inner  region: $tempRegion")
                // 渠道信息延迟加载
                if (!LazyHelper.loaded) {
                    LazyHelper.load()
                }
                val channelName = LazyHelper.channel
                // On the export channel a CN region becomes SG; every other region or channel
                // keeps its value.
                if (TextUtils.equals(
                        channelName,
                        "export"
                    ) && "CN" == tempRegion
                ) {
                    tempRegion = "SG"
                }
                // Returns from the getter itself, because the lambda passed to runCatching is
                // inline.
                return tempRegion
            }.onFailure {
                LogUtils.debug(TAG, "getRegion failed")
            }
            return "CN"
        }

    /**
     * 对应的码表为：
     * `0代表CN，1代表IN，2代表VN，3代表其他国家和地区。`
     */
    fun applyCountryCode() {
        val region = region
        var countryCode = 0
        // Any region other than CN, IN and VN, including SG from the export rule, maps to 3.
        when (region) {
            "CN" -> countryCode = 0
            "IN" -> countryCode = 1
            "VN" -> countryCode = 2
            else -> countryCode = 3
        }
        LogUtils.debug("FeedbackUtil", "setDataSavedCountry code: $countryCode")
        FeedbackHelper.setDataSavedCountry(countryCode)
    }

    fun initLoginId(context: Context?) {
        // Without a context, nothing is passed to FeedbackHelper.
        if (context == null) {
            return
        }
        // Creates the monitor only if none exists, and checks again inside the class lock before
        // creating it.
        if (AccountStatusMonitor.instance == null) {
            synchronized(AccountStatusMonitor::class.java) {
                if (AccountStatusMonitor.instance == null) {
                    AccountStatusMonitor.instance = AccountStatusMonitor()
                }
            }
        }
        // 获取SsoId作为登录ID
        var loginId: String? = null
        if (AccountStatusMonitor.instance != null) {
            loginId = AccountStatusMonitor.getSsoid(context)
        }
        // A null or empty SsoId falls back to the duid from DeviceKeyStore, and that value is
        // passed to setId as it is.
        if (TextUtils.isEmpty(loginId)) {
            LogUtils.debug(TAG, "Login id null, get Duid")
            val keyStore = DeviceKeyStore.instance.value
            val deviceID = keyStore.duid
            loginId = deviceID
        }
        FeedbackHelper.setId(loginId)
    }

    /** Opens the feedback SDK's page over the given activity. */
    fun openFeedback(context: Context?, activity: android.app.Activity?) {
        // A null activity means nothing is opened; a null context falls back to the activity when
        // building the Intent.
        val host = activity ?: return
        host.startActivity(android.content.Intent(context ?: host, com.customer.feedback.sdk.activity.FeedbackActivity::class.java))
    }
}
