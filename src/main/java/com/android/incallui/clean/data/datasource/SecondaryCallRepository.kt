/*
 * Mirrors the primary call repository for the secondary call, with its own property names. State
 * comes from CallStateConverter.convertSecondary, while info uses the same
 * CallInfoConverter.convert as the primary call.
 */
package com.android.incallui.clean.data.datasource

import com.android.incallui.Call
import com.android.incallui.clean.data.convert.CallInfoConverter
import com.android.incallui.clean.data.convert.CallStateConverter
import com.android.incallui.clean.domain.bean.CallInfo
import com.android.incallui.clean.domain.bean.CallState
import com.android.incallui.clean.domain.bean.ObservableProperty
import com.android.incallui.clean.domain.repository.DialerCallRepository

object SecondaryCallRepository : DialerCallRepository() {

    override val callState: ObservableProperty<CallState?> =
        ObservableProperty(null, "secondaryCallState")

    override val callInfo: ObservableProperty<CallInfo?> =
        ObservableProperty(null, "secondaryCallInfo")


    /**
     * Sets state before info, matching the primary call repository's order.
     */
    fun updateCallInfo(call: Call?) {
        updateCallState(call)
        callInfo.setValue(CallInfoConverter.convert(call))
    }

    fun updateCallState(call: Call?) {
        callState.setValue(CallStateConverter.convertSecondary(call))
    }


}
