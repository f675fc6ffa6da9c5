/*
 * Gives each use-case class a setUp use case. Its run calls setUp on the optional repository, or
 * does nothing when no repository was passed.
 */
package com.android.incallui.clean.domain.usecase

import com.android.incallui.clean.domain.interactor.UseCase0
import com.android.incallui.mvvm.base.BaseRepository

abstract class BaseUseCases(repository: BaseRepository? = null) {

    val setUp = object : UseCase0<Unit>() {
        override fun run() = repository?.setUp() ?: Unit
    }
}
