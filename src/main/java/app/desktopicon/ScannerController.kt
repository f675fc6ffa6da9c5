/*
 * Runs a device scan through OplusObnoNixManager with a 60-second limit. A main-looper Handler
 * performs each manager start and stop on the main thread. startScan sets the scanning flag,
 * schedules the timeout stop and posts a start. stopScan cancels pending stops and posts an
 * immediate stop. The handler makes the manager call and informs the single optional listener.
 */
package app.desktopicon

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import app.fenlevia.util.LogUtils
import app.conversation2.FenleViaApp
import app.userinfo.UserInfoCollectionManager
import com.oplus.fenlevia.R
import com.oplus.fenlevia.imp.OplusObnoNixManager
import com.oplus.fenlevia.utils.CommonUtils

object ScannerController {

    private const val TAG = "NL_ScannerController"
    /**
     * 60 * 1000 ms is 60 000 ms. After that, MSG_LISTEN_STOP ends a scan that nothing else
     * stopped.
     */
    private const val TIMEOUT_IN_MILLI_SECONDS = 60 * 1000L

    private const val MSG_LISTEN_STOP = 1
    private const val MSG_LISTEN_START = 2
    private const val MSG_LISTEN_STOP_NOW = 3

    private val handler = ScanHandler(Looper.getMainLooper())

    interface ScanListener {
        fun onScanStart()
        fun onScanStop()
    }

    /**
     * Called on the main thread from ScanHandler. It holds one listener at a time, so setting it
     * replaces the earlier one.
     */
    var listener: ScanListener? = null
    /**
     * Written by whichever thread calls startScan or stopScan, and by the main thread when the
     * stop message runs.
     */
    var scanning = false

    /**
     * When self is true, the scan restarts even if one is already running, which resets the timer.
     * When it is false, the call returns early during a scan. Nothing happens unless the manager
     * reports the feature enabled.
     */
    fun startScan(self: Boolean) {
        if (scanning && !self) {
            Log.d(TAG, "startScan, in scan state, return")
            return
        }
        if (!OplusObnoNixManager.instance.isObnoNixEnable()) {
            Log.d(TAG, "startScan, network less not enable, return")
            return
        }
        scanning = true
        Log.d(TAG, "startScan: $self")
        handler.apply {
            // Removing the old stop before sending a new one restarts the countdown. For example,
            // a forced start 40 s into a scan ends it 60 s later, not 20 s later.
            removeMessages(MSG_LISTEN_STOP)
            sendEmptyMessageDelayed(MSG_LISTEN_STOP, TIMEOUT_IN_MILLI_SECONDS)
            // Dropping a start that has not run yet keeps at most one start queued.
            if (hasMessages(MSG_LISTEN_START)) {
                removeMessages(MSG_LISTEN_START)
            }
            val msg = obtainMessage(MSG_LISTEN_START).apply {
                arg1 = if (self) 1 else 0
            }
            sendMessage(msg)
        }

        // Only forced starts record info 601.
        if (self) {
            UserInfoCollectionManager.instance.recordInfo(601, CommonUtils.getStringOrEmpty(
                R.string.contents_hide, FenleViaApp.appContext))
        }
    }

    fun stopScan() {
        // Does nothing unless a scan is running, so repeated stops post no extra messages.
        if (!scanning) {
            return
        }
        scanning = false
        handler.apply {
            if (hasMessages(MSG_LISTEN_STOP)) {
                removeMessages(MSG_LISTEN_STOP)
            }
            if (hasMessages(MSG_LISTEN_STOP_NOW)) {
                removeMessages(MSG_LISTEN_STOP_NOW)
            }
        }
        // Sent with no delay in place of the removed timeout stop, so the manager stops at the
        // next turn of the main loop.
        handler.sendEmptyMessage(MSG_LISTEN_STOP)
        Log.d(TAG, "stopScan, only when nl switch is closed")
    }

    /**
     * 在主线程上处理扫描的启动和停止消息
     */
    private class ScanHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_LISTEN_START -> {
                    OplusObnoNixManager.instance.startScanDevices()
                    listener?.onScanStart()
                }
                MSG_LISTEN_STOP -> {
                    OplusObnoNixManager.instance.stopScanDevices()
                    // Cleared here as well, so a timeout stop leaves the flag false even when
                    // stopScan was never called.
                    scanning = false
                    listener?.onScanStop()
                }
                MSG_LISTEN_STOP_NOW -> {
                    LogUtils.debug(TAG, "MSG_LISTEN_STOP, means scan time out")
                    listener?.onScanStop()
                }
            }
        }
    }

}
