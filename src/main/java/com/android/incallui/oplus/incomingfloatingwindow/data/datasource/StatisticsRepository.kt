/*
 * Turns each floating-window event into one debug log line: an event name plus key=value details,
 * with a missing slot written as null.
 */
package com.android.incallui.oplus.incomingfloatingwindow.data.datasource

import com.android.oplus.logsystem.OplusLogAdapter
import com.android.incallui.oplus.incomingfloatingwindow.domain.repository.IStatisticsRepository

/**
 * Records how the floating window is used, in the in-call log.
 */
class StatisticsRepository : IStatisticsRepository {

    override fun onFloatingWindowAnswer(slotId: Int?, isCallTypeVideoCall: Boolean) =
        record("answer", "slot=$slotId video=$isCallTypeVideoCall")

    override fun onShowFloatingWindow(slotId: Int) = record("show", "slot=$slotId")

    override fun startInCallActivity(slotId: Int?) = record("startInCallActivity", "slot=$slotId")

    override fun turnOnSpeaker(slotId: Int?, mode: Int) = record("turnOnSpeaker", "slot=$slotId mode=$mode")

    private fun record(event: String, detail: String) {
        // Every event goes through this one call, so changing where statistics go means changing
        // only this method.
        OplusLogAdapter.d(TAG, event, detail)
    }

    companion object {
        private const val TAG = "FloatingWindowStatistics"
    }
}
