/*
 * Builds an ACTION_IMAGE_CAPTURE intent that carries the given Uri as EXTRA_OUTPUT. It never
 * resolves synchronously, and it reports true only for RESULT_OK, ignoring any returned intent.
 */
package app.result.contract

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.ComponentActivity

/**
 * An [ResultContract] that let you start an activity for result for image capture
 */
class ImageCaptureContract : ResultContract<Uri, Boolean>() {
    override fun createIntent(context: ComponentActivity, input: Uri): Intent {
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input)
    }

    override fun getSynchronousResult(context: ComponentActivity, input: Uri): ResolvedValue<Boolean>? = null

    override fun parseResult(intent: Intent?, resultCode: Int): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
