/*
 * Handles the Boolean result of a photo-capture activity that writes into a Uri chosen beforehand.
 * On success it passes that cache Uri to the picked-photo callback; otherwise it runs the cancel
 * callback. Either way, the launcher held in the shared Ref is unregistered afterwards, so each
 * handler serves one capture.
 */
package app.photo;

import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import app.conversation.ui.PhotoPickedHandler;
import app.conversation.ui.ReleaseSpinnerAction;
import app.fenlevia.util.LogUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TakePhotoResultHandler implements ActivityResultCallback {

    /**
     * Target the capture was written to; the result itself carries only success or failure, not a
     * location.
     */
    public final Uri cacheImageUri;
    public final Function1 onPhotoPicked;
    public final Function0 onCancel;
    public final Ref.ObjectRef launcher;

    public TakePhotoResultHandler(Uri cacheImageUri, PhotoPickedHandler onPhotoPicked, ReleaseSpinnerAction onCancel, Ref.ObjectRef launcher) {
        this.cacheImageUri = cacheImageUri;
        this.onPhotoPicked = onPhotoPicked;
        this.onCancel = onCancel;
        this.launcher = launcher;
    }

    @Override
    public final void onActivityResult(Object result) {
        Boolean success = (Boolean)result;
        Uri imageUri = this.cacheImageUri;
        Intrinsics.checkNotNullParameter(imageUri, "$cacheImageUri");
        Function1 pickedCallback = this.onPhotoPicked;
        Intrinsics.checkNotNullParameter(pickedCallback, "$onPhotoPicked");
        Function0 cancelCallback = this.onCancel;
        Intrinsics.checkNotNullParameter(cancelCallback, "$onCancel");
        Ref.ObjectRef launcherRef = this.launcher;
        Intrinsics.checkNotNullParameter(launcherRef, "$launcher");
        // A null result throws here before unboxing. False maps to a null Uri below, which routes
        // to the cancel callback.
        Intrinsics.checkNotNull(success);
        Uri uri;
        if (success) {
            uri = imageUri;
        } else {
            uri = null;
        }
        LogUtils.info("PhotoPicker", "takePhoto: success: " + success + ", uri: " + uri);
        // Unlike the picker handlers, a failure here is reported through onCancel, so the caller
        // hears about a failed or cancelled capture as well as a success.
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            pickedCallback.invoke(uri);
        } else {
            cancelCallback.invoke();
        }

        ActivityResultLauncher resultLauncher = (ActivityResultLauncher) launcherRef.element;
        if(resultLauncher != null){
            resultLauncher.unregister();
        }
    }
}
