/*
 * Tests the picture path from picker to stored file. Noisy PNGs of known size are written under
 * the app's external files folder and shared through the app's FileProvider. They are fed either
 * through an open conversation's picker result or straight to ImageCompressor.compressToFile. A
 * picture that decodes must end up as a WEBP under 30 KB recorded in a type 2 message, noise that
 * does not decode must mark such a message with state -1, and a small picture is copied unchanged.
 * The before and after hook clears the provider's cached roots and closes the conversation, so
 * each test starts fresh.
 */
package app.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static app.fenlevia.network.MessageSenderTest.openConversation;
import static com.oplus.fenlevia.conversation.ui.ConversationListFragmentTest.receiveText;
import static com.oplus.fenlevia.conversation.ui.ConversationListFragmentTest.telecomSupportsMessaging;
import static com.oplus.fenlevia.conversation.ui.ConversationListFragmentTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import androidx.core.content.FileProvider;
import app.fenlevia.network.MessageSenderTest;
import app.fenlevia.network.ObnoNixUris;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCompressorTest {

    /** A noisy PNG of the given size, shared through the app's file provider as a picked picture is. */
    private static Uri picture(Application app, String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A fixed seed makes the noise, and so the encoded sizes, the same on every run.
        Random random = new Random(7);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // Random 24-bit colours with full alpha; e.g. 400 by 300 gives 120000 opaque pixels of
            // noise, which PNG cannot shrink much, so the later size limit actually tests
            // compression.
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        File file = new File(app.getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The authority must be the one the app's provider declares, or no root matches and
        // getUriForFile throws.
        return FileProvider.getUriForFile(app, "com.oplus.fenlevia.fileprovider", file);
    }

    /** The file provider keeps its roots for the process; each test has its own files folder. */
    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        // The roots are cached in a static map reached by reflection; clearing it makes the next
        // getUriForFile read the current test's files folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        MessageSenderTest.closeConversation();
    }

    /** Checks a compressed picture: a WEBP file under 30 KB. */
    private static void assertSmallWebp(File file) throws Exception {
        byte[] webp = Files.readAllBytes(file.toPath());
        // The bound is 30 * 1024 = 30720 bytes, and an empty file also fails.
        assertTrue(webp.length > 0 && webp.length < 30 * 1024);
        // A WEBP file is a RIFF container: "RIFF" at offset 0, then a four-byte size, then "WEBP"
        // at offset 8.
        assertEquals("RIFF", new String(webp, 0, 4, StandardCharsets.US_ASCII));
        assertEquals("WEBP", new String(webp, 8, 4, StandardCharsets.US_ASCII));
    }

    /** Opens the conversation with the given peer, asks for a picture and hands the picker's result back. */
    private static void pickInConversation(String deviceId, Uri picked) {
        telecomSupportsMessaging();
        // Receiving a message a minute old creates the conversation with this peer and returns the
        // id used to open it.
        long id = receiveText(deviceId, "Peer", "hello", System.currentTimeMillis() - 60_000, false);
        openConversation(id, deviceId).pickPhotoAndSend(false);
        ShadowActivity screen = shadowOf(MessageSenderTest.screen.get());
        // Takes the picker the screen started for a result; the test fails here if no activity was
        // started that way.
        Intent pick = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns the picked URI as the picker would, which starts the app's compress and send
        // path.
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void pictureFromThePickerIsCompressedAndStoredAsPictureMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        pickInConversation("c1", picture(app, "picked.png", 400, 300));
        String[] content = new String[1];
        waitFor(() -> {
            try (Cursor c = app.getContentResolver().query(ObnoNixUris.MessagesUris.MESSAGES_URI,
                    new String[] {"content"}, "type=2 AND content LIKE '%.webp'", null, null)) {
                // The one-element array carries the content out of the lambda; the condition holds
                // only once a type 2 row whose content ends in .webp exists.
                return c.moveToFirst() && (content[0] = c.getString(0)) != null;
            }
        });
        // The stored content is a URI string whose path is the compressed file on disk.
        assertSmallWebp(new File(Uri.parse(content[0]).getPath()));
    }

    @Test
    public void pictureThatDoesNotDecodeIsMarkedFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 40 KB of random bytes under a .png name, which the image decoder cannot read.
        byte[] noise = new byte[40 * 1024];
        new Random(7).nextBytes(noise);
        File broken = new File(app.getExternalFilesDir(null), "broken.png");
        Files.write(broken.toPath(), noise);
        pickInConversation("c2", FileProvider.getUriForFile(app, "com.oplus.fenlevia.fileprovider", broken));
        BooleanSupplier failed = () -> {
            try (Cursor c = app.getContentResolver().query(ObnoNixUris.MessagesUris.MESSAGES_URI,
                    new String[] {"_id"}, "type=2 AND state=-1", null, null)) {
                return c.moveToFirst();
            }
        };
        waitFor(failed);
        // Checks the condition directly, so the test does not rest on how waitFor ends.
        assertTrue(failed.getAsBoolean());
    }

    @Test
    public void largePictureBecomesWebpUnder30KbAndSmallOneIsCopied() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File large = new File(MediaFileHelper.getNamedMediaFile(app, 2, 1L, 0, ".webp"));
        // The 400 by 300 noise picture must come out as a WEBP within the size limit.
        ImageCompressor.INSTANCE.compressToFile(app, picture(app, "large.png", 400, 300), large.getPath());
        assertSmallWebp(large);

        Uri smallUri = picture(app, "small.png", 20, 20);
        File small = new File(MediaFileHelper.getNamedMediaFile(app, 2, 2L, 0, ".webp"));
        ImageCompressor.INSTANCE.compressToFile(app, smallUri, small.getPath());
        // The 20 by 20 picture ends up byte-for-byte the same as its source PNG, even though the
        // target path ends in .webp.
        assertArrayEquals(Files.readAllBytes(new File(app.getExternalFilesDir(null), "small.png").toPath()),
                Files.readAllBytes(small.toPath()));
    }
}
