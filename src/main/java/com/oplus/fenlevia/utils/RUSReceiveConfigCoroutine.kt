/*
 * Handles config-update broadcasts. It reads the list of updated config names from the intent and
 * asks RUSConfigUpdateHelper to reload only when this app's config name is in the list; any other
 * case is logged as a warning.
 */
package com.oplus.fenlevia.utils

import android.content.Intent
import app.fenlevia.util.LogUtils

/** RUS收到配置更新广播 */
internal object RUSReceiveConfigCoroutine {
    fun receive(intent: Intent?) {
        runCatching {
            // A null intent, a missing extra or a failed read never reaches updateConfig.
            var configNameList: ArrayList<String>? = ArrayList()
            if (intent != null) {
                try {
                    configNameList = intent.getStringArrayListExtra("ROM_UPDATE_CONFIG_LIST")
                } catch (e: Exception) {
                    LogUtils.debug("IntentUtils", e.toString())
                }
            }
            if (configNameList?.contains("comm_fenlevia_rus_config") == true) {
                RUSConfigUpdateHelper.updateConfig()
            } else {
                LogUtils.warn("RUSConfigUpdateHelper", "processConfig configNameList is $configNameList")
            }
        }
    }
}
