/*
 * Turns message timestamps into display labels and keeps a per-timestamp cache of type 1 labels,
 * tied to a lifecycle owner. While the owner exists, a TimeFormatObserver built from this helper
 * is registered for the system time_12_24 setting, with callbacks on the main thread. Type 1 calls
 * clear the cache whenever formatChangedFlag is not false or the default locale differs from the
 * one captured at construction. Type 1 gives a day-level label, type 2 gives an uncached
 * date-and-time label, and any other type gives an empty string.
 */
package app.audio

import app.fenlevia.util.LogUtils
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.format.DateFormat
import android.text.format.DateUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.util.CommonUtils
import com.oplus.fenlevia.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Formats message times and watches the system 12/24-hour setting.
 */
class TimeFormatHelper(context: ContextWrapper) :
    DefaultLifecycleObserver {
    val context: Context = context

    /**
     * Read at construction; type 2 labels use it to choose their format flags.
     */
    var is24Hour: Boolean
    /**
     * The default locale at construction; a later change to the default makes every type 1 call
     * clear the cache.
     */
    val locale: Locale
    /**
     * Starts as false; any other value, null included, makes type 1 calls skip the cache and clear
     * it.
     */
    val formatChangedFlag: MutableLiveData<Boolean>
    /**
     * Keyed by the exact millisecond timestamp and filled only by type 1 calls.
     */
    val timeCache: ConcurrentHashMap<Long, String> = ConcurrentHashMap()
    internal val contentObserver: TimeFormatObserver

    init {
        this.is24Hour = DateFormat.is24HourFormat(this.context)
        this.locale = Locale.getDefault()
        this.formatChangedFlag = MutableLiveData<Boolean>()
        this.formatChangedFlag.setValue(false)
        // The handler on the main looper means the observer's callbacks run on the main thread.
        this.contentObserver = TimeFormatObserver(this, Handler(Looper.getMainLooper()))
    }

    fun formatMessageTime(type: Int, timeMillis: Long): String {
        if (type == 1) {
            // Labels older than two days are reused while format and locale are unchanged.
            if (this.formatChangedFlag.value == false && this.locale == Locale.getDefault()) {
                // Newer labels such as today's time or "yesterday" depend on the current day, so
                // only timestamps at least 48 hours old are read back. A label written for a
                // message an hour old is recomputed on every call.
                if (System.currentTimeMillis() - timeMillis > 172800000L) {
                    val cached = this.timeCache.get(timeMillis)
                    if (cached != null) {
                        return cached
                    }
                }
            } else {
                // The flag is not reset here, so the cache is cleared on each type 1 call until
                // the flag returns to false.
                this.timeCache.clear()
            }
        }
        var substring = ""
        val context: Context = this.context
        if (type != 1) {
            if (type == 2) {
                // Chosen from is24Hour; the US branch below tests these flags for FORMAT_24HOUR to
                // pick between the "HH:mm" and "h:mmaa" patterns.
                val formatFlags: Int = if (this.is24Hour) 145 else 81
                substring = if (DateUtils.isToday(timeMillis)) {
                    DateUtils.formatDateTime(context, timeMillis, DateUtils.FORMAT_SHOW_TIME)
                } else if (DateUtils.isToday(timeMillis + 86400000L)) {
                    context.resources.getString(R.string.label_yesterday) + " " + DateUtils.formatDateTime(
                        context,
                        timeMillis,
                        DateUtils.FORMAT_SHOW_TIME
                    )
                } else if (CommonUtils.isSameYear(timeMillis)) {
                    // The US locale uses a fixed SimpleDateFormat pattern, such as "Mar 5, 14:30"
                    // or "Mar 5, 2:30PM" under an English default locale; other locales use
                    // DateUtils with the month abbreviated and no year.
                    if (Locale.US == context.resources.configuration.locale) {
                        val pattern: String = if (formatFlags and DateUtils.FORMAT_24HOUR == DateUtils.FORMAT_24HOUR) {
                            "MMM d, HH:mm"
                        } else {
                            "MMM d, h:mmaa"
                        }
                        SimpleDateFormat(pattern).format(Date(timeMillis))
                    } else {
                        DateUtils.formatDateTime(
                            context,
                            timeMillis,
                            formatFlags or DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_TIME
                        )
                    }
                } else {
                    // Times from other years add the year and an abbreviated month to the chosen
                    // flags.
                    DateUtils.formatDateTime(
                        context,
                        timeMillis,
                        formatFlags or DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_YEAR
                    )
                }
            }
            return substring
        }

        // Type 1 shows the time for today, the yesterday label for yesterday, a numeric date
        // without the year within this year, and otherwise a numeric date with the year.
        val dayText: String? = if (DateUtils.isToday(timeMillis)) {
            DateUtils.formatDateTime(context, timeMillis, DateUtils.FORMAT_SHOW_TIME)
        } else if (DateUtils.isToday(timeMillis + 86400000L)) {
            context.resources.getString(R.string.label_yesterday)
        } else if (CommonUtils.isSameYear(timeMillis)) {
            DateUtils.formatDateTime(
                context,
                timeMillis,
                DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_NO_YEAR
            )
        } else {
            DateUtils.formatDateTime(
                context,
                timeMillis,
                DateUtils.FORMAT_NUMERIC_DATE
            )
        }
        // If no label was produced, the empty string is returned and cached.
        if (dayText != null) {
            substring = dayText
        }
        // Every type 1 label is cached, including today's, but it is read back only once the
        // timestamp is more than two days old.
        this.timeCache.put(timeMillis, substring)
        return substring
    }

    /**
     * Registers for the time_12_24 setting and its descendant URIs; a failure is logged, and the
     * helper then gets no change callbacks.
     */
    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        runCatching {
            val contentResolver = context.contentResolver
            contentResolver?.registerContentObserver(
                Settings.System.getUriFor("time_12_24"),
                true,
                this.contentObserver
            )
        }.onFailure {
            LogUtils.error("FormatTimeHelper", "registerTimeFormatObserver: exception: ", it)
        }
    }

    /**
     * Unregisters the observer registered in onCreate so it does not outlive the owner; a failure
     * is only logged.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        runCatching {
            val contentResolver = context.contentResolver
            contentResolver?.unregisterContentObserver(this.contentObserver)
        }.onFailure {
            LogUtils.error("FormatTimeHelper", "unregisterTimeFormatObserver: exception: ", it)
        }
    }
}
