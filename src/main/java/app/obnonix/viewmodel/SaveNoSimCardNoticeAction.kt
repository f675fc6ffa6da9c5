package app.obnonix.viewmodel

import app.fenlevia.util.ObnoNixPrefs

/**
 * SaveNoSimCardNoticeAction
 *
 * 用于保存“无 SIM 卡”的通知状态，记录到 ObnoNixPrefs 中。
 */
class SaveNoSimCardNoticeAction (

    private val viewModel: ObnoNixViewModel
) {

    /**
     * 将 "no_sim_notice" 设置为 true。
     */
    fun run() {
        // Sets the flag to true; nothing in this class resets it.
        ObnoNixPrefs.putBoolean(viewModel.context, "no_sim_notice", true)
    }
}
