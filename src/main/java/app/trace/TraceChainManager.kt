/*
 * Tracks trace chains from creation to upload. getOrCreateChain registers a Chain under its
 * traceId in chainMap, addEvent appends to it, and finishTrace removes it and submits a
 * ChainTraceTask through ThreadPoolUtils.executeOnSingleThread. chainList holds the chains queued
 * for upload and is refilled from traceService when empty. shouldUpload decides whether to upload
 * from a persisted failure count, the queue size and the time since the last success, and
 * uploadChains sends the whole queue in one request. While traceService is null, all of this state
 * lives in memory only.
 */
package app.trace

import android.content.Context
import android.text.TextUtils
import app.util.CommonUtils
import app.account2.LogUploadApi
import app.call.MultiTaskRunnable
import app.thread.AppConstants
import com.oplus.wrapper.os.SystemProperties
import app.thread.ThreadPoolUtils
import com.calnotec.AcNetworkManager
import com.calnotec.AcTraceStorage
import com.platform.usercenter.account.ams.trace.Chain
import com.platform.usercenter.common.net.AcNetworkBase
import com.platform.usercenter.common.util.AcLogUtil
import kotlin.random.Random

/**
 * 趋势变化链路管理
 */
object TraceChainManager {
    private const val AC_LOG_TAG = "AcChainManager"
    private const val SP_KEY_UPLOAD_TIME = "SP_KEY_UPLOAD_TIME"
    private const val SP_KEY_UPLOAD_FAIL_TIME = "SP_KEY_UPLOAD_FAIL_TIME"
    private const val SP_KEY_UPLOAD_FAIL_COUNT = "SP_KEY_UPLOAD_FAIL_COUNT"
    /**
     * One day and twelve hours in milliseconds: the first length resets the failure window, and
     * the second is the minimum gap between unforced uploads.
     */
    private const val MILLISECONDS_IN_ONE_DAY = 86400000L
    private const val DIFF_MILLISECONDS_UPLOAD = 43200000L
    /**
     * Uploads are refused once the count exceeds this, that is, from the sixth failure until the
     * window resets.
     */
    private const val MAX_FAIL_COUNT_ONE_DAY = 5L
    /**
     * Eleven or more queued chains trigger an upload whatever the elapsed time.
     */
    private const val MAX_CHAIN_COUNT_ONE_UPLOAD = 10
    private const val MULTI_TASK_TYPE_CHAIN_UPLOAD = 10
    private const val REGION_CN = "CN"
    private const val REGION_OC = "OC"

    // 链路本地存储，减少磁盘读写
    private val chainList by lazy { ArrayList<Chain>() }

    // 进行中的 traceId 和对应链路关系
    internal val chainMap by lazy { HashMap<String?, Chain>() }

    /**
     * A value of -1 means not yet loaded; shouldUpload reads these lazily from the matching
     * persisted config keys.
     */
    var lastUploadTime = -1L
    var firstFailTime = -1L
    var uploadFailCount = 0L

    // 存储数据
    @JvmField
    var traceService: AcTraceStorage? = null

    /**
     * traceId 对应的链路上增加对应事件
     */
    fun addEvent(
        traceId: String?,
        context: Context,
        currentRoutes: Map<String, Any?>,
        stayTime: Long,
        loadTime: Long,
        eventId: String?,
        userId: String?,
        extra: String?,
        isHeadEvent: Boolean? = null
    ) {
        // Without an earlier getOrCreateChain for this traceId, the lookup is null and the event
        // is dropped; parentEventId is always null from here.
        val chain = chainMap[traceId]
        chain?.add(
            context,
            currentRoutes,
            stayTime,
            loadTime,
            eventId,
            parentEventId = null,
            userId,
            extra,
            isHeadEvent
        )
    }

    /**
     * traceId 对应的链路上增加对应事件
     */
    fun addEventDefault(
        traceId: String?,
        context: Context,
        currentRoutes: Map<String, Any?>,
        stayTime: Long,
        loadTime: Long,
        eventId: String?,
        userId: String?,
        extra: String?
    ) {
        // Leaves isHeadEvent at its null default.
        addEvent(traceId, context, currentRoutes, stayTime, loadTime, eventId, userId, extra)
    }

    // 是否需要进行上传
    @JvmStatic
    fun shouldUpload(forceUpload: Boolean): Boolean {
        val currentTime = System.currentTimeMillis()

        // Persisted failure state is reloaded only while the in-memory fail time is -1.
        if (firstFailTime == -1L) {
            traceService?.let { firstFailTime = it.getTraceConfig(SP_KEY_UPLOAD_FAIL_TIME, -1) }
            traceService?.let { uploadFailCount = it.getTraceConfig(SP_KEY_UPLOAD_FAIL_COUNT, 0) }
        }

        // 距离首次失败超过一天，清空失败计数
        if (firstFailTime > 0 && currentTime - firstFailTime >= MILLISECONDS_IN_ONE_DAY) {
            // Example: a first failure at time T is cleared at T + 86400000 or later, both in
            // memory and in storage.
            traceService?.removeTraceConfig(SP_KEY_UPLOAD_FAIL_TIME)
            traceService?.removeTraceConfig(SP_KEY_UPLOAD_FAIL_COUNT)
            firstFailTime = -1L
            uploadFailCount = 0
        }

        // This check runs before forceUpload, so even a forced upload is refused while over the
        // limit.
        if (uploadFailCount > MAX_FAIL_COUNT_ONE_DAY) {
            AcLogUtil.e(AC_LOG_TAG, "failed counts bigger than MAX_FAIL_COUNT_ONE_DAY")
            return false
        }

        // 强制上传或超过数量
        if (forceUpload || getChainList().size > MAX_CHAIN_COUNT_ONE_UPLOAD) {
            return true
        }
        // 获取上次上传时间
        if (lastUploadTime == -1L) {
            traceService?.let { lastUploadTime = it.getTraceConfig(SP_KEY_UPLOAD_TIME, -1) }
            // With no stored time, the current time is saved as the baseline, so the first
            // unforced call returns false and waits twelve hours.
            if (lastUploadTime == -1L) {
                lastUploadTime = System.currentTimeMillis()
                traceService?.saveTraceConfig(SP_KEY_UPLOAD_TIME, lastUploadTime)
            }
        }
        // 判断上传时间是否超过阈值
        return currentTime - lastUploadTime > DIFF_MILLISECONDS_UPLOAD
    }

    // 是否中国区域
    fun isChinaRegion(): Boolean {
        var osVersion = 0
        try {
            // Any reflection failure, including a non-Int result, leaves the version at 0, which
            // selects the legacy region key.
            val buildClass = Class.forName(AppConstants.OS_BUILD_CLASS)
            osVersion = buildClass.getDeclaredMethod(AppConstants.OS_VERSION_METHOD).invoke(buildClass) as Int
        } catch (e: Exception) {
            // 获取失败时按版本 0 处理
        }
        var region: String? = SystemProperties.get(
            if (osVersion >= 24) AppConstants.REGION_KEY else AppConstants.REGION_KEY_LEGACY,
            REGION_CN
        )
        // An empty value falls back to a second property; both lookups default to CN.
        if (TextUtils.isEmpty(region)) {
            region = SystemProperties.get(AppConstants.REGION_KEY_FALLBACK, REGION_CN)
        }
        // OC is matched case-insensitively and counts as China, but the final check against CN is
        // case-sensitive.
        if (REGION_OC.equals(region, true)) {
            region = REGION_CN
        }
        return REGION_CN == region
    }

    fun submitUpload(context: Context, acNetworkManager: AcNetworkManager?) {
        // Outside China no task is queued; inside it, the upload is queued as task type 10.
        if (!isChinaRegion()) {
            return
        }
        // 添加到上报任务
        ThreadPoolUtils.executeOnSingleThread(
            MultiTaskRunnable(
                MULTI_TASK_TYPE_CHAIN_UPLOAD,
                context,
                acNetworkManager
            )
        )
    }

    // 释放 TraceId 并提交链路上报
    fun finishTrace(
        context: Context,
        acNetworkManager: AcNetworkManager?,
        traceId: String,
        forceUpload: Boolean
    ) {
        // The chain is removed before the region check, so outside China it is discarded.
        val chain = chainMap.remove(traceId)
        if (chain == null || !isChinaRegion()) {
            return
        }
        // 提交链路上报任务
        ThreadPoolUtils.executeOnSingleThread(
            ChainTraceTask(
                context,
                chain,
                acNetworkManager,
                forceUpload
            )
        )
    }

    /**
     * 返回 [traceId] 对应的链路，不存在则创建
     */
    fun getOrCreateChain(traceId: String?, businessId: String): Chain {
        // A null traceId is a valid HashMap key, so all calls with a null id share one chain.
        // businessId only matters when a chain is created; a new chain starts with timestamp "0".
        var chain = chainMap[traceId]
        if (chain == null) {
            chain = Chain(traceId = traceId, businessId, timestamp = "0")
            chainMap[traceId] = chain
        }
        return chain
    }

    /**
     * 获取链路集合
     */
    @JvmStatic
    fun getChainList(): MutableList<Chain> {
        // Returns the shared list itself, so changes made by callers alter the upload queue.
        return chainList
    }

    /**
     * 加载缓存数据
     */
    @JvmStatic
    fun loadCachedChains() {
        // 从存储中加载数据
        if (getChainList().isEmpty()) {
            // Returns early when traceService or its result is null, leaving the queue empty.
            val chainListInSp =
                traceService?.getTraceChainAll() ?: return
            // 按时间戳顺序排列
            if (chainListInSp.size > 1) {
                // Chains are built with string timestamps such as "0", and compareValues orders
                // strings lexicographically, so "100" sorts before "99".
                chainListInSp.sortWith(TimestampComparator())
            }
            chainList.addAll(chainListInSp)
            AcLogUtil.i(AC_LOG_TAG, "read all cache in sp, size ${chainList.size}")
        }
    }

    /**
     * 上传缓存的链路，失败时回调 [onUploadFailed]
     */
    @JvmStatic
    fun uploadChains(networkBase: AcNetworkBase, context: Context, onUploadFailed: () -> Unit) {
        if (getChainList().isEmpty()) {
            AcLogUtil.e(AC_LOG_TAG, "uploadChains failed, chainStrList is empty")
            return
        }
        val timestamp = System.currentTimeMillis()
        // The nonce is seeded from the same timestamp, so the same millisecond gives the same
        // nonce. The signature is the MD5 hex of "v1.0,<package>,<timestamp>".
        val nonce = Random(timestamp).nextInt()
        val pkg = context.packageName
        val sign = CommonUtils.md5Hex("v1.0,$pkg,$timestamp")
        val logUploadApi: LogUploadApi
        try {
            // A null Retrofit or a failure creating the API returns without counting a failure or
            // calling onUploadFailed.
            val retrofit = networkBase.getRetrofit(null) ?: return
            logUploadApi = retrofit.create(LogUploadApi::class.java)
        } catch (e: Exception) {
            AcLogUtil.i(AC_LOG_TAG, "create logUpLoadApi error")
            return
        }
        val chainStrList = ArrayList<String>()
        for (chain in getChainList()) {
            chainStrList.add(chain.toString())
        }
        // isOpen chooses uploadLogPlain instead of uploadLog; both calls take the same arguments.
        val call = if (networkBase.isOpen) {
            logUploadApi.uploadLogPlain(timestamp, nonce, pkg, sign, chainStrList)
        } else {
            logUploadApi.uploadLog(timestamp, nonce, pkg, sign, chainStrList)
        }
        AcLogUtil.i(AC_LOG_TAG, "uploadChains at $timestamp")
        // The call is synchronous, so this method blocks its thread until a response arrives.
        val response = networkBase.retrofitCallSync(call, null)
        if (response.isSuccess) {
            AcLogUtil.i(AC_LOG_TAG, "uploadChains success")
            // Success restarts the upload clock and empties both the queue and storage, but leaves
            // the failure count and window unchanged.
            lastUploadTime = System.currentTimeMillis()
            traceService?.saveTraceConfig(SP_KEY_UPLOAD_TIME, lastUploadTime)
            getChainList().clear()
            traceService?.clearTraceChain()
        } else {
            uploadFailCount += 1
            traceService?.saveTraceConfig(SP_KEY_UPLOAD_FAIL_COUNT, uploadFailCount)
            // Only the first failure sets the window start, so the one-day reset counts from it.
            if (firstFailTime == -1L) {
                firstFailTime = System.currentTimeMillis()
                traceService?.saveTraceConfig(SP_KEY_UPLOAD_FAIL_TIME, firstFailTime)
            }
            AcLogUtil.e(
                AC_LOG_TAG,
                "uploadChains error, code ${response.code}, msg ${response.msg} , curFailCount $uploadFailCount, preFailTime $firstFailTime"
            )
            onUploadFailed()
        }
    }

    // 比较器
    class TimestampComparator : Comparator<Chain> {
        override fun compare(o1: Chain, o2: Chain): Int {
            return compareValues(o1.timestamp, o2.timestamp)
        }
    }

}
