/*
 * Bridges the call layer's observable properties into live data for the call card. Property
 * listeners post the primary call info, the secondary call info and the primary call state into
 * MutableLiveData. Observers without a lifecycle then derive the emergency, small-photo and
 * second-call flags. transformNonNullMap turns the call state, lock mode, signal and metrics into
 * label text and margins. Every listener and observer added in init is removed in onCleared, so
 * the model must be cleared to stop receiving updates.
 */
package com.android.incallui.mvvm.view_model

import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.incallui.Call
import com.android.incallui.OplusInCallApp
import com.android.incallui.R
import com.android.incallui.clean.domain.bean.CallInfo
import com.android.incallui.clean.domain.bean.CallState
import com.android.incallui.clean.domain.bean.ObservableProperty
import com.android.incallui.clean.domain.interactor.LocalObservableField
import com.android.incallui.clean.presentation.inject.CommonUseCaseProvider
import com.android.incallui.mvvm.base.BaseViewModel
import com.android.incallui.mvvm.repository.dynamic.FBEModeRepository
import com.android.incallui.mvvm.repository.dynamic.ResponsiveConfigRepository
import com.android.incallui.mvvm.usecase.SecondaryCallInfoUseCase
import com.android.incallui.mvvm.utils.IgnoreEqualsLiveData
import com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData
import com.android.incallui.mvvm.utils.isSmallRange
import com.android.incallui.mvvm.utils.transformNonNullMap
import com.android.incallui.oplus.answerview.view_model.StaticAnswerMethodModel.Companion.dpToPx
import com.android.incallui.oplus.answerview.view_model.StaticAnswerMethodModel.Companion.isSmallScreen
import java.beans.PropertyChangeListener

/**
 * The call card: who the primary and the held call are with, the primary call's state line, its
 * emergency flag and small photo, the notice shown while the phone is still locked (FBE), the
 * second call, the no-network line, and the spacing, which shrinks on small screens.
 */
class CallCardViewModel : BaseViewModel() {
    private val primaryCallInfo: ObservableProperty<CallInfo?> =
        CommonUseCaseProvider.callInfoUseCases.buildPrimaryCallInfoObservableProperty().invoke()
    private val primaryCallState: ObservableProperty<CallState?> =
        CommonUseCaseProvider.callStateUseCases.buildPrimaryCallStateObservableProperty().invoke()
    /**
     * Seeded from the property's current value, so bindings show the call before its first change.
     */
    private val callInfo = MutableLiveData<CallInfo?>(primaryCallInfo.getValue())
    private val secondaryCallInfo: ObservableProperty<CallInfo?> =
        CommonUseCaseProvider.callInfoUseCases.buildSecondaryCallInfoObservableProperty().invoke()
    /**
     * mSecondaryCallInfo is declared further down. It is already set when this lambda runs,
     * because the listener is only added in init, after all properties.
     */
    private val secondaryCallInfoListener = PropertyChangeListener { mSecondaryCallInfo.postValue(it.newValue as? CallInfo) }
    private val callState = MutableLiveData<CallState>()
    private val callInfoListener = PropertyChangeListener { callInfo.postValue(it.newValue as? CallInfo) }
    /**
     * A new value that is not a CallState is ignored, not posted, so the last state label stays.
     */
    private val callStateListener = PropertyChangeListener { event ->
        (event.newValue as? CallState)?.let { callState.postValue(it) }
    }
    private val metrics: LiveData<DisplayMetrics> = ResponsiveConfigRepository.defaultDisplayMetrics

    /** Who the primary call is with: name, number, location. */
    val mPrimaryCallInfo: LiveData<CallInfo?> get() = callInfo

    /** The held call shown under it. */
    val mSecondaryCallInfo = MutableLiveData<CallInfo?>(secondaryCallInfo.getValue())

    /**
     * Each flag starts at a fixed default and drops equal values, so repeated identical call
     * updates do not re-run bindings.
     */
    val mIsEmergency = IgnoreEqualsLiveData(false, true)

    val mIsSmallContactPhotoVisible = IgnoreEqualsLiveData(false, true)

    val mCallStateShowDefault = IgnoreEqualsLiveData(true, true)

    val mRequireShowSecondCall = IgnoreEqualsLiveData(false, true)

    val mIsTopUiMode = LocalObservableField(false)

    /**
     * For example, a dialing call with connection label L gives the dialing text, a space and L.
     * Both halves of the Pair carry the same text.
     */
    val mCallStateLabel: IgnoreEqualsMediatorLiveData<Pair<String, String>> =
        callState.transformNonNullMap { state ->
            val stateText = OplusInCallApp.getAppContext().getString(stateLabelRes(state.state))
            val text = state.connectionLabel?.let { "$stateText $it" } ?: stateText
            Pair(text, text)
        }

    val mCallCardNoticeVisibility: IgnoreEqualsMediatorLiveData<Boolean> =
        FBEModeRepository.mIsFBEMode.transformNonNullMap { it }

    val mCallCardNoticeContent: IgnoreEqualsMediatorLiveData<String> =
        FBEModeRepository.mIsFBEMode.transformNonNullMap {
            if (it) OplusInCallApp.getAppContext().getString(R.string.incall_fbe_notice) else ""
        }

    val mNoNetSignalVisible: IgnoreEqualsMediatorLiveData<Boolean> =
        CommonUseCaseProvider.noNetUseCases.notStableSignal.transformNonNullMap { it }

    val mNoNetSignalText: IgnoreEqualsMediatorLiveData<String> =
        CommonUseCaseProvider.noNetUseCases.notStableSignal.transformNonNullMap {
            if (it) OplusInCallApp.getAppContext().getString(R.string.incall_no_net_signal) else ""
        }

    val mNameShrinkMarginTop = shrinkMargin(NAME_MARGIN_TOP_DP)
    val mNameShrinkGoneMarginTop = shrinkMargin(NAME_GONE_MARGIN_TOP_DP)
    val mFBENoticeShrinkMarginTop = shrinkMargin(NOTICE_MARGIN_TOP_DP)
    val mDividerShrinkMarginTop = shrinkMargin(DIVIDER_MARGIN_TOP_DP)
    val mSecondaryShrinkMarginTop = shrinkMargin(SECONDARY_MARGIN_TOP_DP)
    val mCallStateShrinkMarginTopCenter = shrinkMargin(CALL_STATE_CENTER_MARGIN_TOP_DP)
    val mCallStateShrinkMarginTopDefault = shrinkMargin(CALL_STATE_DEFAULT_MARGIN_TOP_DP)

    /**
     * Runs on each primary CallInfo change, null included, and no call clears both flags. Only a
     * Drawable avatar in the small range shows the small photo; a Uri avatar never does here.
     */
    private val callInfoObserver = androidx.lifecycle.Observer<CallInfo?> { info ->
        mIsEmergency.value = info?.isEmergency == true
        val avatar = info?.contactInfo?.avatar
        mIsSmallContactPhotoVisible.value = avatar is Drawable && isSmallRange(avatar)
    }
    /**
     * Any non-null callId means there is a second call, so its row is shown.
     */
    private val secondCallObserver = androidx.lifecycle.Observer<String?> { mRequireShowSecondCall.value = it != null }

    init {
        primaryCallInfo.addPropertyChangeListener(callInfoListener)
        secondaryCallInfo.addPropertyChangeListener(secondaryCallInfoListener)
        // The current state is set before the listener is added, so the label has a value at once.
        // setValue needs the main thread here.
        primaryCallState.getValue()?.let { callState.value = it }
        primaryCallState.addPropertyChangeListener(callStateListener)
        // observeForever has no lifecycle, so it needs the matching removeObserver in onCleared.
        callInfo.observeForever(callInfoObserver)
        SecondaryCallInfoUseCase.callId.observeForever(secondCallObserver)
    }

    override fun onCleared() {
        super.onCleared()
        primaryCallInfo.removePropertyChangeListener(callInfoListener)
        secondaryCallInfo.removePropertyChangeListener(secondaryCallInfoListener)
        primaryCallState.removePropertyChangeListener(callStateListener)
        callInfo.removeObserver(callInfoObserver)
        SecondaryCallInfoUseCase.callId.removeObserver(secondCallObserver)
    }

    /**
     * Halves the margin on small screens with integer division: 48 dp becomes 24 and 12 becomes 6.
     * An odd value would round down, for example 15 to 7.
     */
    private fun shrinkMargin(marginDp: Int): IgnoreEqualsMediatorLiveData<Int> =
        metrics.transformNonNullMap { dpToPx(it, if (isSmallScreen(it)) marginDp / 2 else marginDp) }

    /**
     * Waiting counts as incoming, redialing and connecting count as dialing, and disconnecting
     * counts as ended. Every other state, active included, falls to the active label.
     */
    private fun stateLabelRes(state: Int): Int = when (state) {
        Call.State.INCOMING, Call.State.CALL_WAITING -> R.string.incall_state_incoming
        Call.State.DIALING, Call.State.REDIALING, Call.State.CONNECTING -> R.string.incall_state_dialing
        Call.State.ONHOLD -> R.string.incall_state_on_hold
        Call.State.DISCONNECTING, Call.State.DISCONNECTED -> R.string.incall_state_ended
        else -> R.string.incall_state_active
    }

    companion object {
        private const val NAME_MARGIN_TOP_DP = 16
        private const val NAME_GONE_MARGIN_TOP_DP = 48
        private const val NOTICE_MARGIN_TOP_DP = 8
        private const val DIVIDER_MARGIN_TOP_DP = 16
        private const val SECONDARY_MARGIN_TOP_DP = 12
        private const val CALL_STATE_CENTER_MARGIN_TOP_DP = 24
        private const val CALL_STATE_DEFAULT_MARGIN_TOP_DP = 8
    }
}
