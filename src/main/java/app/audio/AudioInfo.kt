/*
 * Holds a recorded clip's cached file path, its duration and a file suffix.
 */
package app.audio

data class AudioInfo(
    val cacheFilePath: String,
    val duration: Int,
    val postfix: String = "pcm"
)
