/*
 * Exposes two Boolean flags, notStableSignal and noNetMuteEnable, through the project's
 * IgnoreEqualsLiveData type for observers.
 */
package com.android.incallui.clean.domain.repository

import com.android.incallui.mvvm.base.BaseRepository
import com.android.incallui.mvvm.utils.IgnoreEqualsLiveData

interface INoNetRepository: BaseRepository {
    val notStableSignal: IgnoreEqualsLiveData<Boolean>
    val noNetMuteEnable: IgnoreEqualsLiveData<Boolean>
}
