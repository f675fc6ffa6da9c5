package com.android.incallui.foldscreen.domain.usecase

import com.android.incallui.clean.domain.interactor.UseCase0
import com.android.incallui.clean.domain.usecase.BaseUseCases
import com.android.incallui.valmebex.domain.repository.IFoldConfigRepository

/**
 * Wraps each fold-config repository call in its own UseCase0 whose run delegates straight to the
 * repository, which is also handed to BaseUseCases. Nothing is cached, so each run calls the
 * repository again.
 */
class FoldConfigUseCases(private val repository: IFoldConfigRepository) : BaseUseCases(repository) {

    val isAllowedAutoAnswerCall = object : UseCase0<Boolean>() {
        override fun run() = repository.isAllowedAutoAnswerCall()
    }

    val isAllowedAutoEndCall = object : UseCase0<Boolean>() {
        override fun run() = repository.isAllowedAutoEndCall()
    }

    val collapseDragonflyPanels = object : UseCase0<Unit>() {
        override fun run() = repository.collapseDragonflyPanels()
    }
}
