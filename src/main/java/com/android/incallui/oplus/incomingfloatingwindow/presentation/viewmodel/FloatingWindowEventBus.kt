/*
 * Groups observable fields that floating window components can set and observe, alongside the
 * controller view model and an executor they share. The focus window type takes its starting value
 * from the navigation use cases when this bus is built.
 */
package com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel

import androidx.databinding.ObservableBoolean
import com.android.incallui.clean.domain.interactor.LocalObservableField
import com.android.incallui.clean.domain.interactor.NonNullObservableField
import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.LayoutAnim
import com.android.incallui.oplus.incomingfloatingwindow.domain.usecase.NavigationUseCases
import com.android.incallui.oplus.incomingfloatingwindow.presentation.inject.FloatingWindowUseCaseProvider
import java.util.concurrent.Executor

/** Acts as the event bus between different components within the floating window. */
class FloatingWindowEventBus(
    val controllerViewModel: FloatingWindowControllerViewModel,
    val executor: Executor,
) {
    /**
     * Slot ids are zero-based, so SLOT_1 is 0 and SLOT_2 is 1, while INVALID_SLOT_ID uses -1 to
     * lie outside that range.
     */
    companion object {
        const val INVALID_SLOT_ID = -1
        const val SLOT_1 = 0
        const val SLOT_2 = 1
    }

    /**
     * This must stay declared above focusWindowType, because that field's initializer reads it and
     * property initializers run in declaration order.
     */
    private val navigationUseCases: NavigationUseCases =
        FloatingWindowUseCaseProvider.navigationUseCases

    /**
     * Observable model that represents which window is in focus
     */
    val focusWindowType: LocalObservableField<Int> =
        LocalObservableField(navigationUseCases.windowType.get())

    val shouldShowPrimaryVerification: NonNullObservableField<Boolean> =
        NonNullObservableField(false)

    /**
     * Starts at 0f, meaning no vertical offset.
     */
    val layoutTranslationY: NonNullObservableField<Float> = NonNullObservableField(0f)

    /**
     * Built with no initial value, unlike the fields above.
     */
    val layoutAnim: LocalObservableField<LayoutAnim> = LocalObservableField()

    /** ObservableBoolean is not nullable. */
    val fakeAnswerEvent = ObservableBoolean()
}
