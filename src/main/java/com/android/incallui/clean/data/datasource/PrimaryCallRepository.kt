/*
 * Keeps the primary call's state and info as two separately named observable properties, both null
 * until first set. Callers pass in a Call, and the converters turn it into the values that are
 * stored.
 */
package com.android.incallui.clean.data.datasource

import com.android.incallui.Call
import com.android.incallui.clean.data.convert.CallInfoConverter
import com.android.incallui.clean.data.convert.CallStateConverter
import com.android.incallui.clean.domain.bean.CallInfo
import com.android.incallui.clean.domain.bean.CallState
import com.android.incallui.clean.domain.bean.ObservableProperty
import com.android.incallui.clean.domain.repository.DialerCallRepository

/**
 *
 * @Description: 主来电
 */
object PrimaryCallRepository : DialerCallRepository() {

    override val callState: ObservableProperty<CallState?> =
        ObservableProperty(null, "primaryCallState")

    override val callInfo: ObservableProperty<CallInfo?> =
        ObservableProperty(null, "primaryCallInfo")


    /**
     * Sets state before info, so a single call refreshes both properties in that order.
     */
    fun updateCallInfo(call: Call?) {
        updateCallState(call)
        callInfo.setValue(CallInfoConverter.convert(call))
    }

    /**
     * Can be used alone when only the state changed, leaving callInfo as it was.
     */
    fun updateCallState(call: Call?) {
        callState.setValue(CallStateConverter.convert(call))
    }


}
