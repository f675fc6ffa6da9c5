/*
 * Exposes two observable booleans, noNetMuteEnable and notStableSignal, each built with the
 * arguments false and true.
 */
package com.android.incallui.clean.data.datasource

import com.android.incallui.clean.domain.repository.INoNetRepository
import com.android.incallui.mvvm.utils.IgnoreEqualsLiveData

class NoNetRepository : INoNetRepository {
    override val noNetMuteEnable = IgnoreEqualsLiveData(false, true)
    override val notStableSignal = IgnoreEqualsLiveData(false, true)
}
