/*
 * Each key gets its own putBoolean call with the view model's context. Nothing is read or
 * returned, and another notice key would need another call in run.
 */
package app.obnonix.viewmodel

import app.fenlevia.util.ObnoNixPrefs

/**
 * WithdrawNoticeAction
 *
 * 用于撤回用户通知设置。
 * 将相关通知开关（user_notice / user_notice_new / user_notice_v2）
 * 统一置为 false。
 */
class WithdrawNoticeAction (

    private val viewModel: ObnoNixViewModel
) {

    /**
     * 执行撤回操作：将所有用户通知标记置为 false。
     */
    fun run() {
        ObnoNixPrefs.putBoolean(viewModel.context, "user_notice", false)
        ObnoNixPrefs.putBoolean(viewModel.context, "user_notice_new", false)
        ObnoNixPrefs.putBoolean(viewModel.context, "user_notice_v2", false)
    }
}
