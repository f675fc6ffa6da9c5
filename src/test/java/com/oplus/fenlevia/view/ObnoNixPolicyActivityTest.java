/*
 * Tests withdrawing consent from ObnoNixPolicyActivity, starting with the notice stored as
 * accepted and the feature switched on. The test clicks the withdraw entry, then confirms in the
 * dialog by finding the view whose text is the confirm string. It waits until both the stored flag
 * and the view model's enabled state are false. Afterwards the dialog must be closed and the entry
 * disabled, and both the policy page and the settings home built earlier must be finishing.
 */
package com.oplus.fenlevia.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import androidx.preference.Preference;
import app.fenlevia.util.ObnoNixPrefs;
import app.obnonix.settings.ObnoNixPolicyFragment;
import app.obnonix.viewmodel.ObnoNixViewModel;
import com.oplus.fenlevia.imp.OplusObnoNixManager;
import com.oplus.fenlevia.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ObnoNixPolicyActivityTest {

    @Test
    public void withdrawConsentTurnsSwitchOffAndClosesPages() throws Exception {
        Application app = JobTestEnv.fresh();
        ObnoNixPrefs.INSTANCE.putBoolean(app, "user_notice_v2", true);
        OplusObnoNixManager.getInstance().setObnoNixEnable(true);
        // The home activity is built and kept so the test can show that withdrawing also finishes
        // a page other than the policy one.
        ObnoNixSettingsActivity home = Robolectric.buildActivity(ObnoNixSettingsActivity.class).setup().get();
        ObnoNixPolicyActivity policy = Robolectric.buildActivity(ObnoNixPolicyActivity.class).setup().get();
        ObnoNixPolicyFragment fragment = (ObnoNixPolicyFragment)
                policy.getSupportFragmentManager().getFragments().get(0);
        Preference withdraw = fragment.findPreference("key_cancel_personal_info");
        // Idling lets posted work run before the withdraw entry's enabled state is read.
        ShadowLooper.idleMainLooper();
        assertTrue(withdraw.isEnabled());

        withdraw.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        JobTestEnv.withText(sheet.getWindow().getDecorView(), app.getString(R.string.policy_cancel_yes)).performClick();
        // The flag is read with a default of true, so the wait ends only once "user_notice_v2" is
        // stored as false; a missing key would keep it waiting.
        JobTestEnv.await(() -> !ObnoNixPrefs.INSTANCE.getBoolean2(app, "user_notice_v2", true)
                && !ObnoNixViewModel.isObnoNixEnabled());

        assertFalse(sheet.isShowing());
        assertFalse(withdraw.isEnabled());
        assertFalse(ObnoNixViewModel.isObnoNixEnabled());
        assertFalse(ObnoNixPrefs.INSTANCE.getBoolean2(app, "user_notice_v2", true));
        assertTrue(policy.isFinishing());
        assertTrue(home.isFinishing());
    }
}
