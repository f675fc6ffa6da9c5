/*
 * Robolectric tests for the full-screen picture screen. A helper writes a small picture into the
 * app's pictures folder and starts the activity on it with the extras a tapped picture row sends.
 * One test checks that the picture loads and that a tap switches to full screen. The other saves
 * the picture through the toolbar menu and checks both the toast and the new gallery row. Each
 * test builds its own activity, so the two share no screen state.
 */
package com.oplus.fenlevia.conversation.ui;

import static com.oplus.fenlevia.conversation.ui.ConversationListFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.ImageView;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.oplus.fenlevia.R;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FullImageViewActivityTest {

    /**
     * Writes a 40×30 solid blue bitmap as a lossy WEBP named 2_1_1.webp, the name the save test
     * later expects in the gallery. Returns the activity after setup has taken it through create,
     * start and resume.
     */
    private static FullImageViewActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File pictures = new File(app.getExternalFilesDir(null), "pictures");
        // The folder may not exist in a fresh test; mkdirs leaves an existing folder as it is.
        pictures.mkdirs();
        File file = new File(pictures, "2_1_1.webp");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSY, 80, out);
        }
        // As a picture row opens it: the row's bounds on screen start the scale-up.
        Intent intent = new Intent(app, FullImageViewActivity.class).putExtra("image_url", "file://" + file.getPath())
                .putExtra("scale_up_animation", true).putExtra("start_x_extra", 100).putExtra("start_y_extra", 400)
                .putExtra("start_width_extra", 300).putExtra("start_height_extra", 200);
        return Robolectric.buildActivity(FullImageViewActivity.class, intent).setup().get();
    }

    @Test
    public void pictureOpensAndTapTogglesFullScreen() throws Exception {
        FullImageViewActivity activity = open();
        ImageView image = activity.findViewById(R.id.photo_activity_temporary_image);
        // The drawable is set only after the URL has been loaded, so the test polls for it before
        // asserting.
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        assertTrue(!activity.isFinishing());

        // A single tap on the image must flip the activity's fullscreen flag to true.
        image.performClick();
        assertTrue(activity.fullscreen);
    }

    @Test
    public void saveMenuInsertsThePictureIntoTheGalleryAndToastsItsPath() throws Exception {
        // The gallery: Robolectric's media provider, fresh for this test.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        FullImageViewActivity activity = open();
        COUIToolbar toolbar = activity.findViewById(R.id.photo_activity_toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.ui_menu_save, 0));
        // Each waitFor round gives the background save more time; up to 20 rounds are tried, and
        // the loop stops as soon as any toast appears.
        for (int i = 0; i < 20 && ShadowToast.getLatestToast() == null; i++) { // the save runs on the IO pool
            waitFor(() -> ShadowToast.getLatestToast() != null);
        }
        // The toast reports the path relative to shared storage: the Pictures folder, the app's
        // subfolder and the unchanged file name.
        assertEquals(activity.getString(R.string.nl_save_picture, "Pictures/FenleVia/2_1_1.webp"), ShadowToast.getTextOfLatestToast());
        try (Cursor c = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.IS_PENDING}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("2_1_1.webp", c.getString(0));
            // IS_PENDING 0 means the entry was published after its bytes were written, so it is
            // visible in the gallery.
            assertEquals(0, c.getInt(1));
        }
    }
}
