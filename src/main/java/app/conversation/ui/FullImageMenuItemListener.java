/*
 * When a toolbar menu item is clicked in FullImageViewActivity, saves the image it shows to the
 * gallery and then shows the save result.
 */
package app.conversation.ui;

import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.oplus.fenlevia.conversation.ui.FullImageViewActivity;

import app.photo.PictureSaver;
import app.util.CommonUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FullImageMenuItemListener implements Toolbar.OnMenuItemClickListener {
    public final FullImageViewActivity activity;

    public FullImageMenuItemListener(FullImageViewActivity fullImageViewActivity) {
        this.activity = fullImageViewActivity;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        FullImageViewActivity fullImageViewActivity = this.activity;
        Intrinsics.checkNotNullParameter(fullImageViewActivity, "this$0");
        // The item id is never checked, so any menu item triggers the save. The work is handed to
        // y_2.launch with the IO dispatcher.
        androidx.transition.y_2.launch(CommonUtils.getLifecycleScope(fullImageViewActivity), kotlinx.coroutines.Dispatchers.getIO(), null, (s, c) -> {
            // The image URL is read at click time and parsed into a Uri. The returned path goes
            // straight to showSaveResult with no check here.
            String path = PictureSaver.INSTANCE.savePictureToGallery(fullImageViewActivity, Uri.parse(fullImageViewActivity.getImageUrl()));
            PictureSaver.INSTANCE.showSaveResult(fullImageViewActivity, path);
            return Unit.INSTANCE;
        }, 2);
        return true;
    }
}
