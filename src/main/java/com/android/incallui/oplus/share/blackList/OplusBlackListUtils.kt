/*
 * Answers whether the blacklist content provider reports a phone number with the white-list type.
 * queryBlackListPhoneProvider first normalizes the number with filterSpecialNumber, appends it to
 * a URI under the provider authority, and reads block_reason from the first returned row. The
 * object keeps no mutable state, and the URIs are built once from constants.
 */
package com.android.incallui.oplus.share.blackList

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.RemoteException

import com.android.incallui.ConfigurationConstants
import com.android.incallui.Log

/** Helper class to query the blacklist provider for a number */
object OplusBlackListUtils {

  private const val LOG_TAG = "OplusBlackListUtils"
  // Normal number
  private const val NORMAL_TYPE = 0
  // White list number
  private const val WHITE_TYPE = 3
  private const val TABLE_BL_LIST = "bl_list"
  private const val BLOCK_TYPE = "block_reason"
  private const val BLACK_OR_AREA = "black_or_area"

  private val AUTHORITY_URI = Uri.parse("content://${ConfigurationConstants.blackListAuthority}")
  private val URI_BLACKLIST_LIST = Uri.withAppendedPath(AUTHORITY_URI, TABLE_BL_LIST)

  /**
   * Queries go to authority/bl_list/black_or_area/<number>, with the filtered number appended on
   * each call.
   */
  private val CUSTOM_NUMBER_URI = Uri.withAppendedPath(URI_BLACKLIST_LIST, BLACK_OR_AREA)

  /* Removes some special signs in the phone number
  * For example:135 0000 0000,1357;1357 will be changed to 13500000000
  *
  * @param pNumber: number with some special signs like " ",",",";"
  */
  @JvmStatic
  fun filterSpecialNumber(pNumber: String): String {
    var number = pNumber
    // Spaces are removed first, so the cut index below counts positions in the compacted string:
    // "135 0000 0000,1357" becomes "13500000000,1357" and is cut at index 11.
    number = number.replace(" ", "")
    try {
      var index1 = number.length
      var index = number.indexOf(",")
      var index2 = number.indexOf(";")
      // Cut at the first of "," and ";" that is present
      if (index == -1 || index2 != -1) {
        if (index == -1 && index2 != -1) {
          index = index2
        } else if (index != -1 && index2 != -1) {
          index = Math.min(index, index2)
        } else {
          index = -1
        }
      }
      if (index != -1 && index < index1) {
        return number.substring(0, index)
      }
    } catch (e: StringIndexOutOfBoundsException) {
      Log.e(LOG_TAG, "exception: ${e.message}")
    }
    // With neither separator present, the space-free number is returned whole.
    return number
  }

  /** Returns whether the blacklist provider reports the number with the white list type */
  @JvmStatic
  @SuppressLint("Range")
  fun queryBlackListPhoneProvider(context: Context?, number: String?): Boolean {
    if (Log.sDebug) {
      Log.d(LOG_TAG, "queryBlackListPhoneProvider")
    }
    if (context == null) {
      if (Log.sDebug) {
        Log.d(
          LOG_TAG,
          "queryBlackListPhoneProvider context is null, " + "do nothing and return"
        )
      }
      return false
    }
    var queryResultType = NORMAL_TYPE
    // A null number also yields false without querying the provider.
    val filterNumber = number ?: return false
    val phoneNumber = filterSpecialNumber(filterNumber)
    var cur: Cursor? = null
    try {
      val uri = Uri.withAppendedPath(CUSTOM_NUMBER_URI, phoneNumber)
      cur =
        context.getContentResolver().query(uri, null, null, null, null)
      if (Log.sDebug) {
        Log.d(LOG_TAG, "queryBlackListPhoneProvider cursor = $cur")
      }
      if (cur != null && cur.moveToFirst()) {
        val index = cur.getColumnIndex(BLOCK_TYPE)
        // A missing block_reason column counts as a normal number, and so does an empty or null
        // cursor, which leaves NORMAL_TYPE in place.
        queryResultType = if (index != -1) cur.getInt(index) else NORMAL_TYPE
      }
    } catch (e: SQLiteException) {
      Log.e(
        LOG_TAG,
        "queryBlackListPhoneProvider catch a SQLiteException when query: " +
          e.message
      )
      // Each caught provider failure is logged and treated as a normal number, so the method
      // returns false instead of throwing.
      queryResultType = NORMAL_TYPE
    } catch (e: IllegalArgumentException) {
      Log.e(
        LOG_TAG,
        "queryBlackListPhoneProvider catch a IllegalArgumentException when query: " +
          e.message
      )
      queryResultType = NORMAL_TYPE
    } catch (e: RemoteException) {
      Log.e(
        LOG_TAG,
        "queryBlackListPhoneProvider catch a RemoteException when query: " +
          e.message
      )
      queryResultType = NORMAL_TYPE
    } finally {
      // Closing here releases the cursor on both the success path and the exception paths.
      if (cur != null && !cur.isClosed) {
        cur.close()
      }
    }
    if (Log.sDebug) {
      Log.i(LOG_TAG, "queryBlackListPhoneProvider, queryResultType:$queryResultType")
    }
    // Only an exact WHITE_TYPE value gives true, and any other block_reason value gives false.
    return queryResultType == WHITE_TYPE
  }
}
