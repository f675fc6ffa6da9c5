/*
 * Exposes the repository's two IgnoreEqualsLiveData flags, noNetMuteEnable and notStableSignal,
 * taken at construction, next to the inherited setUp use case.
 */
package com.android.incallui.clean.domain.usecase

import com.android.incallui.clean.domain.repository.INoNetRepository
import com.android.incallui.mvvm.utils.IgnoreEqualsLiveData

class NoNetUseCases(repository: INoNetRepository): BaseUseCases(repository) {

    val noNetMuteEnable: IgnoreEqualsLiveData<Boolean> = repository.noNetMuteEnable

    val notStableSignal: IgnoreEqualsLiveData<Boolean> = repository.notStableSignal
}
