/*
 * Builds the display summary for one user-info type over a chosen period. The period code becomes
 * a day span, and InfoCollectionDbHelper.getDayRange turns that span into a time range. The count
 * comes from DbUtils for type 400, from the call-log helper for 401, or from the stored info rows
 * for every other type. The raw count and contents are then turned into display strings, and the
 * type code is mapped to purpose and scene string resources. Null is returned only when the
 * manager has no context; a query error is logged and the partly filled object is still returned.
 */
package app.userinfo

import android.database.Cursor
import android.util.Log
import androidx.collection.ArraySet
import app.fenlevia.util.LogUtils
import app.db.DbUtils
import app.userinfo2.UserInfoCollectionType
import com.oplus.fenlevia.R

/**
 * period is a code from 1 to 4, not a number of days.
 */
class TypeDataQuery(
    private val infoType: Int,
    private val period: Int,
    private val manager: UserInfoCollectionManager
) {

    suspend fun query(): UserInfoCollectionType? {
        Log.i(
            TAG,
            "queryTypeData, $infoType, $period"
        )
        val helper = InfoCollectionDbHelper
        val context = manager.context
        var collectedUserInfo: UserInfoCollectionType? = null
        if (context != null) {
            // Type and period are set before the try, so they survive a failure in the query.
            collectedUserInfo = UserInfoCollectionType()
            collectedUserInfo.infoType = infoType
            collectedUserInfo.timeType = period
            var cursor: Cursor? = null
            try {
                // Codes map to days as 1→7, 2→30, 3→90 and 4→360; any other code falls back to 7.
                val days: Int = when (period) {
                    1 -> {
                        7
                    }
                    2 -> {
                        30
                    }
                    3 -> {
                        90
                    }
                    4 -> {
                        360
                    }
                    else -> {
                        7
                    }
                }
                val timeRange: Pair<Long, Long>? = InfoCollectionDbHelper.getDayRange(days)
                // A null range throws here; the catch logs it, and the result keeps its initial
                // count and contents.
                val startTime = timeRange!!.first
                val endTime = timeRange.second
                LogUtils.info(
                    DB_TAG, "query, " + period +
                            ", [" + helper.formatTime(startTime) + ", " + helper.formatTime(endTime) +
                            ")"
                )
                // Types 400 and 401 never read the info table, so the cursor stays null for them.
                if (infoType == 400) {
                    val count = DbUtils.countMessagesInTimeRange(context, timeRange)
                    collectedUserInfo.count = count
                    // When contents are still null, a one-element set holding the content_empty
                    // text is attached, so these two types never list actual messages or calls.
                    if (collectedUserInfo.contents == null) {
                        val temp = ArraySet<String>(0)
                        temp.add(context.getString(R.string.content_empty))
                        collectedUserInfo.contents = temp
                    }
                } else if (infoType == 401) {
                    val count: Int = helper.queryCallLogCount(context, timeRange)
                    collectedUserInfo.count = count
                    if (collectedUserInfo.contents == null) {
                        val temp = ArraySet<String>(0)
                        temp.add(context.getString(R.string.content_empty))
                        collectedUserInfo.contents = temp
                    }
                } else {
                    // Every other type reads its rows within the range, and readContentAndCount
                    // fills count and contents from the cursor.
                    cursor = helper.queryInfoData(context, infoType, timeRange)
                    LogUtils.info(
                        DB_TAG,
                        "query, cursor count:" + cursor?.count
                    )
                    helper.readContentAndCount(cursor, collectedUserInfo)
                    // The cursor is closed here on success; the catch closes it if reading throws.
                    helper.closeCursorSafely(cursor)
                }
            } catch (th: Throwable) {
                LogUtils.error(
                    DB_TAG,
                    "query, err: $th"
                )
                helper.closeCursorSafely(cursor)
            }
        }
        // This point is also reached after a caught error, so formatting uses whatever count and
        // contents were already set.
        if (collectedUserInfo != null) {
            val maxCount: Int = 9999
            val count: Int = collectedUserInfo.count
            // Counts above 9999 show the over_max_count text; for example, 10000 shows it, while
            // 9999 shows collect_data_count filled with "9999".
            collectedUserInfo.finalCount = if (count > maxCount) {
                context?.getString(R.string.over_max_count)
            } else {
                context?.getString(R.string.collect_data_count, count.toString())
            }
            val contents = collectedUserInfo.contents
            // Null or empty contents show content_empty; otherwise entries are joined with "; " in
            // the set's iteration order, so {"a", "b"} can give "a; b".
            collectedUserInfo.finalContents = if ((contents.isNullOrEmpty())) {
                context?.getString(R.string.content_empty)
            } else {
                contents.joinToString(separator = "; ")
            }
            // Every type code listed by GroupUserInfoListFetcher has a branch here; any other code
            // leaves purpose and scene unset.
            when (infoType) {
                101 -> {
                    collectedUserInfo.collectPurpose = R.string.purpose_type_phone
                    collectedUserInfo.collectScene = R.string.scenarios_type_phone
                }
                102 -> {
                    collectedUserInfo.collectPurpose = R.string.purpose_type_email
                    collectedUserInfo.collectScene = R.string.scenarios_type_email_temp
                }
                201 -> {
                    collectedUserInfo.collectPurpose = R.string.purpose_type_qq
                    collectedUserInfo.collectScene = R.string.scenarios_help_feedback
                }
                301 -> {
                    collectedUserInfo.collectPurpose = R.string.purpose_type_contact
                    collectedUserInfo.collectScene = R.string.scenarios_type_contact
                }
                400 -> {
                    collectedUserInfo.collectPurpose = R.string.purpose_type_msg_info
                    collectedUserInfo.collectScene = R.string.scenarios_type_msg_info
                }
                401 -> {
                    collectedUserInfo.collectPurpose = R.string.purpose_type_call_info
                    collectedUserInfo.collectScene = R.string.scenarios_type_call_info
                }
                601 -> {
                    collectedUserInfo.collectPurpose =
                        R.string.purpose_type_device_connect_info
                    collectedUserInfo.collectScene = R.string.scenarios_type_device_connect_info
                }
                402 -> {
                    collectedUserInfo.collectPurpose = R.string.purpose_type_feedback
                    collectedUserInfo.collectScene = R.string.scenarios_help_feedback
                }
                // Types 501 to 504 share the log-report purpose with 403, and the help-feedback
                // scene with 201, 402 and 403.
                501,
                502,
                503,
                504,
                -> {
                    collectedUserInfo.collectPurpose = R.string.purpose_type_log_report
                    collectedUserInfo.collectScene = R.string.scenarios_help_feedback
                }
                403 -> {
                    collectedUserInfo.collectPurpose = R.string.purpose_type_log_report
                    collectedUserInfo.collectScene = R.string.scenarios_help_feedback
                }
                else -> {
                    // No operation
                }
            }
        }
        return collectedUserInfo
    }

    companion object {
        private const val TAG = "UserInfoCollectionManager"
        private const val DB_TAG = "InfoCollectionDBReadWriteHelper"
    }
}
