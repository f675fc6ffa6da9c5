/*
 * Covers ObnoNixSetPolicyActivity after one call row is inserted through the content provider. The
 * test waits for the user-center entry's icon to load, then checks that the discoverable entry
 * starts DiscoverableSettingsActivity. Ten taps on the version row, 600 ms apart, lead to a single
 * export file in DocumentHelper's call-log directory. The test checks that file's name and its
 * three sealed lines, using `sealedLines` so a read of an unfinished file just keeps the wait
 * going.
 */
package com.oplus.fenlevia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;
import android.os.SystemClock;
import androidx.preference.Preference;
import app.fenlevia.network.ObnoNixUris;
import app.obnonix.settings.ObnoNixSetPolicyFragment;
import com.coui.appcompat.preference.COUIPreference;
import com.oplus.fenlevia.utils.DocumentHelper;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObnoNixSetPolicyActivityTest {

    @Test
    public void opensDiscoverablePageAndTenVersionTapsExportCallLog() throws Exception {
        Application app = JobTestEnv.fresh();
        ContentValues call = new ContentValues();
        call.put("number", "10086");
        call.put("callLogType", "1");
        // The inserted row gives the export something to write.
        app.getContentResolver().insert(Uri.withAppendedPath(ObnoNixUris.BASE_URI, "network_less_calls"), call);
        ObnoNixSetPolicyActivity activity = Robolectric.buildActivity(ObnoNixSetPolicyActivity.class).setup().get();
        ObnoNixSetPolicyFragment fragment = (ObnoNixSetPolicyFragment)
                activity.getSupportFragmentManager().getFragments().get(0);
        // The icon is set some time after setup, so the page is used only once it has appeared.
        JobTestEnv.await(() -> ((Preference) fragment.findPreference("key_user_center")).getIcon() != null);

        Preference discoverable = fragment.findPreference("key_policy_discoverable_settings");
        assertTrue(discoverable.isVisible());
        discoverable.performClick();
        assertEquals(DiscoverableSettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        COUIPreference version = fragment.findPreference("key_version_name");
        assertEquals("1.0", version.getAssignment());
        // Under Robolectric, SystemClock.sleep moves the simulated clock forward instead of
        // blocking, so each tap lands 600 ms after the previous one as the app sees time.
        for (int i = 0; i < 10; i++) {
            version.performClick();
            SystemClock.sleep(600);
        }
        File dir = new File(DocumentHelper.INSTANCE.getCallLogDirectory(app));
        // The file appears later, so the test waits until the directory lists one. Exactly one
        // file is expected, with the "id_0" name prefix.
        JobTestEnv.await(() -> dir.list() != null && dir.list().length > 0);
        assertEquals(1, dir.list().length);
        assertTrue(dir.list()[0].startsWith("network_less_call_log_id_0_"));
        // Once sealed: the header, then the sealed key and the sealed calls.
        File export = new File(dir, dir.list()[0]);
        // The file can be read while it is still being written, so the test waits for three lines
        // headed "RSA/" before asserting on its content.
        JobTestEnv.await(() -> sealedLines(export).size() == 3 && sealedLines(export).get(0).startsWith("RSA/"));
        List<String> sealed = sealedLines(export);
        assertEquals(3, sealed.size());
        assertTrue(sealed.get(0).startsWith("RSA/"));
        assertFalse(sealed.get(2).isEmpty());
    }

    /**
     * Returns an empty list on any read error, such as the file not existing yet, so a polling
     * condition built on it reads false instead of throwing.
     */
    private static List<String> sealedLines(File file) {
        try {
            return Files.readAllLines(file.toPath());
        } catch (IOException e) {
            return List.of();
        }
    }
}
