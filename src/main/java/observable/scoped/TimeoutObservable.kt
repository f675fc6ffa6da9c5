package observable.scoped

import android.os.Handler

/**
 * An observable object that maintain Value. Observable object is a field value that
 * can be monitored, and the Value has a scope that expires after a fixed time span
 * has elapsed. When value expired, the observers will receive callbacks with
 * default value.
 *
 * Or if setValue is called again before expiration, the timer will be reset.
 */
class TimeoutObservable<SCOPE>(defaultValue: Boolean?, processHandler: Handler) :
    ScopedObservable<SCOPE>(defaultValue) {
    /**
     * The scoped value expires 10 seconds after the most recent setValue.
     */
    private val timeoutMillis = 10000L
    private val handler: Handler = processHandler

    private val timeoutRunnable: Runnable = Runnable { clear() }

    @Synchronized
    override fun setDefaultValue(value: Boolean?) {
        // Setting the default already drops the scoped value, so a pending expiry has nothing left
        // to clear.
        handler.removeCallbacks(timeoutRunnable)
        super.setDefaultValue(value)
    }

    @Synchronized
    override fun setValue(value: Boolean?) {
        super.setValue(value)
        // Removing the callback before posting restarts the 10-second window on every set instead
        // of stacking timers.
        handler.removeCallbacks(timeoutRunnable)
        handler.postDelayed(timeoutRunnable, timeoutMillis)
    }
}
