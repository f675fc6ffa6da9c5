package app.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import androidx.core.content.FileProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCompressorTest {

    /** A noisy PNG of the given size, shared through the app's file provider as a picked picture is. */
    private static Uri picture(Application app, String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Random random = new Random(7);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        File file = new File(app.getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return FileProvider.getUriForFile(app, "com.oplus.fenlevia.fileprovider", file);
    }

    @Test
    public void largePictureBecomesWebpUnder30KbAndSmallOneIsCopied() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File large = new File(MediaFileHelper.getNamedMediaFile(app, 2, 1L, 0, ".webp"));
        ImageCompressor.INSTANCE.compressToFile(app, picture(app, "large.png", 400, 300), large.getPath());
        byte[] webp = Files.readAllBytes(large.toPath());
        assertTrue(webp.length > 0 && webp.length < 30 * 1024);
        assertEquals("RIFF", new String(webp, 0, 4, StandardCharsets.US_ASCII));
        assertEquals("WEBP", new String(webp, 8, 4, StandardCharsets.US_ASCII));

        Uri smallUri = picture(app, "small.png", 20, 20);
        File small = new File(MediaFileHelper.getNamedMediaFile(app, 2, 2L, 0, ".webp"));
        ImageCompressor.INSTANCE.compressToFile(app, smallUri, small.getPath());
        assertArrayEquals(Files.readAllBytes(new File(app.getExternalFilesDir(null), "small.png").toPath()),
                Files.readAllBytes(small.toPath()));
    }
}
