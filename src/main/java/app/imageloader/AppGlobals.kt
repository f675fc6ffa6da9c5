/*
 * Holds a process-wide logger slot, null until something assigns it.
 */
package app.imageloader

import coil.util.Logger

object AppGlobals {
    var defaultLogger: Logger? = null
}
