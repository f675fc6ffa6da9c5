/*
 * Checks that the "policy_type" extra chooses the document NlPolicyPersonalInfoProtectActivity
 * shows: 1 gives UserAgreementFragment, 2 gives PrivacyPolicyFragment, and 0 makes the activity
 * finish. For the agreement it also checks that the text holds resolved string content and exactly
 * one link. Clicking that link must start this same activity with type 2 while the agreement page
 * stays open.
 */
package com.oplus.fenlevia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import androidx.fragment.app.Fragment;
import app.obnonix.settings.PrivacyPolicyFragment;
import app.obnonix.settings.UserAgreementFragment;
import app.richtext.LinkClickableSpan;
import com.oplus.fenlevia.R;
import com.oplus.fenlevia.view.widget.TextListPreference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NlPolicyPersonalInfoProtectActivityTest {

    private static NlPolicyPersonalInfoProtectActivity open(Application app, int type) {
        // The intent is built by hand with the given type, so each case starts a new activity;
        // setup takes it through create, start and resume.
        Intent intent = new Intent(app, NlPolicyPersonalInfoProtectActivity.class).putExtra("policy_type", type);
        return Robolectric.buildActivity(NlPolicyPersonalInfoProtectActivity.class, intent).setup().get();
    }

    @Test
    public void policyTypeChoosesTheDocumentPage() throws Exception {
        Application app = JobTestEnv.fresh();
        NlPolicyPersonalInfoProtectActivity agreement = open(app, 1);
        Fragment page = agreement.getSupportFragmentManager().getFragments().get(0);
        assertTrue(page instanceof UserAgreementFragment);
        TextListPreference document = ((UserAgreementFragment) page).findPreference("key_text_list");
        Spanned text = (Spanned) document.getText();
        // The text must include a resource string's value and no "@String/" marker left
        // unreplaced.
        assertTrue(text.toString().contains(app.getString(R.string.nl_chat_records_v2)));
        assertFalse(text.toString().contains("@String/"));
        // Exactly one LinkClickableSpan is expected. Clicking it with the preference's TextView
        // records the started intent in the activity's shadow rather than launching it.
        LinkClickableSpan[] links = text.getSpans(0, text.length(), LinkClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(document.getTextView());
        Intent privacyLink = shadowOf(agreement).getNextStartedActivity();
        assertEquals(NlPolicyPersonalInfoProtectActivity.class.getName(), privacyLink.getComponent().getClassName());
        assertEquals(2, privacyLink.getIntExtra("policy_type", 0));
        assertFalse(agreement.isFinishing());

        NlPolicyPersonalInfoProtectActivity privacy = open(app, 2);
        assertTrue(privacy.getSupportFragmentManager().getFragments().get(0) instanceof PrivacyPolicyFragment);
        assertFalse(privacy.isFinishing());

        // Type 0 matches neither document, and the activity is expected to be finishing straight
        // after setup.
        assertTrue(open(app, 0).isFinishing());
    }
}
