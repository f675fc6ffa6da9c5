/*
 * Feeds the cover-display call card from three observable properties built by the use cases: the
 * primary call's info, the primary call's state and the second call's info. Property change
 * listeners copy each new value into LiveData that the layout binds to. From these come the two
 * text lines, the state text and whether the second-call line shows. The constructor first pushes
 * the properties' current values, so the card is filled before any change event, and then
 * registers the listeners, which onCleared removes again. Listener updates go through postValue,
 * so they may arrive from any thread.
 */
package com.android.incallui.valmebex.presentation.viewmodel

import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.android.incallui.Call
import com.android.incallui.OplusInCallApp
import com.android.incallui.R
import com.android.incallui.clean.domain.bean.CallInfo
import com.android.incallui.clean.domain.bean.CallState
import com.android.incallui.clean.domain.bean.ObservableProperty
import com.android.incallui.clean.presentation.utils.ScreenStatusUtils
import com.android.incallui.foldscreen.presentation.inject.ValmeBexUseCaseProvider
import com.android.incallui.foldscreen.presentation.viewmodel.ValmeBexBaseViewModel
import com.android.incallui.mvvm.utils.IgnoreEqualsLiveData
import com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData
import com.android.incallui.mvvm.utils.transformNonNullMap
import java.beans.PropertyChangeListener

/**
 * The call card on the cover (fold) display: the primary call's state, its two info lines and
 * SIM icon, and the second call's line.
 */
class ValmeBexCallCardViewModel @Keep constructor(
    useCaseProvider: ValmeBexUseCaseProvider
) : ValmeBexBaseViewModel(useCaseProvider) {
    /**
     * Each use case returns something that is invoked once here to give the property this view
     * model keeps.
     */
    private val primaryCallInfo: ObservableProperty<CallInfo?> =
        useCaseProvider.callInfoUseCases.buildPrimaryCallInfoObservableProperty().invoke()
    private val primaryCallStateProperty: ObservableProperty<CallState?> =
        useCaseProvider.callStateUseCases.buildPrimaryCallStateObservableProperty().invoke()
    private val secondaryCallInfo: ObservableProperty<CallInfo?> =
        useCaseProvider.callInfoUseCases.buildSecondaryCallInfoObservableProperty().invoke()
    /**
     * Written only from the state property; primaryCallState is derived from it.
     */
    private val callState = MutableLiveData<CallState>()
    /**
     * Starts from the second call's current info, so the visibility is right before the value
     * posted by updateSecondary lands.
     */
    private val secondaryCall = MutableLiveData<Boolean>(secondaryCallInfo.getValue() != null)

    val primaryCallInfoLineOne = IgnoreEqualsLiveData<String?>(null, true)
    val primaryCallInfoLineTwo = IgnoreEqualsLiveData<String?>(null, true)
    val primaryCallHdIcon = IgnoreEqualsLiveData<Drawable?>(null, true)
    val primaryCallInfoSlotIcon = IgnoreEqualsLiveData<Drawable?>(null, true)
    val secondaryCallContent = IgnoreEqualsLiveData<String?>(null, true)
    val secondaryCallInfoSlotIcon = IgnoreEqualsLiveData<Drawable?>(null, true)

    /**
     * INCOMING gives the incoming text and every other state the active text; the same string
     * fills both halves of the pair.
     */
    val primaryCallState: IgnoreEqualsMediatorLiveData<Pair<String, String>> =
        callState.transformNonNullMap { state ->
            val text = OplusInCallApp.getAppContext().getString(
                if (state.state == Call.State.INCOMING) R.string.incall_state_incoming else R.string.incall_state_active
            )
            Pair(text, text)
        }

    /**
     * Mirrors secondaryCall, which is true while a second call's info exists.
     */
    val secondaryInfoVisibility: IgnoreEqualsMediatorLiveData<Boolean> = secondaryCall.transformNonNullMap { it }

    /**
     * A null or non-CallInfo value reaches updatePrimary as null and clears both lines.
     */
    private val infoListener = PropertyChangeListener { updatePrimary(it.newValue as? CallInfo) }
    /**
     * A null state is dropped, so the card keeps showing the last state.
     */
    private val stateListener = PropertyChangeListener { event ->
        (event.newValue as? CallState)?.let { callState.postValue(it) }
    }
    private val secondaryListener = PropertyChangeListener { updateSecondary(it.newValue as? CallInfo) }

    /**
     * The current values are read before the listeners are registered. Setting callState's value
     * directly here needs the main thread, as LiveData.setValue does.
     */
    init {
        updatePrimary(primaryCallInfo.getValue())
        updateSecondary(secondaryCallInfo.getValue())
        primaryCallStateProperty.getValue()?.let { callState.value = it }
        primaryCallInfo.addPropertyChangeListener(infoListener)
        primaryCallStateProperty.addPropertyChangeListener(stateListener)
        secondaryCallInfo.addPropertyChangeListener(secondaryListener)
    }

    /** The flamingo device's cover display, which lays the second call out lower. */
    fun isDisplayOfFlamingo(): Boolean = ScreenStatusUtils.isDisplayOfDragonfly()

    /**
     * Traced: name "Ann" with number "555" gives the lines "Ann" and "555". With no name, number
     * "555" and location "Town" give "555" and "Town". A null info clears both lines.
     */
    private fun updatePrimary(info: CallInfo?) {
        val name = info?.contactInfo?.name
        primaryCallInfoLineOne.postValue(name ?: info?.displayNumber)
        primaryCallInfoLineTwo.postValue(if (name != null) info?.displayNumber else info?.location)
    }

    /**
     * A second call shows its contact name, or its number when there is no name; null info hides
     * the line and clears its text.
     */
    private fun updateSecondary(info: CallInfo?) {
        secondaryCall.postValue(info != null)
        secondaryCallContent.postValue(info?.contactInfo?.name ?: info?.displayNumber)
    }

    override fun onCleared() {
        super.onCleared()
        // After this the properties no longer call into, or hold, the cleared view model.
        primaryCallInfo.removePropertyChangeListener(infoListener)
        primaryCallStateProperty.removePropertyChangeListener(stateListener)
        secondaryCallInfo.removePropertyChangeListener(secondaryListener)
    }
}
