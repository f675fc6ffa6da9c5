/*
 * Sets the preference nl_switch_open_notice to true through the view model's context.
 */
package app.obnonix.viewmodel

import app.fenlevia.util.ObnoNixPrefs

class SaveNlSwitchNoticeAction (
    private val viewModel: ObnoNixViewModel
){
    fun run() {
        ObnoNixPrefs.putBoolean(viewModel.context, "nl_switch_open_notice", true)
    }
}
