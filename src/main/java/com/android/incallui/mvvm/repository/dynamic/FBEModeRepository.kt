package com.android.incallui.mvvm.repository.dynamic

import com.android.incallui.OplusInCallApp
import com.android.incallui.OplusPhoneUtils
import com.android.incallui.mvvm.utils.IgnoreEqualsLiveData

/**
 * The value is read once when the object loads; a later unlock shows only when a new value is set.
 */
object FBEModeRepository {
    /**
     * Whether in fbe mode, true while the user is still locked and credential encrypted storage can't be used
     */
    val mIsFBEMode = IgnoreEqualsLiveData(defaultValue = !OplusPhoneUtils.isUserUnlocked(OplusInCallApp.getAppContext()))
}
