/*
 * Handles the ActivityResult of a picture-picking activity. It takes the Uri from the returned
 * Intent, logs it with the result code, and hands it to the picked-photo callback only when the
 * result is RESULT_OK and the Uri is non-empty. Whatever the outcome, it then unregisters the
 * launcher stored in the shared Ref.
 */
package app.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import app.conversation.ui.PhotoPickedHandler;
import app.fenlevia.util.LogUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PickPictureResultHandler implements ActivityResultCallback {
    public final Function1 onPhotoPicked;
    public final Ref.ObjectRef launcher;

    public PickPictureResultHandler(PhotoPickedHandler onPhotoPicked, Ref.ObjectRef launcher) {
        this.onPhotoPicked = onPhotoPicked;
        this.launcher = launcher;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult)result;
        Function1 pickedCallback = this.onPhotoPicked;
        Intrinsics.checkNotNullParameter(pickedCallback, "$onPhotoPicked");
        Ref.ObjectRef launcherRef = this.launcher;
        Intrinsics.checkNotNullParameter(launcherRef, "$launcher");
        Intent intent = activityResult.getData();
        Uri data;
        // A cancelled or failed activity may return no Intent, so the Uri falls back to null and
        // the callback is skipped.
        if (intent != null) {
            data = intent.getData();
        } else {
            data = null;
        }
        int resultCode = activityResult.getResultCode();
        LogUtils.debug("PhotoPicker", "pickPicture1: result.resultCode: " + resultCode + ", uri: " + data);
        if (resultCode == Activity.RESULT_OK && data != null && !TextUtils.isEmpty(data.toString())) {
            pickedCallback.invoke(data);
        }

        // Cancelled results reach here too, with no other callback run, so the launcher is
        // released on every path.
        ActivityResultLauncher resultLauncher = (ActivityResultLauncher) launcherRef.element;
        if (resultLauncher != null) {
            resultLauncher.unregister();
        }
    }
}
