/*
 * Groups unrelated helpers in one object: a scale ratio for image sizing, wrappers over coroutine
 * intrinsics and kotlinx internals, random id generation, string-keyed parameter maps and a
 * request-method check. The file-level Suppress lets the code reach internal kotlinx members such
 * as ThrowingCollector, DispatchedTask and DispatchedContinuation. No method reads or writes the
 * mutable fields, and no call order is required. construct makes the object a Gson
 * ObjectConstructor that yields a new empty TreeSet.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE")

package app.trace

import coil.size.Scale
import com.google.gson.internal.ObjectConstructor
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import java.util.Locale
import java.util.TreeSet
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.wrapWithContinuationImpl
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ThrowingCollector
import kotlinx.coroutines.internal.DispatchedContinuation

object CoroutineUtils : ObjectConstructor<Any> {
    var isEnabled = false
    var count = 0
    var isInitialized = false
    var isDebug = false
    var isReady = false
    var region = "CN"

    /**
     * 按缩放方式计算目标尺寸相对源尺寸的倍数
     */
    fun computeScaleFactor(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Double {
        // Both ratios are computed in Double, so a zero source side gives Infinity or NaN rather
        // than an exception. Example: a 100x200 source and a 50x50 target give ratios 0.5 and
        // 0.25; FILL returns 0.5 so the target is covered, and FIT returns 0.25 so the image fits
        // inside it.
        val widthRatio = dstWidth.toDouble() / srcWidth
        val heightRatio = dstHeight.toDouble() / srcHeight
        return when (scale) {
            Scale.FILL -> max(widthRatio, heightRatio)
            Scale.FIT -> min(widthRatio, heightRatio)
        }
    }

    /**
     * The coroutine is created but not started or intercepted; nothing runs until the caller
     * resumes the returned continuation, and completion receives the final result.
     */
    fun <R, T> createUninterceptedCoroutine(
        receiver: R,
        completion: Continuation<T>,
        block: suspend R.() -> T
    ): Continuation<Unit> = block.createCoroutineUnintercepted(receiver, completion)

    /**
     * 生成去掉连字符的小写 UUID
     */
    fun genUniqueId(): String {
        // Example: a 36-character UUID with four hyphens becomes 32 lowercase hex characters.
        return UUID.randomUUID().toString().replace("-", "").lowercase(Locale.getDefault())
    }

    /**
     * 将通道中的元素逐个发送给 [collector]，[consume] 为 true 时结束后取消通道
     */
    suspend fun <T> emitAllFromChannel(collector: FlowCollector<T>, channel: ReceiveChannel<T>, consume: Boolean) {
        // This rethrows before the try block, so in this case the channel is neither read nor
        // cancelled, even when consume is true.
        if (collector is ThrowingCollector) {
            throw collector.e
        }
        var cause: Throwable? = null
        try {
            for (element in channel) {
                collector.emit(element)
            }
        } catch (e: Throwable) {
            cause = e
            throw e
        } finally {
            if (consume) {
                // On normal completion cancel gets null. A CancellationException is passed on
                // unchanged, and any other failure is wrapped in a new CancellationException with
                // the original as its cause.
                channel.cancel(cause?.let {
                    it as? CancellationException
                        ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(it) }
                })
            }
        }
    }

    fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()

    /**
     * 账号令牌对应的参数，令牌为空时返回空集合
     */
    fun getTokenParams(token: AcAccountToken?): Map<String, String?> {
        return if (token != null) {
            // Only whether an access token is present is recorded; a null device id stays null.
            linkedMapOf("at" to (token.accessToken != null).toString(), "dd" to token.deviceId)
        } else {
            emptyMap()
        }
    }

    /**
     * Keys keep insertion order, and threadId is taken from the calling thread. The message key is
     * added only for a non-null message, so it is left out rather than set to null.
     */
    fun buildBizParams(code: Int, bizAppId: String, bizAppKey: String?, message: String?): LinkedHashMap<String, Any?> {
        val params = linkedMapOf<String, Any?>(
            "bizAppId" to bizAppId,
            "bizAppKey" to bizAppKey,
            "threadId" to Thread.currentThread().id,
            "code" to code
        )
        if (message != null) {
            params["message"] = message
        }
        return params
    }

    /**
     * Has the same shape as buildBizParams, but every value is a String, and code is converted
     * with toString.
     */
    fun buildHostParams(code: Int, host: String, message: String?): LinkedHashMap<String, String> {
        val params = linkedMapOf("host" to host, "code" to code.toString())
        if (message != null) {
            params["message"] = message
        }
        return params
    }

    /**
     * 除 GET 和 HEAD 外的请求方法允许携带请求体
     */
    fun allowsRequestBody(method: String): Boolean {
        // The comparison is exact and case-sensitive, so "get" or "head" count as allowing a body.
        return method != "GET" && method != "HEAD"
    }

    fun <T> resumeTask(task: DispatchedTask<T>, delegate: Continuation<T>, undispatched: Boolean) {
        // The state is taken once, and that same value feeds both the exception check and the
        // success value.
        val state = task.takeState()
        val exception = task.getExceptionalResult(state)
        val result: Result<T> = if (exception != null) {
            Result.failure(exception)
        } else {
            Result.success(task.getSuccessfulResult(state))
        }
        // The undispatched path needs delegate to be a DispatchedContinuation; any other type
        // fails the cast with ClassCastException.
        if (undispatched) {
            (delegate as DispatchedContinuation<T>).resumeUndispatchedWith(result)
        } else {
            delegate.resumeWith(result)
        }
    }

    fun <R, T> invokeSuspendBlock(
        receiver: R,
        completion: Continuation<T>,
        block: suspend R.() -> T
    ): Any? = block.wrapWithContinuationImpl(receiver, completion)

    override fun construct(): Any {
        // Each call returns a new TreeSet, which uses natural ordering, so the elements added to
        // it must be mutually comparable.
        return TreeSet<Any>()
    }
}
