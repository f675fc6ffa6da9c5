/*
 * Reports floating-window statistics events by forwarding each UseCase's arguments to an
 * IStatisticsRepository, with a nullable window type passed on as is.
 */
package com.android.incallui.oplus.incomingfloatingwindow.domain.usecase

import com.android.incallui.clean.domain.interactor.UseCase1
import com.android.incallui.clean.domain.interactor.UseCase2
import com.android.incallui.clean.domain.usecase.BaseUseCases
import com.android.incallui.oplus.incomingfloatingwindow.domain.repository.IStatisticsRepository

/**
 * Use Cases : Statistics
 */
class StatisticsUseCases(
    repository: IStatisticsRepository
) : BaseUseCases(repository) {

    val onShowFloatingWindow = object : UseCase1<Int, Unit>() {
        override fun run(windowType: Int): Unit =
            repository.onShowFloatingWindow(windowType)
    }
    val onFloatingWindowAnswer = object : UseCase2<Int?, Boolean, Unit>() {
        override fun run(type: Int?, fromHome: Boolean): Unit =
            repository.onFloatingWindowAnswer(type, fromHome)
    }
    val turnOnSpeaker = object : UseCase2<Int?, Int, Unit>() {
        override fun run(type: Int?, slot: Int): Unit =
            repository.turnOnSpeaker(type, slot)
    }
    /**
     * This has the same name as NavigationUseCases.startInCallActivity, but it only reports to the
     * statistics repository; calling one does not call the other.
     */
    val startInCallActivity = object : UseCase1<Int?, Unit>() {
        override fun run(type: Int?): Unit =
            repository.startInCallActivity(type)
    }

}
