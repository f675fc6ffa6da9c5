/*
 * Logs each operate mode and posts it, null included, to the view model's operateMode.
 */
package app.obnonix.viewmodel

import app.fenlevia.util.LogUtils

class OperateModeObserver(private val viewModel: ObnoNixViewModel) : (Int?) -> Unit {
    override fun invoke(p1: Int?) {
        LogUtils.debug(tag, "mOperateModeChange: $p1")
        viewModel.operateMode.postValue(p1)
    }

}
