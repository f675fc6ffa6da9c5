/*
 * Starts remote config at app start. It reads an integer setting, stores whether it is positive in
 * RUSConfigUpdateHelper.receiveSendPicDisable, asks the helper to update its config, then
 * registers the helper's receiver for config-update broadcasts. An exception in any step is logged
 * and ends the start, so the steps after it, including registering the receiver, are skipped.
 */
package com.oplus.fenlevia.utils

import android.content.Context
import android.content.IntentFilter
import app.conversation2.FenleViaApp
import app.fenlevia.util.LogUtils
import app.provider.ProviderHelper

/** RUS相关初始化 */
internal object RUSConfigInitCoroutine {
    fun start() {
        runCatching {
            val resolver = FenleViaApp.appContext.contentResolver
            // A missing or non-numeric value becomes -1. Like 0, this counts as not disabled; "1"
            // sets the flag to true.
            val receiveSendPicDisable =
                ProviderHelper.SettingsHelper.read(
                    resolver, "beacon_link_conversation_receive_send_pic_disable"
                )?.let {
                    try {
                        it.toInt()
                    } catch (e: NumberFormatException) {
                        -1
                    }
                } ?: -1
            LogUtils.info("RUSConfigUpdateHelper", "receiveSendPicDisable $receiveSendPicDisable")
            RUSConfigUpdateHelper.receiveSendPicDisable.value = receiveSendPicDisable > 0
            RUSConfigUpdateHelper.updateConfig()
            val filter =
                IntentFilter().apply {
                    addAction(
                        "oplus.intent.action.ROM_UPDATE_CONFIG_SUCCESS"
                    )
                }
            // The broadcast is exported, but only senders holding the given permission can deliver
            // it.
            FenleViaApp.appContext.registerReceiver(
                RUSConfigUpdateHelper.rusReceiver,
                filter,
                "oplus.permission.OPLUS_COMPONENT_SAFE",
                null,
                Context.RECEIVER_EXPORTED
            )
        }.onFailure { t -> LogUtils.info("RUSConfigUpdateHelper", "init fail $t ${t.message}") }
    }
}
