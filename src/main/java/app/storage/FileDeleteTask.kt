/*
 * Deletes the plain files in a directory whose names are not on a keep-list, then clears the
 * controller's fileNames list. run is the Runnable entry point and only logs what deleteFiles
 * throws. Inside, listing failures and per-file delete failures are caught and logged, so the loop
 * goes on past a bad file.
 */
package app.storage

import android.util.Log
import java.io.File
import java.io.FilenameFilter

class FileDeleteTask(
    val path: String?,
    val fileNames: ArrayList<String>?,
    val cache: ObnoNixLogController
) : Runnable {

    fun deleteFiles() {
        // Null or empty input returns before the controller's list is cleared.
        if ((path == null) || path.isEmpty() || (fileNames == null) || fileNames.isEmpty()) {
            return
        }
        val file = File(path)
        if (!file.exists()) {
            return
        }
        // A path that names a plain file returns here, also without clearing the list.
        val files = if (file.isDirectory) file.listFiles(
            FileNameFilter(
                fileNames
            )
        ) else return
        runCatching {
            if (files == null || files.isEmpty()) {
                return@runCatching
            }
            for (file1 in files) {
                if ((file1 == null) || !file1.exists() || !file1.isFile) {
                    continue
                }
                Log.d("DocumentHelper", "deleteFileList file name:" + file1.getName())
                runCatching {
                    file1.delete()
                }.onFailure { throwable -> Log.d("DocumentHelper", "deleteFileList file error:$throwable") }
            }
        }.onFailure { throwable -> Log.d("DocumentHelper", "deleteFileList list error:$throwable") }
        // Reached even after a caught listing or delete failure.
        cache.fileNames.clear()
    }

    override fun run() {
        runCatching {
            deleteFiles()
        }.onFailure { throwable ->
            Log.d("DeleteCallLogRunnable", "checkFileAndDelete got error:$throwable")
        }
    }

    class FileNameFilter(val names: ArrayList<String>?) :
        FilenameFilter {
        /**
         * Listed names are rejected, so those files are kept; a null list rejects every entry.
         * Example: names [a.log] over a.log and b.log selects only b.log.
         */
        override fun accept(dir: File, name: String): Boolean {
            if (names == null) {
                return false
            }
            return !names.contains(name)
        }
    }
}
