/*
 * Holds the process-wide application instance; it must be assigned before anything reads it.
 */
package app.fenlevia.util

import android.annotation.SuppressLint
import com.oplus.fenlevia.app.OplusFenleViaApp

@SuppressLint("StaticFieldLeak")
object AppHolder {
    lateinit var context: OplusFenleViaApp
}
