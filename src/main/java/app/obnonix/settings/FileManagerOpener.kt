/*
 * Opens the folder that contains a saved file when the snackbar action is clicked.
 */
package app.obnonix.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.oplus.fenlevia.utils.CommonUtils
import java.io.File

/**
 * Snackbar action after a policy document is saved: shows the folder that holds [path] in the
 * file manager, if one is installed.
 */
class FileManagerOpener(private val context: Context, private val path: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A path with no parent, such as a bare file name, makes the click do nothing.
        val folder = File(path).parentFile ?: return
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(folder), "resource/folder")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        CommonUtils.startActivitySafely(context, intent)
    }
}
