/*
 * Gathers the use-case groups the fold-screen presentation layer needs into one singleton. It
 * reuses the shared instances from CommonUseCaseProvider and adds a fold-specific config group
 * built over its own repository.
 */
package com.android.incallui.foldscreen.presentation.inject

import com.android.incallui.clean.domain.usecase.AudioUseCases
import com.android.incallui.clean.domain.usecase.CallInfoUseCases
import com.android.incallui.clean.domain.usecase.CallStateUseCases
import com.android.incallui.clean.domain.usecase.CallUseCases
import com.android.incallui.clean.domain.usecase.ConfigUseCases
import com.android.incallui.clean.domain.usecase.UIUseCases
import com.android.incallui.clean.presentation.inject.CommonUseCaseProvider
import com.android.incallui.foldscreen.data.datasource.FoldConfigRepository
import com.android.incallui.foldscreen.domain.usecase.FoldConfigUseCases

object ValmeBexUseCaseProvider {
    /**
     * Stored once when this object initialises, so if CommonUseCaseProvider later returns a
     * different instance, this field keeps the first one.
     */
    val callUseCases: CallUseCases = CommonUseCaseProvider.callUseCases
    /**
     * Unlike the stored fields, this getter reads CommonUseCaseProvider on every access and so
     * returns its current value.
     */
    val callInfoUseCases: CallInfoUseCases
        get() = CommonUseCaseProvider.callInfoUseCases
    val callStateUseCases: CallStateUseCases
        get() = CommonUseCaseProvider.callStateUseCases
    val uiUseCases: UIUseCases = CommonUseCaseProvider.uiUseCases
    val configUseCases: ConfigUseCases = CommonUseCaseProvider.configUseCases
    val audioUseCases: AudioUseCases = CommonUseCaseProvider.audioUseCases
    /**
     * Created once with a fresh FoldConfigRepository of its own.
     */
    val foldConfigUseCases: FoldConfigUseCases = FoldConfigUseCases(FoldConfigRepository())
}
