/*
 * Records one observation of a user-info type in the info database and merges it with a matching
 * same-day row. The content is first masked (types 101 and 201) or passed through
 * Md5Utils.getSHA256StrJava (type 501). InfoCollectionDbHelper is then queried with that processed
 * content. An empty result leads to an insert; otherwise the first row's count is raised in place
 * through the content provider. Nothing is written when the manager has no context, and any thrown
 * error is logged and swallowed.
 */
package app.userinfo

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import app.fenlevia.util.LogUtils

/**
 * count is how many occurrences this call adds; timestamp is what queryInfoDataForDay matches rows
 * against.
 */
class RecordUserInfo(
    private val infoType: Int,
    private val manager: UserInfoCollectionManager,
    private val timestamp: Long,
    private val content: String?, private val count: Int
) {


    suspend fun record() {
        Log.i(
            TAG,
            "record, $infoType"
        )
        val helper = InfoCollectionDbHelper
        val context = manager.context
        val infoType0 = infoType
        val timestamp0 = timestamp
        var cursor: Cursor? = null
        var ext: String? = null
        var content0 = content
        when (infoType0) {
            101, 201 -> {
                if (content0 != null) {
                    // 前三位 * 后一位
                    if (content0.contains("+86")) {
                        content0 = content0.replace("+86", "")
                    }
                    val plain: String = content0
                    // Keeps the first three characters and the last one and stars the rest, so the
                    // length is preserved: "1234567890" (10 characters) becomes "123******0". A
                    // value of five or fewer characters becomes exactly five stars, which hides
                    // both its content and its length.
                    val maskText = if (plain.length > 5) {
                        buildString(plain.length) {
                            append(plain[0])
                            append(plain[1])
                            append(plain[2])
                            append("*".repeat(plain.length - 4))
                            append(plain[plain.length - 1])
                        }
                    } else {
                        "*".repeat(5)
                    }
                    content0 = maskText
                }
            }
            501 -> {
                if (content0 != null) {
                    content0 = Md5Utils.getSHA256StrJava(content0)
                }
            }
            else -> {}
        }

        var infoCount = count
        if (context != null) {
            LogUtils.info(
                DB_TAG, "insertOrUpdate, infoType： " + infoType0
            )
            try {
                // The lookup uses the processed content, so masked and hashed values are matched
                // against rows stored in the same form; a null content is queried as "".
                cursor = helper.queryInfoDataForDay(context, timestamp0, infoType0, content0 ?: "")
                LogUtils.info(
                    DB_TAG,
                    "insertOrUpdate, cursor count:" + (cursor?.count ?: "null")
                )
                // A null cursor means that neither an insert nor an update happens.
                if (cursor != null) {
                    // 没有数据直接插入
                    if (cursor.count <= 0) {
                        helper.insertInfoData(infoType0, infoCount, timestamp0, context, content0, ext)
                    } else {
                        // Only the first matching row is updated, even if several rows match.
                        if (cursor.moveToFirst()) {
                            val idIndex = cursor.getColumnIndex("_id")
                            val id = if (idIndex >= 0) cursor.getInt(idIndex) else -1
                            val countIndex =
                                cursor.getColumnIndex("count")
                            var count0 = 0
                            if (countIndex >= 0) {
                                count0 = cursor.getInt(countIndex)
                            }
                            if (id != -1) {
                                val resolver = context.contentResolver
                                if (resolver != null) {
                                    val uri = Uri.parse("content://com.oplus.fenlevia.network_less/user_info_data")
                                    val values = ContentValues()
                                    values.put("type", infoType0)
                                    values.put(
                                        "timestamp",
                                        timestamp0
                                    )
                                    // Empty content is not put into the values, so the row keeps
                                    // the content it already has.
                                    if (!TextUtils.isEmpty(content0)) {
                                        values.put(
                                            "content",
                                            content0
                                        )
                                    }
                                    // The new count is the stored count plus this call's count;
                                    // for example, stored 3 and count 2 give 5.
                                    infoCount = infoCount+count0
                                    values.put("count", infoCount)
                                    if (!TextUtils.isEmpty(ext)) {
                                        values.put("ext", ext)
                                    }
                                    // The row is selected by its _id inside the selection string,
                                    // with no selection arguments.
                                    resolver.update(uri, values, "_id=$id", null)
                                }
                            } else {
                                LogUtils.error(
                                    DB_TAG,
                                    "insertOrUpdate, illegal id $id"
                                )
                            }
                        } else {
                            LogUtils.error(
                                DB_TAG,
                                "insertOrUpdate, moveToFirst fail."
                            )
                        }
                    }
                }
                // The cursor is closed here on success and in the catch on failure, so it is
                // released on either path.
                helper.closeCursorSafely(cursor)
            } catch (th: Throwable) {
                LogUtils.error(
                    DB_TAG,
                    "insertOrUpdate, err: $th"
                )
                helper.closeCursorSafely(cursor)
            }
        }
    }

    companion object {
        private const val TAG = "UserInfoCollectionManager"
        private const val DB_TAG = "InfoCollectionDBReadWriteHelper"
    }
}
