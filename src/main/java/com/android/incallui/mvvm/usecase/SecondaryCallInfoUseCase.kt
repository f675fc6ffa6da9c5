/*
 * Publishes the secondary call's id and state through two shared observable holders.
 * updateSecondaryCallInfo writes both of them, and a null call clears them.
 */
package com.android.incallui.mvvm.usecase

import com.android.incallui.Call
import com.android.incallui.mvvm.utils.IgnoreEqualsLiveData

object SecondaryCallInfoUseCase {

    val callId: IgnoreEqualsLiveData<String?> = IgnoreEqualsLiveData(ignoreEqualsValue = true)

    val callState: IgnoreEqualsLiveData<Int?> = IgnoreEqualsLiveData(defaultValue = 0, ignoreEquals = true)

    fun updateSecondaryCallInfo(call: Call?) {
        if (call == null) {
            callId.value = null
            // Zero is also callState's default, so a cleared state matches the initial one.
            callState.value = 0
        } else {
            callId.value = call.id
            callState.value = call.state
        }

    }
}
