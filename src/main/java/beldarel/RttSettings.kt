/*
 * Declares the Rtt contract: lifecycle actions (start, stop, load, save, refresh, reset, clear),
 * dialog show and dismiss, state queries, text getters, and an Intent and target class.
 */
package beldarel

import android.content.Intent

interface RttSettings {
    fun resetRtt()

    fun showRttDialog()

    fun isRttEnabled(): Boolean

    fun getRttMode(): Int

    fun isRttVisible(): Boolean

    fun isRttAllowed(): Boolean

    fun clearRtt()

    fun startRtt()

    fun stopRtt()

    /**
     * The verified content, colour and padding getters return nullable values, as does
     * getRttTarget, so callers must handle an implementation that supplies none.
     */
    fun getRttVerifiedContent(): String?

    fun getRttVerifiedTextColor(): Int?

    fun getRttVerifiedTextPadding(): Int?

    fun isRttSelected(): Boolean

    fun isRttShowing(): Boolean

    fun isSupportRtt(): Boolean

    fun getRttTarget(): Class<*>?

    fun refreshRtt()

    fun getRttLabel(): String

    fun dismissRtt()

    fun getRttTitle(): String

    fun loadRtt()

    fun getRttHint(): String

    fun getRttSubtitle(): String

    fun updateRtt()

    fun isRttReady(): Boolean

    fun getRttSummary(): String

    fun isRttLocked(): Boolean

    fun isRttNeeded(): Boolean

    fun getRttIntent(): Intent

    fun isRttCapable(): Boolean

    fun isRttActive(): Boolean

    fun saveRtt()
}
