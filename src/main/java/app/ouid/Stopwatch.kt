/*
 * Stores the application context, not the one given, and only then sets the initialised flag, so
 * the flag follows the context.
 */
package app.ouid

import android.content.Context
import androidx.transition.y_2

/**
 * Open-id (OUID) set-up of the app.
 */
object Stopwatch {
    /** Hands the app context to the id helper and marks it initialised, so ids can be asked for. */
    @JvmStatic
    fun initOuid(context: Context) {
        y_2.idContext = context.applicationContext
        y_2.idHelperInited = true
    }
}
