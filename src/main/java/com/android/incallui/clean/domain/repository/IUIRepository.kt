/*
 * Declares UI control for the in-call screen: commands resume or pause the activity, hide the
 * floating window and refresh the notification, while observable fields expose the UI type and
 * call list state.
 */
package com.android.incallui.clean.domain.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.incallui.InCallPresenter
import com.android.incallui.clean.domain.bean.CallUiType
import com.android.incallui.clean.domain.interactor.NonNullObservableField
import com.android.incallui.mvvm.base.BaseRepository

interface IUIRepository:BaseRepository {
    fun resumeInCallActivity()
    fun pauseInCallActivity()
    fun hideFloatingWindow()
    fun updateInCallNotification()
    val callUiType: NonNullObservableField<CallUiType>
    /**
     * MutableLiveData lets any holder of the repository write this flag, not only the
     * implementation.
     */
    val isDisconnectedBySelf : MutableLiveData<Boolean>

    val callListState: LiveData<InCallPresenter.InCallState>
}
