/*
 * Follows the in-call presenter's state and turns it into observable UI state and an ongoing
 * notification. After setUp registers this object as a listener, each onStateChange posts the new
 * state, maps it to a call-screen type, shows the floating window only for an incoming call, and
 * rebuilds the notification from the call list's first call. The pause and floating-window flags
 * are also written by the resume, pause and hide calls. Every LiveData here is written with
 * postValue, so observers see the change on the main thread after the writing call returns;
 * callUiType is set at once.
 */
package com.android.incallui.clean.data.datasource

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.lifecycle.MutableLiveData
import com.android.incallui.Call
import com.android.incallui.CallList
import com.android.incallui.InCallPresenter
import com.android.incallui.OplusInCallApp
import com.android.incallui.clean.domain.bean.CallUiType
import com.android.incallui.clean.domain.interactor.NonNullObservableField
import com.android.incallui.clean.domain.repository.IUIRepository

/**
 * What the in-call screens show: the kind of call screen, the in-call state, whether the screen
 * is paused or the floating window shown, and the ongoing-call notification.
 */
class UIRepository : IUIRepository, InCallPresenter.InCallStateListener {
    override val callUiType = NonNullObservableField(CallUiType.TYPE_DEFAULT)
    override val isDisconnectedBySelf = MutableLiveData(false)
    override val callListState = MutableLiveData(InCallPresenter.InCallState.NO_CALLS)
    val isInCallUiPaused = MutableLiveData(false)
    val isFloatingWindowShowing = MutableLiveData(false)

    /**
     * Must run before any state can arrive here; until then every field keeps its initial value,
     * which is no calls and the default type.
     */
    override fun setUp() {
        InCallPresenter.getInstance().addListener(this)
    }

    override fun onStateChange(
        oldState: InCallPresenter.InCallState,
        newState: InCallPresenter.InCallState,
        callList: CallList
    ) {
        callListState.postValue(newState)
        // Set synchronously, and observers are notified only when the type changes. For example,
        // INCOMING gives TYPE_INCOMING, OUTGOING or PENDING_OUTGOING give TYPE_OUTGOING, and any
        // other state falls back to TYPE_DEFAULT.
        callUiType.set(
            when (newState) {
                InCallPresenter.InCallState.INCOMING -> CallUiType.TYPE_INCOMING
                InCallPresenter.InCallState.OUTGOING,
                InCallPresenter.InCallState.PENDING_OUTGOING -> CallUiType.TYPE_OUTGOING
                else -> CallUiType.TYPE_DEFAULT
            }
        )
        // Any state other than INCOMING hides the floating window, so leaving the incoming state
        // always closes it.
        isFloatingWindowShowing.postValue(newState == InCallPresenter.InCallState.INCOMING)
        updateInCallNotification()
    }

    override fun resumeInCallActivity() {
        isInCallUiPaused.postValue(false)
    }

    override fun pauseInCallActivity() {
        isInCallUiPaused.postValue(true)
    }

    override fun hideFloatingWindow() {
        isFloatingWindowShowing.postValue(false)
    }

    /** Shows the first call in the ongoing-call notification, or removes it when none is left. */
    override fun updateInCallNotification() {
        val context = OplusInCallApp.getAppContext()
        // Without a notification manager, nothing is shown or cancelled.
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        val call = CallList.getInstance().firstCall
        if (call == null) {
            manager.cancel(NOTIFICATION_ID)
            return
        }
        // Registered on every update; registering a channel id that already exists does not add a
        // second channel.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
        )
        // Falls back to the number when the call has no contact info or the info has no name.
        val title = call.contactInfo?.name ?: call.number
        val notification = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.sym_action_call)
            .setContentTitle(title)
            .setContentText(Call.State.toString(call.state))
            .setOngoing(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val CHANNEL_ID = "incall"
        private const val NOTIFICATION_ID = 1
    }
}
