/*
 * Invoking it saves the held chain through TraceChainManager.traceService, and does nothing while
 * that is null.
 */
package app.trace

import com.platform.usercenter.account.ams.trace.Chain

/**
 * 保存链路
 */
class SaveTraceChainAction(private val chain: Chain) : () -> Unit {
    override fun invoke() {
        TraceChainManager.traceService?.saveTraceChain(chain)
    }
}
