/*
 * Starts a system activity for a picture and hands the resulting content uri to a
 * PhotoPickedHandler. pickPicture sends the gallery intent through the generic
 * StartActivityForResult contract. takePhoto first builds a file path and a provider uri for it,
 * then lets the camera write into that uri through the TakePicture contract. In both methods the
 * launcher is registered on the activity's result registry and launched at once. It is held in a
 * Ref so that the result handler, which is built before registration, can still reach it.
 */
package photopicker

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.conversation.ui.PhotoPickedHandler
import app.conversation.ui.ReleaseSpinnerAction
import app.message.model.PictureMessage
import app.photo.MediaFileHelper
import app.photo.PhotoConstants
import app.photo.PickPictureResultHandler
import app.photo.TakePhotoResultHandler
import kotlin.jvm.internal.Ref
import java.io.File

/**
 * Gets a picture for a picture message from the gallery or the camera. Each launcher is
 * registered for one request and unregistered by its result handler.
 */
object PhotoPicker {

    /** Opens the gallery; the picked picture's uri goes to onPicked. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    internal fun pickPicture(activity: FragmentActivity, onPicked: PhotoPickedHandler) {
        // The handler is created before register returns the launcher, so it gets this holder and
        // reads the launcher from it when the result arrives.
        val launcher = Ref.ObjectRef<ActivityResultLauncher<Intent>>()
        // This register overload has no lifecycle owner, so it may be called at any time, even
        // after the activity has started. The launcher then stays registered until unregister is
        // called on it.
        launcher.element = activity.activityResultRegistry.register(
            "pick_picture", ActivityResultContracts.StartActivityForResult(),
            PickPictureResultHandler(onPicked, launcher) as ActivityResultCallback<ActivityResult>
        )
        launcher.element.launch(PhotoConstants.pickImageIntent)
    }

    /** Opens the camera on a new picture file; onPicked gets its uri, onCancel runs otherwise. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    internal fun takePhoto(activity: FragmentActivity, message: PictureMessage, onPicked: PhotoPickedHandler, onCancel: ReleaseSpinnerAction) {
        // The file name carries the current time in milliseconds, and MediaFileHelper turns the
        // message type and this name into the path string.
        val file = File(MediaFileHelper.getMediaFile(message.type, activity, "IMG_${System.currentTimeMillis()}.jpg"))
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths the
        // authority declares, so the path from MediaFileHelper must fall inside them.
        val uri: Uri = FileProvider.getUriForFile(activity, "com.oplus.fenlevia.fileprovider", file)
        val launcher = Ref.ObjectRef<ActivityResultLauncher<Uri>>()
        launcher.element = activity.activityResultRegistry.register(
            "take_photo", ActivityResultContracts.TakePicture(),
            TakePhotoResultHandler(uri, onPicked, onCancel, launcher) as ActivityResultCallback<Boolean>
        )
        // TakePicture gives the uri to the camera as its output, and the callback receives true
        // only when a picture was saved there.
        launcher.element.launch(uri)
    }
}
