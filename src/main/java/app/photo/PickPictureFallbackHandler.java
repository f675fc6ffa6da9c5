/*
 * Handles a result that arrives as a bare Uri. It logs the Uri, passes it to the picked-photo
 * callback when it is non-null and non-empty, and then unregisters the launcher held in the shared
 * Ref, so the registration is released after one result. get builds a text message from the string
 * forms of both fields.
 */
package app.photo;

import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import app.track.TrackConstants;
import app.conversation.ui.PhotoPickedHandler;
import app.fenlevia.util.LogUtils;
import tracking.MessageSupplier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PickPictureFallbackHandler implements ActivityResultCallback, MessageSupplier {
    public final Object onPhotoPicked;
    public final Object launcher;

    public PickPictureFallbackHandler(PhotoPickedHandler onPhotoPicked, Ref.ObjectRef launcher) {
        this.onPhotoPicked = onPhotoPicked;
        this.launcher = launcher;
    }

    @Override
    public final void onActivityResult(Object result) {
        Function1 pickedCallback = (Function1)this.onPhotoPicked;
        Ref.ObjectRef launcherRef = (Ref.ObjectRef)this.launcher;
        Uri uri = (Uri)result;
        Intrinsics.checkNotNullParameter(pickedCallback, "$onPhotoPicked");
        Intrinsics.checkNotNullParameter(launcherRef, "$launcher");
        LogUtils.debug("PhotoPicker", "pickPicture2: selected uri: " + uri);
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            pickedCallback.invoke(uri);
        }

        // The Ref's element may still be null if no launcher was stored in it, so unregister is
        // skipped then. A null or empty Uri still reaches this step, so the launcher is released
        // either way.
        ActivityResultLauncher resultLauncher = (ActivityResultLauncher) launcherRef.element;
        if (resultLauncher != null) {
            resultLauncher.unregister();
        }
    }

    @Override
    public final String get() {
        Uri delegateUri = TrackConstants.atomDelegateUri;
        return "AtomAgent add Task error -- bean or context is null--" + this.onPhotoPicked + "," + this.launcher;
    }
}
