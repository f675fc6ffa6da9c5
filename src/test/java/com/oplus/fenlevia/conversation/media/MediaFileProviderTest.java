/*
 * Checks MediaFileProvider's FileProvider paths. A file in the app's external files directory gets
 * a content URI under the media path, and its name and size can be queried through that URI. A
 * file in the internal files directory cannot be shared at all.
 */
package com.oplus.fenlevia.conversation.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import androidx.core.content.FileProvider;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaFileProviderTest {

    @Test
    public void sharesMediaFilesOnlyUnderItsPaths() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File media = new File(app.getExternalFilesDir(null), "voice.amr");
        try (FileOutputStream out = new FileOutputStream(media)) {
            out.write(new byte[] {1, 2, 3});
        }
        String authority = MediaFileProvider.FILE_PROVIDER_URI.getAuthority();
        // The authority is taken from FILE_PROVIDER_URI, so the test uses the same authority the
        // provider declares.
        Uri uri = FileProvider.getUriForFile(app, authority, media);
        assertEquals("content://com.oplus.fenlevia.fileprovider/media/voice.amr", uri.toString());
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            c.moveToFirst();
            assertEquals("voice.amr", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // Three bytes were written above, so the size column reads 3.
            assertEquals(3, c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
        File outside = new File(app.getFilesDir(), "secret.db");
        // FileProvider throws IllegalArgumentException when none of its configured paths covers
        // the file.
        assertThrows(IllegalArgumentException.class, () -> FileProvider.getUriForFile(app, authority, outside));
    }
}
