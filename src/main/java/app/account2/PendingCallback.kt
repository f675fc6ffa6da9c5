package app.account2

import com.platform.usercenter.account.ams.apis.AcCallback

data class PendingCallback(val traceId: String, val callback: AcCallback<Any>) {
    /**
     * Log output labels the pair AcInnerCallbackWrapper, not PendingCallback.
     */
    override fun toString(): String = "AcInnerCallbackWrapper(traceId=$traceId, callback=$callback)"
}
