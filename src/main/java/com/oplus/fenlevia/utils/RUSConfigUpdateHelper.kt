/*
 * Exposes the picture-disable flag as a StateFlow that collectors follow. updateConfig reads it
 * again from the settings provider, and the broadcast receiver hands config-update intents to
 * RUSReceiveConfigCoroutine.
 */
package com.oplus.fenlevia.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.conversation2.FenleViaApp
import app.fenlevia.util.LogUtils
import app.provider.ProviderHelper
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The remotely updated config: whether sending and receiving pictures is disabled. The value is
 * the setting beacon_link_conversation_receive_send_pic_disable, read again on each config update.
 */
object RUSConfigUpdateHelper {
    /**
     * False until updateConfig first reads the setting.
     */
    val receiveSendPicDisable = MutableStateFlow(false)

    val rusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            RUSReceiveConfigCoroutine.receive(intent)
        }
    }

    fun updateConfig() {
        // A missing or non-numeric setting becomes -1.
        val value = ProviderHelper.SettingsHelper.read(
            FenleViaApp.appContext?.contentResolver, "beacon_link_conversation_receive_send_pic_disable"
        )?.toIntOrNull() ?: -1
        // Only values above zero disable: "1" gives true, while "0", "-1" or a missing value give
        // false. Setting an unchanged value emits nothing new.
        receiveSendPicDisable.value = value > 0
        LogUtils.info("RUSConfigUpdateHelper", "updateConfig receiveSendPicDisable $value")
    }
}
