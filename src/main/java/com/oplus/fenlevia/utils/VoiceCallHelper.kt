/*
 * Places a voice call to a device and shows its progress and failure UI. placeVoiceCall may turn
 * the call away when a phone call is already going on. Otherwise it shows a connecting dialog that
 * can't be cancelled, arms a 65-second timeout message on a main-looper handler, and hands the
 * call to OplusObnoNixManager with a CallStatusConsumer. The wait ends with the timeout, a status
 * callback or service death; the timeout and service death also dismiss the dialog. As a lifecycle
 * observer, it listens for service death only between resume and pause, and drops any pending
 * timeout on destroy.
 */
package com.oplus.fenlevia.utils

import app.account3.AccountStatusMonitor
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.telecom.TelecomManager
import android.util.Log
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.conversation2.FenleViaApp
import app.fenlevia.util.AppFeatureProviderUtils
import app.fenlevia.util.BeaconStatisticsRunnable
import app.fenlevia.util.ThreadUtils
import app.fenlevia.util.LogUtils
import app.userinfo2.DeviceInfo
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.oplus.fenlevia.R
import com.oplus.fenlevia.imp.OplusObnoNixManager
import java.lang.ref.WeakReference
import java.util.function.Consumer

class VoiceCallHelper(private val context: Context) : DefaultLifecycleObserver {
    /**
     * Runs on the main looper, so timeout handling and dialog dismissal happen on the UI thread.
     */
    private val handler = VoiceCallHandler(Looper.getMainLooper())
    /**
     * Posts its work to the handler so the dismissal runs on the main thread, whichever thread
     * reports the service death.
     */
    private val serviceDeathListener = Runnable {
        // The call cannot complete once the service is gone: the wait ends at once.
        handler.post {
            handler.removeMessages(MSG_CALLING_TIMEOUT_ID)
            connectingDialog?.dismiss()
        }
    }
    /**
     * Set by placeVoiceCall; dismissed by the timeout and by service death.
     */
    @JvmField
    var connectingDialog: AlertDialog? = null
    /**
     * Holds at most one failure dialog; each non-toast showResultDialog call dismisses the
     * previous one first.
     */
    private var resultDialog: AlertDialog? = null

    fun placeVoiceCall(callInfo: DeviceInfo) {
        // An ongoing call only blocks this one when telecom or InCallUI can't coexist with it
        if (!(AppFeatureProviderUtils.hasMetaData(
                context,
                "com.android.server.telecom",
                "support_beacon_link_coexist"
            ) && AppFeatureProviderUtils.hasMetaData(
                context,
                "com.android.incallui",
                "support_beacon_link_coexist"
            ))
        ) {
            // The permission check compares against 0, PERMISSION_GRANTED. A null context, a
            // missing permission or a null TelecomManager all count as not in a call.
            val context2: Context? = context
            val inCalling = if (context2 == null) {
                false
            } else if (context2.checkSelfPermission("android.permission.READ_PHONE_STATE") != 0) {
                Log.d("CommonUtils", "isInCalling, no read phone state permission.")
                false
            } else {
                context2.getSystemService(TelecomManager::class.java)?.isInCall == true
            }
            if (inCalling) {
                // Reason 1 shows the "call in background" toast rather than a dialog.
                showResultDialog(1)
                return
            }
        }
        val dialog = connectingDialog
        // Reuses a dialog that is already showing, so repeated calls don't stack connecting
        // dialogs.
        if (dialog == null || !dialog.isShowing) {
            val context3 = context
            connectingDialog = COUIAlertDialogBuilder(
                context3,
                R.style.COUIAlertDialog_Rotating
            ).setCancelable(false).show()
            val string = context3.getString(R.string.nl_connecting)
            connectingDialog?.apply {
                // The tip text is set after show(), because the decor view's contents exist only
                // once the dialog is shown.
                window?.decorView?.findViewById<TextView>(R.id.progress_tips)?.text = string
                setCanceledOnTouchOutside(false)
                window?.decorView?.viewTreeObserver?.addOnWindowAttachListener(
                    ProgressWindowListener(
                        this
                    )
                )
            }
        }
        // Removing before sending restarts the 65 s window on a repeated call, instead of leaving
        // an older timeout that would fire early.
        if (handler.hasMessages(MSG_CALLING_TIMEOUT_ID)) {
            handler.removeMessages(MSG_CALLING_TIMEOUT_ID)
        }
        handler.sendEmptyMessageDelayed(MSG_CALLING_TIMEOUT_ID, MSG_CALLING_TIMEOUT_DELAY.toLong())
        val instance = OplusObnoNixManager.instance
        val did = callInfo.deviceId
        val department = callInfo.department
        // Null when the hash list is null or empty.
        val firstOrNull = callInfo.msisdnHashes?.firstOrNull()
        // Double-checked creation, so the monitor instance exists before getSsoid is called, even
        // with concurrent callers.
        if (AccountStatusMonitor.instance == null) {
            synchronized(AccountStatusMonitor::class.java) {
                if (AccountStatusMonitor.instance == null) {
                    AccountStatusMonitor.instance = AccountStatusMonitor()
                }
            }
        }
        instance.placeObnoNixCall(
            did,
            department,
            firstOrNull,
            AccountStatusMonitor.getSsoid(context),
            CallStatusConsumer(this)
        )
    }

    /**
     * Reasons 1 and 8 show a toast. Reasons 4, 5 and 6 show a titled failure dialog. Any other
     * reason is logged and shows nothing, but it still dismisses an earlier result dialog.
     */
    fun showResultDialog(reason: Int) {
        val context2 = context
        if (reason == 1 || reason == 8) {
            Toast.makeText(
                context2,
                context2.getString(R.string.nl_call_background),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            resultDialog?.dismiss()
            this.resultDialog = null
            val errorResId = when (reason) {
                4 -> R.string.nl_call_failed_no_sim_insert
                5 -> R.string.nl_call_failed_not_contact
                6 -> R.string.nl_call_failed_other
                else -> {
                    LogUtils.error("VoiceCallHelper", "showResultDialog unknow $reason")
                    null
                }
            }
            errorResId?.let {
                // The dialog is shown only on a live Activity. Otherwise nothing appears and
                // resultDialog stays null.
                val activity = if (context2 is Activity) context2 else null
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    val show = COUIAlertDialogBuilder(
                        context2,
                        R.style.COUIAlertDialog_Bottom
                    ).setTitle(R.string.nl_call_failed).setMessage(it)
                        .setPositiveButton(
                            R.string.nl_notice_know,
                            null
                        )
                        .setOnDismissListener(DialogDismissListener()).show()
                    resultDialog = show
                    CommonUtils.ignoreHomeMenuKey(show)
                }
            }
        }
    }

    inner class VoiceCallHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(message: Message) {
            LogUtils.debug("VoiceCallHelper", "handleMessage msg:" + message.what)
            when (message.what) {
                MSG_CALLING_TIMEOUT_ID -> {
                    connectingDialog?.dismiss()
                    // If there is no app context, the timeout statistic is skipped, but the dialog
                    // is still dismissed.
                    FenleViaApp.appContext?.let { applicationContext ->
                        ThreadUtils.getInstance()
                            .postToWorker(
                                BeaconStatisticsRunnable(
                                    ACTION_PLACE_VOICE_CALL_WITH_TIMEOUT,
                                    applicationContext
                                )
                            )
                    }
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Stops a pending timeout from firing after the owner is destroyed.
        handler.apply { if (hasMessages(MSG_CALLING_TIMEOUT_ID)) removeMessages(MSG_CALLING_TIMEOUT_ID) }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Pairs with onResume, so the listener is registered only while the owner is resumed.
        OplusObnoNixManager.instance.removeListenForServiceDeath(serviceDeathListener)
    }

    override fun onResume(owner: LifecycleOwner) {
        OplusObnoNixManager.instance.listenForServiceDeath(serviceDeathListener)
    }

    /**
     * Keeps only a weak reference, so a pending call result doesn't keep the helper and its
     * context alive. If the helper has been collected, the status is ignored.
     */
    class CallStatusConsumer(voiceCallHelper: VoiceCallHelper) : Consumer<Int> {
        private val helperRef = WeakReference(voiceCallHelper)

        override fun accept(param: Int) {
            helperRef.get()?.let { helper ->
                helper.handler.apply { if (hasMessages(MSG_CALLING_TIMEOUT_ID)) removeMessages(MSG_CALLING_TIMEOUT_ID) }
                // A zero delay still queues the runnable on the main thread, after the current
                // work finishes.
                helper.handler.postDelayed(BeaconStatisticsRunnable(helper, param), 0)
                // A failure to post the event is logged, not thrown out of accept.
                runCatching {
                    ThreadUtils.getInstance().postToWorker(EventPostRunnable(param))
                }.exceptionOrNull()?.let { e ->
                    LogUtils.error("VoiceCallHelper", "reportMoCallStatus error: ", e)
                }
            }
        }
    }

    companion object {
        private const val ACTION_PLACE_VOICE_CALL_WITH_TIMEOUT = 10
        /**
         * In milliseconds, as passed to sendEmptyMessageDelayed: 65000 is 65 seconds.
         */
        private const val MSG_CALLING_TIMEOUT_DELAY = 65000
        private const val MSG_CALLING_TIMEOUT_ID = 1
    }
}
