/*
 * Gives floating-window view model subclasses six shared use-case groups, each read from
 * FloatingWindowUseCaseProvider into its own field when an instance is constructed.
 */
package com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel

import com.android.incallui.clean.domain.usecase.AudioUseCases
import com.android.incallui.oplus.incomingfloatingwindow.domain.usecase.CallStateUseCases
import com.android.incallui.oplus.incomingfloatingwindow.domain.usecase.ContactInfoUseCases
import com.android.incallui.oplus.incomingfloatingwindow.domain.usecase.NavigationUseCases
import com.android.incallui.oplus.incomingfloatingwindow.domain.usecase.StatisticsUseCases
import com.android.incallui.oplus.incomingfloatingwindow.domain.usecase.SystemConfigUseCases
import com.android.incallui.oplus.incomingfloatingwindow.presentation.inject.FloatingWindowUseCaseProvider

/**
 * Subclasses inherit these fields instead of taking the use cases as constructor parameters, so
 * each instance keeps whatever the provider returns at construction time.
 */
abstract class FloatingWindowBaseViewModel {
    /**
     * These are stored values, not getters, so replacing a use case in the provider later does not
     * reach view models that already exist.
     */
    val navigationUseCases: NavigationUseCases = FloatingWindowUseCaseProvider.navigationUseCases
    val callStateUseCases: CallStateUseCases = FloatingWindowUseCaseProvider.callStateUseCases
    val sysConfigUseCases: SystemConfigUseCases = FloatingWindowUseCaseProvider.systemConfigUseCases
    val contactInfoUseCases: ContactInfoUseCases = FloatingWindowUseCaseProvider.contactInfoUseCases
    val audioUseCases: AudioUseCases = FloatingWindowUseCaseProvider.audioUseCases
    val statisticsUseCase: StatisticsUseCases = FloatingWindowUseCaseProvider.statisticsUseCase
}
