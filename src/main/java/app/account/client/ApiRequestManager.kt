/*
 * Queues asynchronous account API calls on a named single-thread executor. When a response
 * arrives, it passes that response to every callback waiting on the same method id. Three maps
 * keyed by method id hold timeout records, pending callback lists and a per-method callback.
 * requestFinish clears the entries for that id in all three.
 */
package app.account.client

import app.account2.PendingCallback
import app.thread.ThreadPoolUtils
import com.android.incallui.clean.domain.interactor.InteractorCallbackTask
import com.platform.usercenter.account.ams.AcAccountConfig
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.common.util.AcLogUtil

class ApiRequestManager(@JvmField internal val logTag: String?, @JvmField internal val baseAppId: String) {

    //超时时间
    @JvmField
    internal var timeout = AcAccountConfig.DEFAULT_REQ_TIMEOUT
    //超时时机记录
    @JvmField
    internal val requestTimeouts = HashMap<String, Long>()
    //方法回调
    @JvmField
    internal val pendingCallbacks = HashMap<String, ArrayList<PendingCallback?>>()
    /**
     * Keyed by method id. Its entry is removed in requestFinish together with the timeout record.
     */
    @JvmField
    internal val callbacks = HashMap<String, AcCallback<Any>>()

    /**
     * Only logs and hands every argument to an AsyncExecutionTask on the named single-thread
     * executor. The caller returns as soon as the task is queued.
     */
    fun <T> executeAsync(methodId: String, traceId: String? = null, callback: AcCallback<AcApiResponse<T>>,
                         action: (AcCallback<Any>) -> Unit) {
        AcLogUtil.i(logTag, "executeAsync $methodId , appId: $baseAppId, traceId: $traceId")
        //参数传递
        val executor = AsyncExecutionTask(this, methodId, traceId, callback, action)
        ThreadPoolUtils.namedSingleThreadExecutor.execute(executor)
    }

    //请求完成
    fun requestFinish(response: Any, methodId: String) {
        // The cast is unchecked, so a response that is not an AcApiResponse throws
        // ClassCastException here, before any map is changed.
        val apiResponse = response as AcApiResponse<*>
        AcLogUtil.i(logTag, "requestFinishImpl response $methodId " +
                "on ${Thread.currentThread().id}, code: ${apiResponse.code}, " +
                "appId: $baseAppId, size: ${pendingCallbacks[methodId]?.size}")
        // Removing the list before dispatch means each waiting callback is served once. For
        // example, three callbacks queued for one id produce three InteractorCallbackTask runs on
        // the cached pool, and the next request for that id starts with no list.
        val callbackList = pendingCallbacks.remove(methodId)
        callbackList?.forEach { pendingCallback ->
            AcLogUtil.i(logTag, "requestFinishImpl callback traceId: ${pendingCallback?.traceId}")
            val caller = InteractorCallbackTask(this, pendingCallback, response)
            ThreadPoolUtils.cachedThreadPool.execute(caller)
        }
        //移除缓存的相关内容
        callbacks.remove(methodId)
        requestTimeouts.remove(methodId)
    }
}
