/*
 * Provides shared executors and a main-thread helper, each created lazily on first use: a sized
 * pool, two executors with named factories, a plain single thread and a main-looper Handler.
 * runOnUiThread runs work inline on the main thread or posts it there. runInBlock turns a
 * callback-style task into a blocking call with a timeout.
 */
package app.thread

import android.os.Handler
import android.os.Looper
import com.platform.usercenter.common.util.AcLogUtil
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ThreadPoolUtils {
    private val availableProcessors = Runtime.getRuntime().availableProcessors()
    /**
     * With 8 processors this gives 9 core and 17 maximum threads. Because the LinkedBlockingQueue
     * is unbounded, tasks queue once 9 threads are busy, and the pool does not grow past the core
     * size.
     */
    private val corePoolSize = availableProcessors + 1
    private val maximumPoolSize = availableProcessors * 2 + 1
    private val threadPool = lazy { ThreadPoolExecutor(corePoolSize, maximumPoolSize, 1L, TimeUnit.SECONDS, LinkedBlockingQueue()) }
    val namedSingleThreadExecutor by lazy {
        Executors.newSingleThreadExecutor(AccountThreadFactory())
    }

    val cachedThreadPool by lazy {
        Executors.newCachedThreadPool(SchedulerThreadFactory())
    }

    private val singleThreadExecutor = lazy {
        Executors.newSingleThreadExecutor()
    }

    private val mainHandler = lazy {
        Handler(Looper.getMainLooper())
    }

    @JvmStatic
    fun runOnUiThread(r: Runnable) {
        if (isMainThread()) {
            r.run()
        } else {
            mainHandler.value.post(r)
        }
    }

        fun isMainThread(): Boolean {
            return Looper.myLooper() == Looper.getMainLooper()
        }

        @JvmStatic
        fun <T> runInBlock(timeoutMillis: Long, task: (ResultCallback<T>) -> Unit): T? {
            val counter = CountDownLatch(1)
            var result: T? = null

            try {
                task(object : ResultCallback<T> {
                    override fun onResult(value: T) {
                        result = value
                        counter.countDown()
                    }
                })

                // timeoutMillis 为 0 时一直等待结果
                if (timeoutMillis == 0L) {
                    counter.await()
                } else {
                    counter.await(timeoutMillis, TimeUnit.MILLISECONDS)
                }
            } catch (e: Exception) {
                AcLogUtil.e("AcThreadPoolUtils", "runInBlock error: ${e.message}")
            }

            return result
        }

        fun executeOnSingleThread(r: Runnable) {
            // Tasks here run one at a time, in submission order.
            singleThreadExecutor.value.execute(r)
        }

        @JvmStatic
        fun executeOnPool(r: Runnable) {
            threadPool.value.execute(r)
        }
}
