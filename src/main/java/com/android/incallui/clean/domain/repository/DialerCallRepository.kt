/*
 * Declares the call state and call info that implementations must publish as ObservableProperty
 * values, both of which may hold null.
 */
package com.android.incallui.clean.domain.repository

import com.android.incallui.clean.domain.bean.CallInfo
import com.android.incallui.clean.domain.bean.CallState
import com.android.incallui.clean.domain.bean.ObservableProperty

abstract class DialerCallRepository {

    abstract val callState: ObservableProperty<CallState?>

    abstract val callInfo: ObservableProperty<CallInfo?>
}
