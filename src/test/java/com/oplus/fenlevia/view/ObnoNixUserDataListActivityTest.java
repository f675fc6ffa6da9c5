/*
 * Checks the collected-data screens using one phone-number record written through
 * InfoCollectionDbHelper with yesterday's date. The list screen must show a phone-number entry.
 * Clicking it starts ObnoNixUserDataCollectActivity, which is built from that recorded intent and
 * checked for its count, content and purpose summaries. `find` walks nested preference groups by
 * title.
 */
package com.oplus.fenlevia.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import app.obnonix.settings.UserDataCollectFragment;
import app.obnonix.settings.UserDataListFragment;
import app.userinfo.InfoCollectionDbHelper;
import com.oplus.fenlevia.R;
import java.time.LocalDate;
import java.time.ZoneId;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObnoNixUserDataListActivityTest {

    @Test
    public void phoneNumberEntryShowsWhatWasCollectedThisWeek() throws Exception {
        Application app = JobTestEnv.fresh();
        // Local midnight at the start of yesterday, plus one hour below, puts the record at 01:00
        // yesterday, clear of any day boundary.
        long yesterday = LocalDate.now().minusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The later count summary reads "2", which is the second argument here; the masked number
        // is shown back as the data content.
        InfoCollectionDbHelper.INSTANCE.insertInfoData(101, 2, yesterday + 3_600_000L, app, "138****0000", null);

        ObnoNixUserDataListActivity list = Robolectric.buildActivity(ObnoNixUserDataListActivity.class).setup().get();
        UserDataListFragment listFragment = (UserDataListFragment) list.getSupportFragmentManager().getFragments().get(0);
        String phone = app.getString(R.string.phone_number);
        // The list fills after setup, so the test polls until the entry exists before clicking it.
        JobTestEnv.await(() -> find(listFragment.getPreferenceScreen(), phone) != null);
        find(listFragment.getPreferenceScreen(), phone).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ObnoNixUserDataCollectActivity.class.getName(), open.getComponent().getClassName());

        ObnoNixUserDataCollectActivity collect = Robolectric.buildActivity(ObnoNixUserDataCollectActivity.class, open).setup().get();
        UserDataCollectFragment fragment = (UserDataCollectFragment) collect.getSupportFragmentManager().getFragments().get(0);
        // The summaries are set after loading; waiting on the count summary comes before comparing
        // all three.
        JobTestEnv.await(() -> fragment.getCollectTimesPref().getSummary() != null);
        assertEquals(app.getString(R.string.collect_data_count, "2"), fragment.getCollectTimesPref().getSummary().toString());
        assertEquals("138****0000", fragment.getDataContentPref().getSummary().toString());
        assertEquals(app.getString(R.string.purpose_type_phone), fragment.getUsePurposePref().getSummary().toString());
    }

    /**
     * Depth-first search by title. String.valueOf turns a null title into "null" instead of
     * throwing. When a nested group holds the match, that group is searched a second time to
     * return it.
     */
    private static Preference find(PreferenceGroup group, String title) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference p = group.getPreference(i);
            if (title.contentEquals(String.valueOf(p.getTitle()))) {
                return p;
            }
            if (p instanceof PreferenceGroup && find((PreferenceGroup) p, title) != null) {
                return find((PreferenceGroup) p, title);
            }
        }
        return null;
    }
}
