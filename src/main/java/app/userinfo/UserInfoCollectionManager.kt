/*
 * Owns a single app-wide manager that prunes stored user info at most once per day and queues new
 * records. The startup cleanup and each recordInfo call are all launched in IoScope on an IO
 * dispatcher limited to parallelism 1, so they never run at the same time.
 */
package app.userinfo

import android.content.Context
import android.net.Uri
import app.fenlevia.util.LogUtils
import app.fenlevia.util.ObnoNixPrefs
import app.conversation2.FenleViaApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserInfoCollectionManager(val context: Context) {
    companion object {
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UserInfoCollectionManager(FenleViaApp.appContext.applicationContext)
        }
    }

    val dispatcher by lazy { Dispatchers.IO.limitedParallelism(1) }

    init {
        IoScope.launch(dispatcher) {
            // 获取今天0点前的所有数据的时间戳
            val cleanTimeRange = InfoCollectionDbHelper.getDayRange(1)
            val todayZeroTime = cleanTimeRange.second

            // 当前上次清理时间，若不早于今天0点则跳过清理流程
            val lastCleanTime =
                context.getSharedPreferences("network_less_sp", Context.MODE_PRIVATE)
                    .getLong("key_last_clean_timestamp", -1L)
            // Runs when no cleanup was recorded or the last one was before today's local midnight;
            // e.g. a cleanup at 23:00 yesterday runs again today, one at 08:00 today does not.
            if (lastCleanTime == -1L || lastCleanTime < todayZeroTime) {
                // 记录清理时间
                ObnoNixPrefs.putLong(
                    System.currentTimeMillis(),
                    context,
                    "key_last_clean_timestamp"
                )

                // 获取三百六十天前的数据的时间戳，并删除这部分数据
                val timeRange = InfoCollectionDbHelper.getDayRange(360)
                // Rows whose timestamp is earlier than local midnight 360 days ago are deleted.
                val clearTs = timeRange.first
                // A failed delete is logged, not rethrown.
                runCatching {
                    context.contentResolver?.also {
                        val deleteCount = it.delete(
                            Uri.parse("content://com.oplus.fenlevia.network_less/user_info_data"),
                            "timestamp<?",
                            arrayOf(clearTs.toString())
                        )
                        LogUtils.info(
                            InfoCollectionDbHelper.TAG,
                            "checkAndDeleteOldData, count: $deleteCount"
                        )
                    }
                }.onFailure {
                    LogUtils.error(
                        InfoCollectionDbHelper.TAG,
                        "checkAndDeleteOldData, err: $it"
                    )
                }
            } else {
                LogUtils.info(
                    InfoCollectionDbHelper.TAG,
                    "checkAndDeleteOldData, no, last: ${
                        InfoCollectionDbHelper.formatTime(
                            lastCleanTime
                        )
                    }."
                )
            }
        }
    }

    fun recordInfo(type: Int, content: String) {
        // The time is taken on the caller's thread before launching, so a queued record keeps the
        // moment of the call; each record is built with count 1.
        val currentTime = System.currentTimeMillis()
        IoScope.launch(dispatcher) { RecordUserInfo(type, this@UserInfoCollectionManager, currentTime, content, 1).record() }
    }
}
