/*
 * Reads the flip-open answer and flip-close end switches from system settings, and broadcasts the
 * close-system-dialogs intent through the app context.
 */
package com.android.incallui.foldscreen.data.datasource

import android.content.Intent
import android.provider.Settings
import com.android.incallui.OplusInCallApp
import com.android.incallui.valmebex.domain.repository.IFoldConfigRepository

/**
 * The flip-phone call settings: answer by opening the phone, end by closing it.
 */
class FoldConfigRepository : IFoldConfigRepository {

    override fun isAllowedAutoAnswerCall(): Boolean = readSetting(SETTING_AUTO_ANSWER)

    override fun isAllowedAutoEndCall(): Boolean = readSetting(SETTING_AUTO_END)

    /** Closes the notification and quick-settings panels shown over the cover display. */
    @Suppress("DEPRECATION")
    override fun collapseDragonflyPanels() {
        OplusInCallApp.getAppContext().sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
    }

    /**
     * A missing setting reads as 0. Only exactly 1 counts as on, so 2 or -1 read as off.
     */
    private fun readSetting(name: String): Boolean =
        Settings.System.getInt(OplusInCallApp.getAppContext().contentResolver, name, 0) == 1

    companion object {
        private const val SETTING_AUTO_ANSWER = "flip_open_auto_answer_call"
        private const val SETTING_AUTO_END = "flip_close_auto_end_call"
    }
}
