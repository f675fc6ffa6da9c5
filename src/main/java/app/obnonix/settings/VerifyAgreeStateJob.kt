/*
 * Recomputes the stored agreement state from the saved notice flag and from whether the SMS
 * feature is enabled. It writes the new value only when it differs from the stored one, and logs
 * any failure instead of throwing.
 */
package app.obnonix.settings

import app.fenlevia.util.LogUtils
import app.fenlevia.util.ObnoNixPrefs
import app.conversation2.FenleViaApp
import com.oplus.fenlevia.imp.OplusObnoNixManager
import com.oplus.fenlevia.utils.CommonUtils

/**
 * 校验 V2 版本的协议状态，并同步保存的协议状态值。
 */
fun verifyAppSettingsV2() {
    try {
        // 取上次的用户同意状态
        val oldVer = ObnoNixPrefs.getBoolean2(FenleViaApp.appContext, "user_notice_v2", false)
        // 获取当前是否支持
        val supportVer = OplusObnoNixManager.instance.isObnoNixSmsEnable()
        // 取上次 APP 协议状态
        val lastNlVersion = CommonUtils.getNlVersion2()
        LogUtils.warn("CommonUtils", "verifyAppSettingsV2: userNotice: $oldVer, support: $supportVer, $lastNlVersion")
        // 不支持为 3，已同意为 2，未同意为 1
        if (!supportVer) {
            // 未支持此功能
            if (lastNlVersion != 3) {
                CommonUtils.setNlVersion2Updated(3)
            }
        } else if (oldVer) {
            if (lastNlVersion != 2) {
                CommonUtils.setNlVersion2Updated(2)
            }
        } else {
            if (lastNlVersion != 1) {
                CommonUtils.setNlVersion2Updated(1)
            }
        }
    } catch (e: Throwable) {
        LogUtils.error("CommonUtils", "verifyAppSettingsV2: failed: ", e)
    }
}
