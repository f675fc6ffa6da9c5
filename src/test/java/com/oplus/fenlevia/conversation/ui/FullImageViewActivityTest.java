package com.oplus.fenlevia.conversation.ui;

import static com.oplus.fenlevia.conversation.ui.ConversationListFragmentTest.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import com.oplus.fenlevia.R;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FullImageViewActivityTest {

    @Test
    public void pictureOpensAndTapTogglesFullScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File pictures = new File(app.getExternalFilesDir(null), "pictures");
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
        FullImageViewActivity activity = Robolectric.buildActivity(FullImageViewActivity.class, intent).setup().get();

        ImageView image = activity.findViewById(R.id.photo_activity_temporary_image);
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        assertTrue(!activity.isFinishing());

        image.performClick();
        assertTrue(activity.fullscreen);
    }
}
