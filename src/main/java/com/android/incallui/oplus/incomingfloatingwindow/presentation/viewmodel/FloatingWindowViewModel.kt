/*
 * Holds the bindable state shared by all four floating window layouts and keeps it in step with
 * the use cases only while the root view is attached. attachStateChangeListener is an
 * AttachFollower built from follow calls. On attach, each source is subscribed, and data-binding
 * sources run their handler at once so the fields are filled; on detach, every subscription is
 * removed. Window type and orientation pick the one visible layout. Contact sources fill the
 * caller lines and the mark, call state drives the RTT fields and the left button, and speaker
 * changes also rebuild that button. layoutAnim and layoutTranslationY are the event bus's own
 * fields, shared with FloatingWindowCommandViewModel.
 */
package com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel

import android.content.res.Configuration
import android.view.View
import androidx.databinding.Observable
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.android.incallui.Call
import com.android.incallui.InCallPresenter.InCallState
import com.android.incallui.R
import com.android.incallui.clean.domain.interactor.LocalObservableField
import com.android.incallui.clean.domain.interactor.NonNullObservableField
import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior
import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.ViewUserAction
import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.WindowType

/**
 * What every floating window layout shows: which layout is visible, the caller's lines, the mark,
 * the RTT facts and the left button; followed from the use cases while the window is attached.
 */
class FloatingWindowViewModel(private val eventBus: FloatingWindowEventBus) : FloatingWindowBaseViewModel() {
    val defaultViewVisibility = NonNullObservableField(View.GONE)
    val driveModeViewVisibility = NonNullObservableField(View.GONE)
    val naviLandscapeViewVisibility = NonNullObservableField(View.GONE)
    val naviPortraitViewVisibility = NonNullObservableField(View.GONE)
    val layoutAnim = eventBus.layoutAnim
    val layoutTranslationY = eventBus.layoutTranslationY
    val firstLineContent = NonNullObservableField("")
    val firstLineVisibility = NonNullObservableField(View.VISIBLE)
    val numberAndLocation = LocalObservableField<String>()
    val numberAndLocationVisibility = NonNullObservableField(View.GONE)
    val isNeedNumberAndLocationTextAnim = NonNullObservableField(false)
    val callMark = LocalObservableField<String>()
    val callMarkVisibility = NonNullObservableField(View.GONE)
    val goneCallMarkAutoWrapWithAnim = NonNullObservableField(true)
    val doCallCardIdIconAnim = NonNullObservableField(false)
    val isNightModeActive = NonNullObservableField(false)
    /**
     * The field starts as DECLINE to match isIncoming starting true.
     */
    val leftBtnBehavior = LocalObservableField<FloatingWindowButtonBehavior>(DECLINE)
    val rttLabelContent = LocalObservableField<String>()
    val rttLabelVisibility = NonNullObservableField(View.GONE)
    val rttVerifiedContent = LocalObservableField<String>()
    val rttVerifiedTextColor = LocalObservableField<Int>()
    val rttVerifiedTextPadding = LocalObservableField<Int>()
    val rttVerifiedVisibility = NonNullObservableField(View.GONE)
    /**
     * This is kept between callbacks because the speaker follower also rebuilds the left button
     * and needs to know whether the call is still ringing.
     */
    private var isIncoming = true

    val attachStateChangeListener: View.OnAttachStateChangeListener = AttachFollower(
        eventBus.focusWindowType.follow { updateViewVisibility() },
        sysConfigUseCases.screenOrientation.follow { updateViewVisibility() },
        sysConfigUseCases.isNightModeActive.follow { isNightModeActive.set(it == true) },
        contactInfoUseCases.firstLineContent.follow {
            firstLineContent.set(contactInfoUseCases.firstLineContent.get().orEmpty())
        },
        contactInfoUseCases.secondLineContent.follow {
            val text = contactInfoUseCases.secondLineContent.get()
            // Animated only when a shown number or location is replaced by another.
            isNeedNumberAndLocationTextAnim.set(numberAndLocation.get() != null && text != numberAndLocation.get())
            numberAndLocation.set(text)
            numberAndLocationVisibility.set(visibleIf(!text.isNullOrEmpty()))
        },
        contactInfoUseCases.markContent.follow {
            val mark = contactInfoUseCases.markContent.get()
            callMark.set(mark)
            callMarkVisibility.set(visibleIf(!mark.isNullOrEmpty()))
            // The mark's wrap animation is asked for exactly when the mark is null or empty.
            goneCallMarkAutoWrapWithAnim.set(mark.isNullOrEmpty())
        },
        contactInfoUseCases.displaySlotId.follow {
            // The slot icon animates whenever the shown slot id is anything other than
            // INVALID_SLOT_ID.
            doCallCardIdIconAnim.set(contactInfoUseCases.displaySlotId.get() != FloatingWindowEventBus.INVALID_SLOT_ID)
        },
        callStateUseCases.callState.follow { it?.let { (call, state) -> updateCallState(call, state) } },
        audioUseCases.isSpeakerOn.follow { updateLeftButton() },
    )

    private fun updateViewVisibility() {
        val type = eventBus.focusWindowType.get()
        // Any orientation other than landscape, including an unknown one, counts as portrait for
        // the navigation layouts.
        val landscape = sysConfigUseCases.screenOrientation.value == Configuration.ORIENTATION_LANDSCAPE
        // At most one layout is visible: NAVIGATION in landscape shows only the navigation
        // landscape layout, and a null or other type hides all four.
        defaultViewVisibility.set(visibleIf(type == WindowType.FLOATING_WINDOW_DEFAULT))
        driveModeViewVisibility.set(visibleIf(type == WindowType.FLOATING_WINDOW_DRIVER_MODE))
        naviLandscapeViewVisibility.set(visibleIf(type == WindowType.FLOATING_WINDOW_NAVIGATION && landscape))
        naviPortraitViewVisibility.set(visibleIf(type == WindowType.FLOATING_WINDOW_NAVIGATION && !landscape))
    }

    private fun updateCallState(call: Call, state: InCallState) {
        // This is set first because updateLeftButton below reads it.
        isIncoming = state == InCallState.INCOMING
        updateLeftButton()
        rttLabelContent.set(callStateUseCases.getRttIncomingString(call))
        rttLabelVisibility.set(visibleIf(callStateUseCases.shouldShowRttLabel(call, isIncoming, state)))
        rttVerifiedContent.set(callStateUseCases.getRttVerifiedContent())
        rttVerifiedTextColor.set(callStateUseCases.getRttVerifiedTextColor())
        rttVerifiedTextPadding.set(callStateUseCases.getRttVerifiedTextPadding())
        val verified = callStateUseCases.shouldShowPrimaryVerification(call, state)
        // Besides driving this view's RTT verified field, the verification result goes onto the
        // event bus for other holders of the bus to read.
        eventBus.shouldShowPrimaryVerification.set(verified)
        rttVerifiedVisibility.set(visibleIf(verified))
    }

    // Decline while ringing; once answered, the speaker switch.
    private fun updateLeftButton() = leftBtnBehavior.set(
        if (isIncoming) DECLINE else if (audioUseCases.isSpeakerOn.value == true) SPEAKER_ON else SPEAKER_OFF
    )

    companion object {
        // Builds a button whose click delegates to action and which uses the same image by day and
        // by night.
        private fun button(imageRes: Int, descriptionRes: Int, action: ViewUserAction): FloatingWindowButtonBehavior =
            object : FloatingWindowButtonBehavior, ViewUserAction by action {
                override val imageRes = imageRes
                override val imageResNight = imageRes
                override val descriptionRes = descriptionRes
            }

        // DECLINE and END share the reject image but differ in description and action: DECLINE
        // rejects a ringing call, and END ends the call.
        @JvmField
        val DECLINE = button(R.drawable.incall_btn_reject, R.string.incall_decline) { adapter, _ -> adapter.rejectIncomingCall() }
        @JvmField
        val ANSWER = button(R.drawable.incall_btn_voice_answer, R.string.incall_answer) { adapter, type -> adapter.answerIncomingCall(true, type) }
        @JvmField
        val END = button(R.drawable.incall_btn_reject, R.string.incall_end_call) { adapter, _ -> adapter.endCall() }
        @JvmField
        val SPEAKER_OFF = button(R.drawable.incall_ic_audio_speaker, R.string.incall_speaker_turn_on) { adapter, _ -> adapter.turnOnSpeaker() }
        // Once a call is answered with the speaker on, the left button is SPEAKER_ON, whose action
        // turns the speaker off; when isSpeakerOn then reports false, the follower switches the
        // button to SPEAKER_OFF.
        @JvmField
        val SPEAKER_ON = button(R.drawable.incall_ic_audio_speaker_on, R.string.incall_speaker_turn_off) { adapter, _ -> adapter.turnOffSpeaker() }
    }
}

/**
 * Hidden views are GONE, not INVISIBLE, so they take no room in the layout.
 */
internal fun visibleIf(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

/** Follows sources while a view is attached: each start runs on attach, the stop it gives on detach. */
internal class AttachFollower(private vararg val starts: () -> () -> Unit) : View.OnAttachStateChangeListener {
    /**
     * The list is empty until the first attach, so a detach before any attach removes nothing.
     */
    private var stops = emptyList<() -> Unit>()

    override fun onViewAttachedToWindow(v: View) {
        // Each start subscribes its source and hands back the matching stop, in the order given.
        stops = starts.map { it() }
    }

    override fun onViewDetachedFromWindow(v: View) {
        stops.forEach { it() }
        stops = emptyList()
    }
}

/**
 * The returned start adds the callback, runs action once straight away so the field reflects the
 * current value, and returns a stop that removes that same callback. The callback ignores which
 * property changed.
 */
internal fun Observable.follow(action: () -> Unit): () -> () -> Unit = {
    val callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = action()
    }
    addOnPropertyChangedCallback(callback)
    action()
    ({ removeOnPropertyChangedCallback(callback) })
}

/**
 * Unlike the Observable version, action is not run here directly: LiveData calls the observer with
 * its current value on registration if it has one, and observeForever keeps the observer until the
 * returned stop runs.
 */
internal fun <T> LiveData<T>.follow(action: (T?) -> Unit): () -> () -> Unit = {
    val observer = Observer<T> { action(it) }
    observeForever(observer)
    ({ removeObserver(observer) })
}
