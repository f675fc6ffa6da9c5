/*
 * Reads and writes a user info table and a call-log table through content provider URIs, with
 * epoch-millisecond timestamps read in the system default time zone. Writers add one typed,
 * timestamped row per call. Readers select rows by type and by a day or a window built by
 * getDayRange, and readContentAndCount folds the resulting cursor into a UserInfoCollectionType.
 * Query methods that return a cursor leave it open, while queryCallLogCount closes its own.
 */
package app.userinfo

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.collection.ArraySet
import app.fenlevia.util.LogUtils
import app.userinfo2.UserInfoCollectionType
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

object InfoCollectionDbHelper {
    const val TAG = "InfoCollectionDBReadWriteHelper"
    private const val TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
    private const val CALL_LOG_URI = "content://com.oplus.fenlevia.network_less/network_less_calls"

    // 关闭Cursor，保证最后一定会关闭
    fun closeCursorSafely(cursor: Cursor?) {
        try {
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        } catch (exception: Throwable) {
            LogUtils.error(TAG, "closeCursorSafely $exception")
        }
    }

    // 时间转换
    fun formatTime(timestamp: Long?): String {
        var result = ""
        val zoneId = ZoneId.systemDefault()
        if (timestamp != null) {
            val localDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), zoneId)
            result = localDateTime.format(DateTimeFormatter.ofPattern(TIME_FORMAT))
        }
        return result
    }

    // 时间偏移
    fun getDayRange(daysAgo: Int): Pair<Long, Long> {
        val now = LocalDate.now(ZoneId.systemDefault())
        val endTime = now.minusDays(0) // 今天的0点
        val startTime = now.minusDays(daysAgo.toLong()).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() // daysAgo天前的0点
        val endTimeInMilli = endTime.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() // 今天的0点
        return Pair(startTime, endTimeInMilli)
    }

    // 插入信息
    fun insertInfoData(
        type: Int,
        count: Int,
        timestamp: Long,
        context: Context,
        content: String?,
        extData: String? = null
    ) {
        context.contentResolver?.let {
            LogUtils.info(TAG, "insertInfoData, insert")
            val uri = Uri.parse("content://com.oplus.fenlevia.network_less/user_info_data")
            val values = ContentValues()
            values.put("type", type)
            values.put("timestamp", timestamp)
            if (!content.isNullOrEmpty()) {
                values.put("content", content)
            }
            values.put("count", count)
            if (!extData.isNullOrEmpty()) {
                values.put("ext", extData)
            }
            it.insert(uri, values)
        }
    }

    // 查询
    fun queryInfoDataForDay(context: Context, dayTime: Long, type: Int, content: String): Cursor? {
        val zoneId = ZoneId.systemDefault()
        val dayDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(dayTime), zoneId)
        val startOfDay = dayDateTime.toLocalDate().atStartOfDay(zoneId).toInstant().toEpochMilli()
        val endOfDay = dayDateTime.toLocalDate().atTime(23, 59, 59, 999999999).atZone(zoneId).toInstant().toEpochMilli()
        return context.contentResolver?.query(
            Uri.parse("content://com.oplus.fenlevia.network_less/user_info_data"),
            arrayOf("_id", "count"),
            "type=$type" +
                    " and content=? and $startOfDay<=timestamp and timestamp<=$endOfDay",
            arrayOf(content),
            null
        )
    }

    // 查询通话记录
    fun queryCallLogCount(context: Context, callLogTimeRange: Pair<Long, Long>): Int {
        var cursor: Cursor? = null
        var callLogCount = 0
        try {
            cursor = context.contentResolver?.query(
                Uri.parse(CALL_LOG_URI),
                arrayOf("startTime"),
                null,
                null,
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    var startTime: Long? = null
                    val startTimeColumnIndex = cursor.getColumnIndex("startTime")
                    if (startTimeColumnIndex >= 0) {
                        val millisecond = cursor.getString(startTimeColumnIndex)
                        val format = SimpleDateFormat(TIME_FORMAT, Locale.getDefault())
                        startTime = format.parse(millisecond).time
                    }
                    if (startTime != null && startTime >= callLogTimeRange.first && startTime <= callLogTimeRange.second) {
                        callLogCount += 1
                    }
                } while (cursor.moveToNext())
            }
            LogUtils.debug(TAG, "queryCallLogCount,callLogCount: $callLogCount")
        } catch (exception: Throwable) {
            LogUtils.error(TAG, "queryCallLogCount error")
        } finally {
            closeCursorSafely(cursor)
        }
        return callLogCount
    }

    // 数据读取，并解析
    fun readContentAndCount(cursor: Cursor?, infoCollectionType: UserInfoCollectionType) {
        cursor ?: return
        if (cursor.moveToFirst()) {
            do {
                var content: String? = null
                val contentColumnIndex = cursor.getColumnIndex("content")
                if (contentColumnIndex >= 0) {
                    content = cursor.getString(contentColumnIndex)
                }
                LogUtils.info(TAG, "query, content:$content")
                if (content != null) {
                    (infoCollectionType.contents
                        ?: ArraySet<String>(0).also { infoCollectionType.contents = it }).add(content)
                }
                val countColumnIndex = cursor.getColumnIndex("count")
                val count = if (countColumnIndex >= 0) {
                    cursor.getInt(countColumnIndex)
                } else {
                    0
                }
                infoCollectionType.count = infoCollectionType.count + count
            } while (cursor.moveToNext())
        }
    }

    // 按类型和时间段查询
    fun queryInfoData(context: Context, type: Int, dayDuration: Pair<Long, Long>): Cursor? {
        return context.contentResolver?.query(
            Uri.parse("content://com.oplus.fenlevia.network_less/user_info_data"),
            arrayOf("content", "count"),
            "type=$type and ${dayDuration.first}<=timestamp and timestamp<${dayDuration.second}",
            null,
            null
        )
    }
}
