/*
 * Declares the playback controls and status queries that player implementations expose; it holds
 * no state itself.
 */
package app.player

interface Player {
    fun pause()

    val url: String?

    val looping: Boolean?

    val isPlaying: Boolean

    fun stop()

    fun release()

    val isBuffering: Boolean

    val state: Int

    val tag: String?

    fun seekToStart()

    fun reset()

    fun mute()

    val isReady: Boolean
}
