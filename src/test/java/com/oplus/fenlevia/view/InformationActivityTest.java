/*
 * Drives the nickname editor along the path a user takes to reach it. `open` stores "Bob" as the
 * nickname and builds the settings home. It then clicks the home's nickname row and builds
 * InformationActivity from the intent that click started, returning the activity's first fragment.
 * The tests edit that fragment's text field: one checks that done saves the edited name and
 * finishes the activity. The other checks that emoji are dropped, that input is capped at the
 * counter's limit, that an empty field disables done, and that back asks for confirmation first.
 */
package com.oplus.fenlevia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import com.oplus.fenlevia.database.ObnoNixCallLogProviderTest;
import com.oplus.fenlevia.imp.OplusObnoNixManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

    /** Opens the editor from the nickname row of the settings home. */
    private static InformationFragment open(Application app) throws Exception {
        ObnoNixCallLogProviderTest.resetSmsSupport();
        OplusObnoNixManager.getInstance().setNickName("Bob");
        ObnoNixSettingsActivity home = Robolectric.buildActivity(ObnoNixSettingsActivity.class).setup().get();
        Preference row = ((PreferenceFragmentCompat) home.getSupportFragmentManager()
                .findFragmentByTag("NETWORK_LESS_FRAGMENT")).findPreference("key_nl_nickname");
        // The summary must already show the value stored two lines above, because that same value
        // is the editor's starting text.
        assertEquals("Bob", row.getSummary());
        row.performClick();
        // The shadow only records the intent the row click asked for, so the editor is built by
        // hand from that same intent and keeps any extras the row put on it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class, intent).setup().get();
        return (InformationFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void doneSavesTheEditedNickname() throws Exception {
        Application app = JobTestEnv.fresh();
        InformationFragment fragment = open(app);
        EditText name = fragment.getNameInput().getEditText();
        assertEquals("Bob", name.getText().toString());
        name.append("by");
        // "Bobby" has five characters, so the counter reads 5 against a limit of 30.
        assertEquals("5/30", fragment.getNameInput().getCountTextView().getText().toString());

        fragment.getDoneButton().performClick();
        assertEquals("Bobby", OplusObnoNixManager.getInstance().getNickName());
        assertTrue(fragment.requireActivity().isFinishing());
    }

    @Test
    public void emojiAndLengthLimitsAndCancelDialog() throws Exception {
        Application app = JobTestEnv.fresh();
        InformationFragment fragment = open(app);
        EditText name = fragment.getNameInput().getEditText();
        // The surrogate pair is a single emoji; the field rejects it, so the text stays "Bob".
        name.append("\uD83D\uDE00");
        assertEquals("Bob", name.getText().toString());
        name.append("\u4E2D".repeat(10));
        // Only nine of the ten characters are kept and the counter then reads 30/30, so each of
        // these characters weighs 3 toward the limit: 3 for "Bob" plus 9 × 3 = 30, and a tenth
        // would pass 30.
        assertEquals("Bob" + "\u4E2D".repeat(9), name.getText().toString());
        assertEquals("30/30", fragment.getNameInput().getCountTextView().getText().toString());
        assertTrue(fragment.getDoneButton().isEnabled());
        name.setText("");
        assertFalse(fragment.getDoneButton().isEnabled());

        // After the edits, back shows an AlertDialog instead of finishing. Its neutral button
        // leaves the page, and the looper is idled so the work posted by that click runs before
        // the finishing check.
        fragment.requireActivity().onBackPressed();
        AlertDialog cancel = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(cancel.isShowing());
        cancel.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(fragment.requireActivity().isFinishing());
    }
}
