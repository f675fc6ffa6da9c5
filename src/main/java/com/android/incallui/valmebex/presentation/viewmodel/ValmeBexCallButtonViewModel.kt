/*
 * Turns the in-call state into the visibility of the cover display's three button groups and
 * whether the video animation plays. One observer on callUiUseCases.callListState sets all four
 * values together on every state, so they never disagree. A view model has no lifecycle of its own
 * to scope the observer, so it is registered forever at construction and removed in onCleared.
 */
package com.android.incallui.valmebex.presentation.viewmodel

import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.incallui.InCallPresenter
import com.android.incallui.R
import com.android.incallui.foldscreen.presentation.inject.ValmeBexUseCaseProvider
import com.android.incallui.foldscreen.presentation.viewmodel.ValmeBexBaseViewModel

/**
 * The buttons on the cover (fold) display: the answer controls for an incoming call, the call
 * buttons during a call, and the video-call animation with its tip for an incoming video call.
 */
class ValmeBexCallButtonViewModel @Keep constructor(
    useCaseProvider: ValmeBexUseCaseProvider
) : ValmeBexBaseViewModel(useCaseProvider) {
    /**
     * Every group starts hidden until the first state arrives.
     */
    val answerButtonVisibility = MutableLiveData(View.GONE)
    val callButtonVisibility = MutableLiveData(View.GONE)
    val videoCallAnimVisibility = MutableLiveData(View.GONE)
    val videoCallAnimTips = MutableLiveData(R.string.incall_video_answer)
    val videCallAnimEnable = MutableLiveData(false)

    /**
     * Traced: INCOMING for a video call shows the answer buttons and the animation and starts it.
     * INCOMING for a voice call shows only the answer buttons. NO_CALLS hides everything, and any
     * other state shows only the call buttons.
     */
    private val stateObserver = Observer<InCallPresenter.InCallState> { state ->
        val incoming = state == InCallPresenter.InCallState.INCOMING
        // The incoming call is looked up only for INCOMING; a null call counts as a voice call.
        val video = incoming && callUseCases.getIncomingCall.invoke()?.isVideoCall == true
        answerButtonVisibility.value = if (incoming) View.VISIBLE else View.GONE
        callButtonVisibility.value = if (!incoming && state != InCallPresenter.InCallState.NO_CALLS) View.VISIBLE else View.GONE
        videoCallAnimVisibility.value = if (video) View.VISIBLE else View.GONE
        videCallAnimEnable.value = video
    }

    init {
        callUiUseCases.callListState.observeForever(stateObserver)
    }

    override fun onCleared() {
        super.onCleared()
        // Without this, callListState would keep referencing the cleared view model and its
        // LiveData.
        callUiUseCases.callListState.removeObserver(stateObserver)
    }
}
