/*
 * Hands out the CallInfo observable of a primary and a secondary DialerCallRepository through use
 * cases.
 */
package com.android.incallui.clean.domain.usecase

import com.android.incallui.clean.domain.bean.CallInfo
import com.android.incallui.clean.domain.bean.ObservableProperty
import com.android.incallui.clean.domain.interactor.UseCase0
import com.android.incallui.clean.domain.repository.DialerCallRepository

/**
 * No repository is passed to BaseUseCases, so the inherited setUp does nothing here.
 */
class CallInfoUseCases(
    private val primaryCallRepository: DialerCallRepository,
    private val secondaryCallRepository: DialerCallRepository
) : BaseUseCases() {

    /**
     * Each call builds a new use-case object, and its run returns the repository's callInfo as it
     * is at that moment.
     */
    fun buildPrimaryCallInfoObservableProperty() = object : UseCase0<ObservableProperty<CallInfo?>>() {
        override fun run() = primaryCallRepository.callInfo
    }

    fun buildSecondaryCallInfoObservableProperty() = object : UseCase0<ObservableProperty<CallInfo?>>() {
        override fun run() = secondaryCallRepository.callInfo
    }

}
