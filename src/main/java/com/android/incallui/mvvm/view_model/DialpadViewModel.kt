/*
 * Tracks whether tones can be sent and the keys sent so far. Every call list change re-checks for
 * an active call. A key press plays its tone on that call and appends the key to dtmfContent.
 */
package com.android.incallui.mvvm.view_model

import androidx.lifecycle.Observer
import com.android.incallui.clean.presentation.inject.CommonUseCaseProvider
import com.android.incallui.mvvm.base.BaseViewModel
import com.android.incallui.mvvm.utils.IgnoreEqualsLiveData

/**
 * The in-call dialpad: the tones typed so far, and whether typing is possible (only with an
 * active call).
 */
class DialpadViewModel : BaseViewModel() {
    val enableDtmfDialpad = IgnoreEqualsLiveData(false, true)

    val dtmfContent = IgnoreEqualsLiveData("", true)

    private val callStateObserver = Observer<Any?> {
        enableDtmfDialpad.value = CommonUseCaseProvider.callUseCases.getActiveCall.invoke() != null
    }

    init {
        // Registered without a lifecycle, so onCleared must remove it.
        CommonUseCaseProvider.uiUseCases.callListState.observeForever(callStateObserver)
    }

    /** A key of the dialpad: its tone goes through the active call and joins the tones typed. */
    fun onDialpadKey(key: Char) {
        // With no active call, the key is dropped and the typed text is unchanged.
        val call = CommonUseCaseProvider.callUseCases.getActiveCall.invoke() ?: return
        call.playDtmfTone(key)
        dtmfContent.value = dtmfContent.value + key
    }

    override fun onCleared() {
        super.onCleared()
        CommonUseCaseProvider.uiUseCases.callListState.removeObserver(callStateObserver)
    }
}
