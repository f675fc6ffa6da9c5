/*
 * Logs each switch state and posts it, null included, to switchStatus from any thread.
 */
package app.obnonix.viewmodel

import app.fenlevia.util.LogUtils

class SwitchStateObserver(private val viewModel: ObnoNixViewModel) : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        LogUtils.debug(tag, "onSwitchStateChange: $p1")
        viewModel.switchStatus.postValue(p1)
    }

}
