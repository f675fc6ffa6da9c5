/*
 * Drives the conversation list page of ObnoNixSettingsActivity from end to end. Messages are
 * stored through DbUtils, the activity is built and switched to its second page, and the test then
 * reads bound rows and taps toolbar, popup and bottom bar items. Work runs on the main looper, on
 * BackgroundWorkHandler's looper and on the program's own threads, so waitFor drives all three
 * until a condition holds. Several values outlive a test in the process: setup clears the click
 * guard, teardown resets the selected page, and each test uses its own device ids.
 */
package com.oplus.fenlevia.conversation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.audio.BackgroundWorkHandler;
import app.audio.BadgeManager;
import app.audio.TimeFormatHelper;
import app.conversation.ContactInfo2;
import app.conversation.DeviceInfo;
import app.conversation.diff.ConversationListAdapter;
import app.db.DbUtils;
import app.fenlevia.network.ObnoNixUris;
import app.message.binding.BaseConversationItemBinding;
import app.message.model.TextMessage;
import app.obnonix.settings.MainTabController;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.oplus.fenlevia.R;
import com.oplus.fenlevia.view.ObnoNixSettingsActivity;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConversationListFragmentTest {

    private static final long OLD = 1_577_880_000_000L; // 2020-01-01, shown as a date

    /** Idles the main looper (and the clock the background loopers follow) until done. */
    public static void waitFor(BooleanSupplier done) {
        // Up to 300 rounds; on timeout it returns quietly, so callers check the condition again
        // afterwards.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (BackgroundWorkHandler.handler != null) {
                shadowOf(BackgroundWorkHandler.handler.getLooper()).idle();
            }
            SystemClock.sleep(5);
            try {
                // Real time too, for the work the program runs on its own threads.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A last idle runs the work queued in the final round before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    /** The telecom app tells the device carries the network-less messaging (its meta-data). */
    public static void telecomSupportsMessaging() {
        PackageInfo telecom = new PackageInfo();
        telecom.packageName = "com.android.server.telecom";
        telecom.applicationInfo = new ApplicationInfo();
        telecom.applicationInfo.packageName = telecom.packageName;
        telecom.applicationInfo.metaData = new Bundle();
        telecom.applicationInfo.metaData.putBoolean("support_beacon_link_v2", true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(telecom);
    }

    /**
     * A text from a peer, stored as the receive chain stores it; returns the conversation id. The
     * sender and participant caches live as long as the process: each test uses its own devices.
     */
    public static long receiveText(String deviceId, String name, String text, long time, boolean unread) {
        TextMessage message = new TextMessage(text);
        message.setSource(1);
        message.setRead(unread ? 1 : 0);
        message.setState(0);
        message.setTimestamp(time);
        DeviceInfo device = new DeviceInfo(0, deviceId, name, null, 0, deviceId + "-real");
        ContactInfo2 sender = new ContactInfo2();
        // The sender number is derived from the device id, so one device always gets the same
        // number: for d1, 100*31+49 = 3149 gives 5553149.
        sender.setNumber("555" + Math.abs(deviceId.hashCode()));
        // The insertion must succeed; it also fills in the conversation id that is returned.
        assertTrue(DbUtils.INSTANCE.insertMessage1V1(RuntimeEnvironment.getApplication(), message, device, sender, null));
        return message.getConversationId();
    }

    private ObnoNixSettingsActivity activity;
    private ConversationListFragment fragment;

    private void openList(int rows) {
        // setup runs create, start and resume; page 1 of the tab pager holds the conversation list
        // and is set without smooth scrolling.
        activity = Robolectric.buildActivity(ObnoNixSettingsActivity.class).setup().get();
        activity.getTabController().getViewPager().setCurrentItem(1, false);
        fragment = activity.getTabController().getConversationFragment();
        // The adapter is created and filled asynchronously, so the test waits for the expected row
        // count before any row lookup.
        waitFor(() -> fragment.adapter != null && fragment.adapter.getItemCount() == rows);
        assertEquals(rows, fragment.adapter.getItemCount());
    }

    private BaseConversationItemBinding row(int position) {
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // An explicit measure and layout makes the RecyclerView bind its holders, and without them
        // findViewHolderForAdapterPosition returns null. It is done on every call so the rows
        // reflect the latest data.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return ((ConversationListAdapter.ConversationViewHolder) list.findViewHolderForAdapterPosition(position)).getBinding();
    }

    private void toolbarItem(int id) {
        COUIToolbar toolbar = fragment.getView().findViewById(R.id.toolbar);
        // Calls the menu handler directly, which must report the item as handled.
        assertTrue(fragment.onMenuItemClick(toolbar.getMenu().findItem(id)));
    }

    /** Taps a toolbar or bottom bar item as shown on the screen. */
    private void tap(int id) {
        View item = activity.findViewById(id);
        assertNotNull(item);
        // A view that is not shown could not be tapped on screen, so the test fails on it.
        assertTrue(item.isShown());
        item.performClick();
        ShadowLooper.idleMainLooper();
    }

    private void popupItem(int position) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // past the fast-click guard
        toolbarItem(R.id.menu_more);
        // The popup's content view is the list of entries; the tests use position 0 for edit mode
        // and 1 for marking all as read.
        ListView items = (ListView) fragment.getPopupMenu().popupWindow.getContentView();
        items.performItemClick(null, position, position);
    }

    /** The fast-click guard's last time lives as long as the process; the clock restarts each test. */
    public static void clearFastClickGuard() throws Exception {
        Field last = ids.util.IdHelper.class.getDeclaredField("lastCallTime");
        last.setAccessible(true);
        // The value lies well before any time the restarted clock shows, so the first click of a
        // test is never taken as a repeat.
        last.setLong(null, -10_000L);
    }

    @Before
    public void messagingDevice() throws Exception {
        telecomSupportsMessaging();
        clearFastClickGuard();
    }

    /** The page the tabs open on lives as long as the process: back to the first, as others expect. */
    @After
    public void firstPage() {
        MainTabController.selectedPage = 0;
    }

    @Test
    public void rowsShowUnreadAndTimeMarkAllReadAndOpenConversation() {
        // The first conversation is newer by 1000 ms and unread, so the test expects it at the top
        // with the unread mark.
        long unreadId = receiveText("d1", "Peer One", "hello", OLD + 1000, true);
        receiveText("d2", "Peer Two", "bye", OLD, false);
        // The badge count is refreshed so that the wait below can see 1 unread before everything
        // is marked read.
        BadgeManager.updateBadge(RuntimeEnvironment.getApplication());
        openList(2);

        BaseConversationItemBinding first = row(0);
        assertEquals("Peer One", first.previewView.getText().toString());
        assertEquals("hello", first.timeView.getText().toString());
        // The expected time text comes from the same TimeFormatHelper call, so the check holds
        // whatever the date format is.
        assertEquals(new TimeFormatHelper(RuntimeEnvironment.getApplication()).formatMessageTime(1, OLD + 1000),
                first.nameView.getText().toString());
        assertEquals(View.VISIBLE, first.unreadMark.getVisibility());
        assertEquals(View.GONE, row(1).unreadMark.getVisibility());

        waitFor(() -> Integer.valueOf(1).equals(BadgeManager.badgeCountData.getValue()));
        // Marks everything read from the popup; the row loses its mark and the database total
        // drops to 0.
        popupItem(1);
        waitFor(() -> row(0).unreadMark.getVisibility() == View.GONE);
        assertEquals(View.GONE, row(0).unreadMark.getVisibility());
        assertEquals(0, DbUtils.INSTANCE.getTotalUnreadMessagesCount(activity));

        // Opening a row starts MessageActivity with the conversation URI and the peer's device id.
        row(0).itemRoot.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ContentUris.withAppendedId(ObnoNixUris.ConversationsUris.CONVERSATIONS_URI, unreadId), open.getData());
        assertEquals("d1", open.getStringExtra("extra_device_id"));
    }

    @Test
    public void editModeSelectsAllCancelsAndDeletesAfterWarning() throws Exception {
        // Devices e1 and e2 are used, not d1 and d2, since the sender caches from the other test
        // stay in the process.
        receiveText("e1", "Peer One", "hello", OLD + 1000, true);
        receiveText("e2", "Peer Two", "bye", OLD, false);
        openList(2);

        popupItem(0);
        assertTrue(fragment.adapter.isEditMode());
        waitFor(() -> row(0).checkBoxView.getVisibility() == View.VISIBLE);
        // In edit mode a row click toggles the row's selection instead of opening the
        // conversation.
        row(1).itemRoot.performClick();
        assertEquals(1, fragment.getViewModel().getSelectedCount());
        // Select all toggles: the first tap selects both rows and the second clears them.
        tap(R.id.select_all);
        assertEquals(2, fragment.getViewModel().getSelectedCount());
        assertTrue(row(0).checkBoxView.isChecked());
        tap(R.id.select_all);
        assertEquals(0, fragment.getViewModel().getSelectedCount());
        tap(R.id.cancel);
        assertFalse(fragment.adapter.isEditMode());
        // Leaving edit mode brings the tab menu back.
        assertNotNull(activity.findViewById(R.id.menu_conversations)); // the tabs are back

        popupItem(0);
        // Idling first lets the edit mode bottom bar settle before it is tapped.
        ShadowLooper.idleMainLooper();
        tap(R.id.select_all);
        tap(R.id.menu_delete); // the bottom bar in edit mode
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(warning);
        // After the neutral button is clicked, the test expects both conversations to be gone from
        // the list.
        warning.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitFor(() -> fragment.adapter.getItemCount() == 0);
        assertEquals(0, fragment.adapter.getItemCount());
    }
}
