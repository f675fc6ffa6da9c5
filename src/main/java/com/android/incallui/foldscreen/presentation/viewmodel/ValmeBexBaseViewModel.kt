/*
 * Base for fold-screen view models that takes five use-case groups from one provider at
 * construction and exposes them as public properties, so subclasses reach audio, call, UI and
 * config use cases without injecting each.
 */
package com.android.incallui.foldscreen.presentation.viewmodel

import com.android.incallui.clean.domain.usecase.AudioUseCases
import com.android.incallui.clean.domain.usecase.CallUseCases
import com.android.incallui.clean.domain.usecase.ConfigUseCases
import com.android.incallui.clean.domain.usecase.UIUseCases
import com.android.incallui.foldscreen.domain.usecase.FoldConfigUseCases
import com.android.incallui.foldscreen.presentation.inject.ValmeBexUseCaseProvider
import com.android.incallui.mvvm.base.BaseViewModel

/**
 * Each property is read from the provider once, at construction, and keeps that reference even if
 * the provider later returns another.
 */
abstract class ValmeBexBaseViewModel(useCaseProvider: ValmeBexUseCaseProvider) :
    BaseViewModel() {
    val audioUseCases: AudioUseCases =
        useCaseProvider.audioUseCases
    val callUiUseCases: UIUseCases =
        useCaseProvider.uiUseCases
    val configUseCases: ConfigUseCases =
        useCaseProvider.configUseCases
    val callUseCases: CallUseCases =
        useCaseProvider.callUseCases
    val foldConfigUseCases: FoldConfigUseCases =
        useCaseProvider.foldConfigUseCases
}
