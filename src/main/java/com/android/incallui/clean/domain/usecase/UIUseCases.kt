/*
 * Exposes an IUIRepository to the in-call UI. It re-publishes the repository's call UI type, call
 * list state and self-disconnect flag as fields. It also wraps four repository actions as UseCase0
 * objects, and each run only forwards to the repository.
 */
package com.android.incallui.clean.domain.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.incallui.InCallPresenter
import com.android.incallui.clean.domain.bean.CallUiType
import com.android.incallui.clean.domain.interactor.NonNullObservableField
import com.android.incallui.clean.domain.interactor.UseCase0
import com.android.incallui.clean.domain.repository.IUIRepository

class UIUseCases(private val repository: IUIRepository) :
    BaseUseCases(repository) {
    /**
     * These three fields read the repository once, when UIUseCases is built, so each holds
     * whatever object the repository returned then.
     */
    val callUiType: NonNullObservableField<CallUiType> = repository.callUiType
    val callListState: LiveData<InCallPresenter.InCallState> = repository.callListState
    val isDisconnectedBySelf: MutableLiveData<Boolean> = repository.isDisconnectedBySelf

    val resumeInCallActivity = object : UseCase0<Unit>() {
        override fun run() {
            repository.resumeInCallActivity()
        }
    }
    val pauseInCallActivity = object : UseCase0<Unit>() {
        override fun run() {
            repository.pauseInCallActivity()
        }
    }
    val updateInCallNotification = object : UseCase0<Unit>() {
        override fun run() {
            repository.updateInCallNotification()
        }
    }
    val hideFloatingWindow = object : UseCase0<Unit>() {
        override fun run() {
            repository.hideFloatingWindow()
        }
    }
}
