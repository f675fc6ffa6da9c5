/*
 * Declares reporting and action hooks for answer, show, activity start and speaker events, mostly
 * keyed by a nullable slot id.
 */
package com.android.incallui.oplus.incomingfloatingwindow.domain.repository

import com.android.incallui.mvvm.base.BaseRepository

interface IStatisticsRepository : BaseRepository {
    fun onFloatingWindowAnswer(slotId: Int?,
                               isCallTypeVideoCall: Boolean)

    /**
     * Unlike the other methods, this one takes a non-null slot id.
     */
    fun onShowFloatingWindow(slotId: Int)

    fun startInCallActivity(slotId: Int?)

    fun turnOnSpeaker(slotId: Int?, mode: Int)
}
