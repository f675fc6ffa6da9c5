/*
 * Robolectric test of the discoverable settings screen with two ready SIMs: subscription 7 in slot
 * 0 and 8 in slot 1, each given its own line number through a per-subscription TelephonyManager.
 * It checks that each slot preference is enabled and shows its slot's number. It also checks that
 * tapping a slot turns on communication for that subscription in the OplusObnoNixManager
 * singleton.
 */
package com.oplus.fenlevia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import app.obnonix.settings.DiscoverableSettingsFragment;
import com.oplus.fenlevia.imp.OplusObnoNixManager;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class DiscoverableSettingsActivityTest {

    @Test
    public void simSlotShowsItsNumberAndTapMakesItDiscoverable() throws Exception {
        Application app = JobTestEnv.fresh();
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        TelephonyManager sim1 = Shadow.newInstanceOf(TelephonyManager.class);
        shadowOf(sim1).setLine1Number("13800000000");
        // Robolectric returns sim1 when code asks the TelephonyManager for subscription 7, which
        // is how slot 1 gets its number.
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(7, sim1);
        TelephonyManager sim2 = Shadow.newInstanceOf(TelephonyManager.class);
        shadowOf(sim2).setLine1Number("13900000000");
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(8, sim2);
        // Both slots must report READY; the slot indexes here match the ones set on the
        // subscriptions below.
        shadowOf(telephony).setSimState(0, TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setSimState(1, TelephonyManager.SIM_STATE_READY);
        // Active subscriptions tie each subscription id to a slot index, 7 to slot 0 and 8 to slot
        // 1.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(7).setSimSlotIndex(0).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(8).setSimSlotIndex(1).buildSubscriptionInfo());

        DiscoverableSettingsActivity activity = Robolectric.buildActivity(DiscoverableSettingsActivity.class).setup().get();
        // The settings fragment is the first fragment in the activity's fragment manager.
        DiscoverableSettingsFragment fragment = (DiscoverableSettingsFragment)
                activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(fragment.getSlot1Preference().isEnabled());
        assertEquals("13800000000", fragment.getSlot1Preference().getDisplayText());
        assertTrue(fragment.getSlot2Preference().isEnabled());
        assertEquals("13900000000", fragment.getSlot2Preference().getDisplayText());

        fragment.getSlot1Preference().performClick();
        assertTrue(OplusObnoNixManager.getInstance().getCommunicationForSub(7));
        // Moves the clock one second on so the second tap comes at a later time than the first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        fragment.getSlot2Preference().performClick();
        assertTrue(OplusObnoNixManager.getInstance().getCommunicationForSub(8));
    }
}
