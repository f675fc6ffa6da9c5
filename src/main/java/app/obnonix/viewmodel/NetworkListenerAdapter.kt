/*
 * Mirrors scanner start and stop into firstScanPending, which DeviceListHandler reads to delay the
 * first device list.
 */
package app.obnonix.viewmodel

import app.desktopicon.ScannerController

class NetworkListenerAdapter(private val viewModel: ObnoNixViewModel) :
    ScannerController.ScanListener {

    override fun onScanStart() {
        viewModel.firstScanPending = true
    }

    override fun onScanStop() {
        viewModel.firstScanPending = false
    }
}
