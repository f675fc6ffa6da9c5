package com.oplus.fenlevia.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import app.obnonix.settings.PrivacyPolicyFragment;
import app.obnonix.settings.UserAgreementFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NlPolicyPersonalInfoProtectActivityTest {

    private static NlPolicyPersonalInfoProtectActivity open(Application app, int type) {
        Intent intent = new Intent(app, NlPolicyPersonalInfoProtectActivity.class).putExtra("policy_type", type);
        return Robolectric.buildActivity(NlPolicyPersonalInfoProtectActivity.class, intent).setup().get();
    }

    @Test
    public void policyTypeChoosesTheDocumentPage() throws Exception {
        Application app = JobTestEnv.fresh();
        NlPolicyPersonalInfoProtectActivity agreement = open(app, 1);
        Fragment page = agreement.getSupportFragmentManager().getFragments().get(0);
        assertTrue(page instanceof UserAgreementFragment);
        assertNotNull(((UserAgreementFragment) page).findPreference("key_text_list"));
        assertFalse(agreement.isFinishing());

        NlPolicyPersonalInfoProtectActivity privacy = open(app, 2);
        assertTrue(privacy.getSupportFragmentManager().getFragments().get(0) instanceof PrivacyPolicyFragment);
        assertFalse(privacy.isFinishing());

        assertTrue(open(app, 0).isFinishing());
    }
}
