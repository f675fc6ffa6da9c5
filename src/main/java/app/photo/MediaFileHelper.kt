/*
 * Builds and creates the per-type media folders under the app's external files directory, names
 * message media files, and deletes media files that no message refers to. Paths start from
 * Context.getExternalFilesDir, or from fallbackDirLazy when that is null. ensureSubDir is the
 * shared step that appends a folder name and creates it; getMediaFile and getNamedMediaFile build
 * full paths on top of it, and initCacheDirs prepares the four folders up front.
 */
package app.photo

import android.content.Context
import android.text.TextUtils
import app.fenlevia.network.ObnoNixUris
import app.fenlevia.util.LogUtils
import app.conversation2.FenleViaApp
import java.io.File

object MediaFileHelper {
    private const val TAG = "MediaFileHelper"
    // app external domain files directory.
    val fallbackDirLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FenleViaApp.appContext?.getExternalFilesDir(null)?.let {
            return@lazy it.absolutePath
        }

        val separator = File.separator
        val file = "/storage/emulated/0/Android/data/com.oplus.fenlevia/files"
        return@lazy file.replace("/", separator)
    }

    @JvmStatic
    fun getFallbackDir(): String {
        return fallbackDirLazy.value
    }

    /**
     * Appends subFolder to cacheDir, or to the fallback when null, and creates that one folder
     * with mkdir, so its parent must already exist; the path is returned even if creation fails.
     */
    fun ensureSubDir(cacheDir:String?, subFolder:String): String {
        if (cacheDir == null) {
            LogUtils.warn(TAG, "initMediaFileCacheDir: cacheDir is null.")
        }
        var mediaFileDirStr = cacheDir ?: getFallbackDir()
        mediaFileDirStr += "${File.separator}${subFolder}"
        val mediaFileDir = File(mediaFileDirStr)
        if (!mediaFileDir.exists() || mediaFileDir.isFile) {
            mediaFileDir.mkdir()
        }
        return mediaFileDirStr
    }

    @Suppress("SameParameterValue")
    @JvmStatic
    fun getMediaFile(saveType: Int, context:Context, fileName: String): String {
        // saveType 2 maps to pictures, 3 to audios, and any other value to others.
        val subFolder = when(saveType){
            2 -> "pictures"
            3 -> "audios"
            else -> "others"
        }

        val cacheDir = context.getExternalFilesDir(null)?.absolutePath
        return "${ensureSubDir(cacheDir, subFolder)}${File.separator}${fileName}"
    }

    @JvmStatic
    fun getNamedMediaFile(context: Context, saveType: Int, conversationId: Long, messagePKID: Int, msgUrlContent:String): String {

        val fileNameWithoutType = "${saveType}_${conversationId}_${messagePKID}"
        // Example: saveType 2, conversation 15, message 7 gives 2_15_7.jpg for either jpg or .jpg,
        // and plain 2_15_7 for an empty extension.
        val fileName = if (msgUrlContent.startsWith(".")) {
            "${fileNameWithoutType}${msgUrlContent}"
        } else if (!TextUtils.isEmpty(msgUrlContent)) {
            "${fileNameWithoutType}.${msgUrlContent}"
        } else {
            fileNameWithoutType
        }
        return getMediaFile(saveType, context, fileName)
    }

    @Suppress("unused")
    @JvmStatic
    fun cleanOrphanFiles(context: Context): Boolean {
        val cacheDir = context.getExternalFilesDir(null)?.absolutePath
        val audioDir = "${cacheDir ?: getFallbackDir()}${File.separator}audios"
        val audioFile = File(audioDir)
       // Only names are listed; a missing folder counts as zero files.
       val audioArr = audioFile.takeIf { it.isDirectory && it.exists()}?.list()?.toList()
        val pictureDir = "${cacheDir ?: getFallbackDir()}${File.separator}pictures"
        val pictureFile = File(pictureDir)
        val pictureArr = pictureFile.takeIf { it.isDirectory && it.exists() }?.list()?.toList()
        val fileCount = (audioArr?.size?:0) + (pictureArr?.size?:0)

        if (fileCount == 0) {
            return false
        }

        val localFiles = HashSet<String>()
        // The files of every picture and audio message are kept. Files younger than 24 hours
        // (86400000 ms) are kept too, as their message may not be stored yet.
        val selection = "(type=3 OR type=2)"
        val keepAfter = System.currentTimeMillis() - 86400000
        val contentResolver = context.contentResolver
        contentResolver?.query(ObnoNixUris.MessagesUris.MESSAGES_URI, arrayOf("content"), selection, null, null)?.use {
            // Names are gathered only when there are at least twice as many files as matching
            // message rows, e.g. 10 files against 4 rows; otherwise nothing is deleted.
            val doClean = fileCount >= it.count * 2
            LogUtils.debug(TAG, "Media files count: $fileCount, ${it.count}, doClean: $doClean, selection: $selection")
            if (doClean) {
                while (it.moveToNext()) {
                    val messageContent = it.getString(0)
                    // The file name is the text after the last separator in the message content;
                    // content with no separator contributes nothing.
                    val fileName = messageContent?.let { msg ->
                        val indexOfFileName = msg.lastIndexOf(File.separator)
                        if (indexOfFileName >= 0) {
                            msg.substring(indexOfFileName + 1)
                        } else {
                            null
                        }
                    }

                    fileName?.let { f ->
                        localFiles.add(f)
                    }
                }
            }
        }

        // With no collected names nothing is deleted, which also covers a null query result; true
        // means cleaning ran, not that any file was removed.
        if (localFiles.isNotEmpty()) {
            audioArr?.forEach {
                val deleteAudio = File("$audioDir${File.separator}$it")
                if (!localFiles.contains(it) && deleteAudio.lastModified() < keepAfter) {
                    LogUtils.debug(TAG, "Delete audio: $it, success: ${deleteAudio.delete()}")
                }
            }

            pictureArr?.forEach {
                val deleteAudio = File("$pictureDir${File.separator}$it")
                if (!localFiles.contains(it) && deleteAudio.lastModified() < keepAfter) {
                    LogUtils.debug(TAG, "Delete picture: $it, success: ${deleteAudio.delete()}")
                }
            }

            return true
        }

        return false
    }

    @JvmStatic
    fun initCacheDirs(context: Context) {
        System.currentTimeMillis()
        val cacheDir = context.getExternalFilesDir(null)?.absolutePath
        ensureSubDir(cacheDir, "audios")
        ensureSubDir(cacheDir, "pictures")
        ensureSubDir(cacheDir, "videos")
        ensureSubDir(cacheDir, "others")
        System.currentTimeMillis()
    }
}
