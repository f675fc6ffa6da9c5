/*
 * Holds a single java.util.logging Logger named "okio.Okio" for callers to share through LOGGER.
 */
package okio

import java.util.logging.Logger

object OkioLogger {
    @JvmField val LOGGER = Logger.getLogger("okio.Okio")
}
