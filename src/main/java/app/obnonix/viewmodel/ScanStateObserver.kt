/*
 * Maps scan state codes to scanning: -2 posts true and anything else posts false; code 0 also
 * clears deviceList by posting null.
 */
package app.obnonix.viewmodel

import app.fenlevia.util.LogUtils

class ScanStateObserver(private val viewModel: ObnoNixViewModel):(Int?) -> Unit{
    override fun invoke(p: Int?) {
        LogUtils.debug(tag, "scanState change $p")
        when (p) {
            -2 -> viewModel.scanning.postValue(true)
            else -> {
                viewModel.scanning.postValue(false)

                if (p == 0) {
                    viewModel.deviceList.postValue(null)
                }
            }
        }
    }
}
