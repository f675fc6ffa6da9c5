/*
 * Keeps the floating window's type and two foreground flags, one for the full in-call screen and
 * one for the window, which decide whether the window may show. The type comes from ride mode and
 * the first call. Setting it to null takes the window down, because the controller shows the
 * window only while a type is set. The home-key receiver, the full screen's foreground reports and
 * refresh() all lead back to refreshWindowType.
 */
package com.android.incallui.oplus.incomingfloatingwindow.data.datasource

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import android.widget.Toast
import com.android.incallui.Call
import com.android.incallui.CallList
import com.android.incallui.CallUtils
import com.android.incallui.InCallPresenter.InCallState
import com.android.incallui.OplusInCallActivity
import com.android.incallui.OplusPhoneUtils
import com.android.incallui.clean.domain.interactor.LocalObservableField
import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.WindowType
import com.android.incallui.oplus.incomingfloatingwindow.domain.repository.INavigationRepository
import com.android.incallui.oplus.incomingfloatingwindow.presentation.inject.FloatingWindowRepositoryProvider

/**
 * Where the call is shown: the floating window's kind, the full in-call screen, the proximity
 * sensor lock and the incoming-call notification.
 */
@SuppressLint("MissingPermission")
class NavigationRepository : INavigationRepository {
    override val windowType = LocalObservableField(WindowType.FLOATING_WINDOW_DEFAULT)
    private var isInCallScreenForeground = false
    private var isFloatingWindowForeground = false
    private var proximityWakeLock: PowerManager.WakeLock? = null
    private var homeReceiver: BroadcastReceiver? = null

    override fun setWindowType(windowType: Int?) {
        // With the calls gone, the full in-call screen has closed too.
        if (CallList.getInstance().calls.isEmpty()) isInCallScreenForeground = false
        this.windowType.set(windowType)
    }

    /** Pressing home leaves the full in-call screen, so the floating window takes the call again. */
    override fun registerHomeReceiver() {
        // Registering only once keeps a later call from adding a second receiver for the same
        // broadcast.
        if (homeReceiver != null) {
            return
        }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The system-dialog close broadcast carries a reason; only the home key's reason
                // counts, so other closes change nothing.
                if (intent.getStringExtra(EXTRA_REASON) == REASON_HOME_KEY) {
                    isInCallScreenForeground = false
                    refreshWindowType()
                }
            }
        }
        // Registered on the application context, so it is not tied to the display context's
        // lifetime. It is exported because the broadcast comes from the system.
        @Suppress("DEPRECATION")
        defaultUiContext.applicationContext.registerReceiver(
            receiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), Context.RECEIVER_EXPORTED
        )
        homeReceiver = receiver
    }

    override fun startInCallActivity(inCallState: InCallState) {
        defaultUiContext.startActivity(
            Intent(defaultUiContext, OplusInCallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        // The flags are set here, not when the screen reports itself in front, so
        // shouldShowFloatingWindow turns false at once.
        isInCallScreenForeground = true
        isFloatingWindowForeground = false
    }

    /** Holds the proximity screen-off lock while a call is live, releases it after. */
    override fun updatePSensor() {
        val powerManager = defaultUiContext.getSystemService(PowerManager::class.java) ?: return
        val hasLiveCall = CallList.getInstance().hasLiveCall()
        // A new lock is made only when none is held, so a held lock is never doubled. A lock that
        // has timed out is replaced on the next call.
        if (hasLiveCall && proximityWakeLock?.isHeld != true &&
            powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)
        ) {
            // Acquired with a one-hour cap (60 * 60 * 1000 = 3,600,000 ms), so the lock cannot be
            // held longer than that.
            proximityWakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG)
                .apply { acquire(WAKE_LOCK_TIMEOUT_MILLIS) }
        } else if (!hasLiveCall) {
            // With no live call, the lock is released if still held and dropped either way. With a
            // live call and a held lock, nothing happens.
            proximityWakeLock?.takeIf { it.isHeld }?.release()
            proximityWakeLock = null
        }
    }

    /** Shows the incoming number's mark (e.g. a fraud mark) in a toast. */
    override fun showNumberMarkView() {
        // The mark is passed through the user's number-hide setting before it is shown.
        val mark = OplusPhoneUtils.getHidedNumberInName(CallList.getInstance().incomingCall?.contactInfo?.yellowPageInfo?.mMarkInfo,
            OplusPhoneUtils.getNumberHideSettings(defaultUiContext), defaultUiContext)
        if (!mark.isNullOrEmpty()) {
            Toast.makeText(defaultUiContext, mark, Toast.LENGTH_SHORT).show()
        }
    }

    override fun updateIncomingCallNotification(call: Call) {
        val manager = defaultUiContext.getSystemService(NotificationManager::class.java) ?: return
        // The platform allows creating a channel that already exists, so this can run on every
        // update. High importance lets the notification pop up.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH)
        )
        val notification = Notification.Builder(defaultUiContext, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.sym_call_incoming)
            .setContentTitle(call.contactInfo?.name ?: call.number)
            .setCategory(Notification.CATEGORY_CALL)
            .setOngoing(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }

    override fun onFloatingWindowForeground() {
        isFloatingWindowForeground = true
        isInCallScreenForeground = false
    }

    /** The full in-call screen came to the front (the window gives way) or left it (the window takes the call again). */
    override fun setInCallActivityForeground(isForeground: Boolean) {
        isInCallScreenForeground = isForeground
        // Null hides the window while the full screen is in front. Leaving the front recomputes
        // the type from the first call, which shows the window again if a call remains.
        if (isForeground) setWindowType(null) else refreshWindowType()
    }

    override fun isInDriverModeForeground(): Boolean =
        isFloatingWindowForeground && windowType.get() == WindowType.FLOATING_WINDOW_DRIVER_MODE

    override fun isInCallActivityForeground(): Boolean = isInCallScreenForeground

    override fun isVideoShowRunning(): Boolean =
        CallUtils.isVideoCallorAudioCallRingtone(defaultUiContext, CallList.getInstance().incomingCall)

    /** Answering from a driving or navigation window tells the user the call is on the speaker. */
    override fun isShowPrivacyToast(default: Int?, isAnswerCall: Boolean): Boolean =
        isAnswerCall && (default ?: windowType.get()) != WindowType.FLOATING_WINDOW_DEFAULT

    override fun calculateWindowTypeForMO(): Int = calculateWindowType()

    override fun calculateWindowTypeForMT(): Int = calculateWindowType()

    override fun shouldShowFloatingWindow(): Boolean =
        CallList.getInstance().incomingCall != null && !isInCallScreenForeground

    override fun shouldAnswerAsFullScreen(): Boolean =
        CallList.getInstance().incomingCall?.isVideoCall == true

    private fun calculateWindowType(): Int =
        if (OplusPhoneUtils.isRideMode()) WindowType.FLOATING_WINDOW_DRIVER_MODE
        else WindowType.FLOATING_WINDOW_DEFAULT

    private fun refreshWindowType() {
        val call = CallList.getInstance().firstCall
        setWindowType(
            if (call == null) null
            else if (call.state == Call.State.INCOMING) calculateWindowTypeForMT()
            else calculateWindowTypeForMO()
        )
    }

    companion object {
        private const val TAG = "NavigationRepository"
        private const val CHANNEL_ID = "incall_incoming"
        // The in-call notification's (UIRepository): the call's next change replaces it, its end removes it.
        private const val NOTIFICATION_ID = 1
        private const val WAKE_LOCK_TIMEOUT_MILLIS = 60 * 60 * 1000L
        private const val EXTRA_REASON = "reason"
        private const val REASON_HOME_KEY = "homekey"

        /** Works out the floating window's kind again from the current call. */
        @JvmStatic
        fun refresh() {
            (FloatingWindowRepositoryProvider.navigationRepository as? NavigationRepository)?.refreshWindowType()
        }
    }
}
