/*
 * Pairs an optional trace id with an AcCallback, and toString labels the pair
 * AcInnerCallbackWrapper.
 */
package app.account2

import com.platform.usercenter.account.ams.apis.AcCallback

data class PendingCallback(@JvmField val traceId: String?, @JvmField val callback: AcCallback<Any>) {
    override fun toString(): String = "AcInnerCallbackWrapper(traceId=$traceId, callback=$callback)"
}
