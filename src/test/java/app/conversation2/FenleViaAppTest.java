/*
 * Checks that a change of app language rebuilds the pinned shortcut with the new label and action.
 * A shortcut is pinned with a stale label, the locale is switched through onConfigurationChanged,
 * and the main looper is polled until the label changes.
 */
package app.conversation2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.os.Looper;
import com.oplus.fenlevia.R;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FenleViaAppTest {

    @Test
    public void languageChangeRebuildsPinnedShortcut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        shortcuts.requestPinShortcut(new ShortcutInfo.Builder(app, "com.oplus.fenlevia").setShortLabel("stale")
                .setIntent(new Intent(Intent.ACTION_MAIN).setPackage(app.getPackageName())).build(), null);

        Configuration config = new Configuration(app.getResources().getConfiguration());
        // German unless the current language already is German, then French, so the locale always
        // changes.
        config.setLocale(Locale.GERMAN.getLanguage().equals(config.locale.getLanguage()) ? Locale.FRENCH : Locale.GERMAN);
        app.onConfigurationChanged(config);

        String label = "stale";
        // The rebuild does not finish inside onConfigurationChanged, so this polls up to 200
        // rounds of 10 ms, about 2 s, idling the main looper each round.
        for (int i = 0; i < 200 && label.equals("stale"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            label = shortcuts.getPinnedShortcuts().get(0).getShortLabel().toString();
        }
        assertEquals(app.getString(R.string.nl_app_name_new), label);
        // The rebuilt shortcut carries a different intent action from the ACTION_MAIN it was
        // pinned with.
        assertEquals("oplus.intent.action.Beacon_Link_SETTINGS",
                shortcuts.getPinnedShortcuts().get(0).getIntent().getAction());
    }
}
