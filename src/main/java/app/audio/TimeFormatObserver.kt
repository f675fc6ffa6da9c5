package app.audio

import android.database.ContentObserver
import android.os.Handler
import android.text.format.DateFormat
import app.fenlevia.util.LogUtils

internal class TimeFormatObserver(
    private val owner: TimeFormatHelper,
    handler: Handler
) : ContentObserver(handler) {
    /**
     * Acts only when the 24-hour setting differs from the owner's is24Hour; then is24Hour takes
     * the new value, cached times are dropped and formatChangedFlag is set.
     */
    override fun onChange(selfChange: Boolean) {
        owner.let {
            val current24HourClockStatus = DateFormat.is24HourFormat(it.context)
            if (current24HourClockStatus != it.is24Hour) {
                LogUtils.debug("FormatTimeHelper", "time format change")
                it.is24Hour = current24HourClockStatus
                it.timeCache.clear()
                it.formatChangedFlag.value = true
            }
        }
    }
}
