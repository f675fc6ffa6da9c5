/*
 * Builds the use-case sets the presentation layer calls and wires each one to repositories from
 * CommonRepositoryProvider. Five sets are created once, on first access, and then shared.
 */
package com.android.incallui.clean.presentation.inject

import com.android.incallui.clean.domain.usecase.AudioUseCases
import com.android.incallui.clean.domain.usecase.CallInfoUseCases
import com.android.incallui.clean.domain.usecase.CallStateUseCases
import com.android.incallui.clean.domain.usecase.CallUseCases
import com.android.incallui.clean.domain.usecase.ConfigUseCases
import com.android.incallui.clean.domain.usecase.NoNetUseCases
import com.android.incallui.clean.domain.usecase.UIUseCases

object CommonUseCaseProvider {
    /**
     * Reading any field here first initializes CommonRepositoryProvider, because every use case is
     * built from its repositories.
     */
    val audioUseCases: AudioUseCases = AudioUseCases(CommonRepositoryProvider.callAudioRepository)
    val callUseCases: CallUseCases = CallUseCases(CommonRepositoryProvider.callRepository)
    val uiUseCases: UIUseCases = UIUseCases(CommonRepositoryProvider.uiRepository)
    /**
     * Unlike the stored fields, this getter and the call state one build a new instance on every
     * read. Each new instance works over the same primary and secondary repositories.
     */
    val callInfoUseCases: CallInfoUseCases
        get() {
            return CallInfoUseCases(
                CommonRepositoryProvider.primaryCallRepository,
                CommonRepositoryProvider.secondaryCallRepository
            )
        }
    val callStateUseCases: CallStateUseCases
        get() {
            return CallStateUseCases(
                CommonRepositoryProvider.primaryCallRepository,
                CommonRepositoryProvider.secondaryCallRepository
            )
        }
    val configUseCases: ConfigUseCases = ConfigUseCases(CommonRepositoryProvider.configRepository)
    val noNetUseCases: NoNetUseCases = NoNetUseCases(CommonRepositoryProvider.noNetRepository)
}
