/*
 * Gives separate use cases for the CallState observable of a primary and a secondary
 * DialerCallRepository.
 */
package com.android.incallui.clean.domain.usecase

import com.android.incallui.clean.domain.bean.CallState
import com.android.incallui.clean.domain.bean.ObservableProperty
import com.android.incallui.clean.domain.interactor.UseCase0
import com.android.incallui.clean.domain.repository.DialerCallRepository

/**
 * BaseUseCases gets no repository here, so setUp has no effect.
 */
class CallStateUseCases(
    private val primaryCallRepository: DialerCallRepository,
    private val secondaryCallRepository: DialerCallRepository
) : BaseUseCases() {

    /**
     * A fresh use-case object is made on every call rather than kept in a field.
     */
    fun buildPrimaryCallStateObservableProperty() = object : UseCase0<ObservableProperty<CallState?>>() {
        override fun run() = primaryCallRepository.callState

    }

    fun buildSecondaryCallStateObservableProperty() = object : UseCase0<ObservableProperty<CallState?>>() {
        override fun run() = secondaryCallRepository.callState
    }
}
