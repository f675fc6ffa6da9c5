/*
 * Holds a badge count and schedules badge refreshes as a StartupTask.
 */
package app.audio

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import task.StartupTask

object BadgeManager {

    private val baseUri = Uri.parse("content://com.android.badge/badge")

    @JvmField
    val badgeCountData = MutableLiveData<Int>().also { it.value = -1 }

    @JvmStatic
    fun updateBadge(context: Context?) {
        context?.let {
            // It cancels under the same key it then posts under, so a new call replaces the
            // pending request. A null context does nothing.
            BackgroundWorkHandler.cancel(-5)
            BackgroundWorkHandler.postDelayed(
                -5,
                200,
                StartupTask(context, 2)
            )
        }
    }
}
