/*
 * A circular progress bar that, once shown, counts from 0 to 10 on the main thread, one step every
 * 60 ms, so a full run takes about 600 ms; hiding stops the count.
 */
package com.oplus.fenlevia.conversation.ui.widget

import android.content.Context
import android.util.AttributeSet

import com.coui.appcompat.progressbar.COUICircularProgressBar
import com.oplus.fenlevia.utils.MainThreadUtils

class TimerProgressBarView : COUICircularProgressBar {
    private var durationMillis: Int = 600
    private var intervalMillis: Int = 60
    private val progressMax = 10

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    /**
     * Advances one step and reschedules itself until progress reaches progressMax, then stops
     * posting.
     */
    private val tickRunnable: Runnable = object : Runnable {
        override fun run() {
            if (progress < progressMax) {
                val curProgress = progress
                progress = curProgress + 1
                MainThreadUtils.mainHandler.postDelayed(this, intervalMillis.toLong())
            }
        }
    }

    /** Shows the bar and runs it from 0 up to progressMax, one step per interval. */
    fun showProgress() {
        // Dropping any pending tick first keeps repeated calls from running two chains at once.
        MainThreadUtils.mainHandler.removeCallbacks(tickRunnable)
        max = progressMax
        progress = 0
        visibility = VISIBLE
        MainThreadUtils.mainHandler.post(tickRunnable)
    }

    fun hideProgress() {
        MainThreadUtils.mainHandler.removeCallbacks(tickRunnable)
        visibility = GONE
    }
}
