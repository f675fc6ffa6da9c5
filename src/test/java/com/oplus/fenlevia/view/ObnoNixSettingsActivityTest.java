/*
 * Exercises ObnoNixSettingsActivity and its ObnoNixFragment, found by the tag
 * "NETWORK_LESS_FRAGMENT". The tests cover turning the switch on and seeing a nearby device
 * listed, and a missed-call intent clearing unread calls. They also cover the consent, permission
 * and Bluetooth dialogs that keep the switch off, a two-tab layout enabled through telecom package
 * metadata, and the empty-state sign-in action. Each test starts with JobTestEnv.fresh. Tests that
 * change static caches or sign in restore that state in finally blocks so later tests start clean.
 */
package com.oplus.fenlevia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import accountauth.AccountAuthProviderTest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceGroup;
import app.account3.AccountStatusMonitor;
import app.fenlevia.network.ObnoNixUris;
import app.fenlevia.util.ObnoNixPrefs;
import app.obnonix.settings.MainTabController;
import app.obnonix.settings.ObnoNixFragment;
import app.obnonix.viewmodel.ObnoNixViewModel;
import com.coui.appcompat.preference.COUISwitchLoadingPreference;
import com.oplus.evolution.NetworklessDevice;
import com.oplus.fenlevia.R;
import com.oplus.fenlevia.imp.OplusObnoNixManager;
import com.oplus.fenlevia.utils.PermissionCheckUtils;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class ObnoNixSettingsActivityTest {

    @Test
    public void switchOnListsNearbyDeviceAndMissedCallIsCleared() throws Exception {
        Application app = JobTestEnv.fresh();
        // Every prerequisite is met before the activity is built: permissions granted, Bluetooth
        // on and the notice accepted. The switch click can therefore go straight to enabling,
        // unlike in the dialog test.
        shadowOf(app).grantPermissions(PermissionCheckUtils.requiredPermissions);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ObnoNixPrefs.INSTANCE.putBoolean(app, "user_notice_v2", true);
        // The peer is put in the static device list before the screen exists. Its devicetflag
        // becomes the key of the list entry checked below.
        NetworklessDevice peer = new NetworklessDevice();
        peer.devicetflag = "peer-1";
        peer.nickName = "Alice";
        peer.shortHash = "AB12";
        peer.changedHash = "";
        JobTestEnv.devices().add(peer);

        ActivityController<ObnoNixSettingsActivity> controller =
                Robolectric.buildActivity(ObnoNixSettingsActivity.class).setup();
        ObnoNixFragment fragment = (ObnoNixFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("NETWORK_LESS_FRAGMENT");
        COUISwitchLoadingPreference nlSwitch = fragment.findPreference("key_nl_switch");
        PreferenceGroup list = fragment.findPreference("key_nl_devices");
        // Off at start because fresh disabled the feature, and the devices group stays hidden
        // while the switch is off.
        assertFalse(nlSwitch.isChecked());
        assertFalse(list.isVisible());

        // The radio answers the switch on its own thread after the request, as on a phone.
        Field radioThread = OplusObnoNixManager.class.getDeclaredField("handlerThread");
        // Pausing the manager's handler-thread looper holds back its answer. The first await
        // therefore shows the switch checked before that answer, and unpausing releases it so the
        // device list can fill.
        radioThread.setAccessible(true);
        Looper radio = ((HandlerThread) radioThread.get(OplusObnoNixManager.getInstance())).getLooper();
        shadowOf(radio).pause();
        nlSwitch.performClick();
        JobTestEnv.await(() -> nlSwitch.isChecked());
        shadowOf(radio).unPause();
        JobTestEnv.await(() -> list.getPreferenceCount() > 0);
        assertTrue(nlSwitch.isChecked());
        assertTrue(list.isVisible());
        // One device was added, so exactly one entry is expected, keyed by the peer's devicetflag.
        assertEquals(1, list.getPreferenceCount());
        assertEquals("peer-1", list.getPreference(0).getKey());

        Uri calls = Uri.withAppendedPath(ObnoNixUris.BASE_URI, "network_less_calls");
        ContentValues missed = new ContentValues();
        missed.put("callLogType", "3");
        missed.put("number", "10086");
        // The await below expects no row with call_log_read=0 to remain, so handling the
        // missed-call intent must mark or remove the row inserted here.
        app.getContentResolver().insert(calls, missed);
        // newIntent hands the extra to the running activity through onNewIntent rather than
        // building a new instance.
        controller.newIntent(new Intent().putExtra("notification_show_missed_call", true));
        JobTestEnv.await(() -> count(app, calls) == 0);
        assertEquals(0, count(app, calls));
    }

    @Test
    public void consentBluetoothAndPermissionDialogsGuardTheSwitch() throws Exception {
        Application app = JobTestEnv.fresh();
        // With the notice stored as not accepted, setup shows the agreement dialog. Agree closes
        // it, and the stored flag turns true afterwards; the wait reads it with a default of
        // false.
        ObnoNixPrefs.INSTANCE.putBoolean(app, "user_notice_v2", false);
        ObnoNixSettingsActivity activity = Robolectric.buildActivity(ObnoNixSettingsActivity.class).setup().get();
        ObnoNixFragment fragment = (ObnoNixFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("NETWORK_LESS_FRAGMENT");
        assertTrue(fragment.agreeDialog.isShowing());
        fragment.agreeDialog.findViewById(R.id.agreement_agree).performClick();
        assertFalse(fragment.agreeDialog.isShowing());
        JobTestEnv.await(() -> ObnoNixPrefs.INSTANCE.getBoolean2(app, "user_notice_v2", false));
        assertTrue(ObnoNixPrefs.INSTANCE.getBoolean2(app, "user_notice_v2", false));

        COUISwitchLoadingPreference nlSwitch = fragment.findPreference("key_nl_switch");
        // Permissions are not granted here, so the click only records a permission request.
        // Robolectric never answers it, so the test calls onRequestPermissionsResult itself with
        // request code 10 and every result denied.
        nlSwitch.performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // The request must cover the whole required set in a single call.
        assertEquals(PermissionCheckUtils.requiredPermissions.length, asked.length);
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(10, asked, denied);
        // The guide dialog is read from switchController's field. Its negative button declines,
        // and the switch must stay unchecked.
        AlertDialog guide = fragment.switchController.pendingDialog;
        assertTrue(guide.isShowing());
        guide.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(nlSwitch.isChecked());

        // Second pass: permissions are now granted but Bluetooth is off, so the click shows
        // bluetoothOffDialog. Declining it leaves both the switch and the view-model state off.
        shadowOf(app).grantPermissions(PermissionCheckUtils.requiredPermissions);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        nlSwitch.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog bluetooth = fragment.switchController.bluetoothOffDialog;
        assertTrue(bluetooth.isShowing());
        bluetooth.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(nlSwitch.isChecked());
        assertFalse(ObnoNixViewModel.isObnoNixEnabled());
    }

    @Test
    public void smsSupportShowsSettingsAndConversationTabs() throws Exception {
        Application app = JobTestEnv.fresh();
        // Installing this package with "support_beacon_link_v2" set in its metadata is what turns
        // on the two-tab layout checked below.
        PackageInfo telecom = new PackageInfo();
        telecom.packageName = "com.android.server.telecom";
        telecom.applicationInfo = new ApplicationInfo();
        telecom.applicationInfo.packageName = telecom.packageName;
        telecom.applicationInfo.metaData = new Bundle();
        telecom.applicationInfo.metaData.putBoolean("support_beacon_link_v2", true);
        shadowOf(app.getPackageManager()).installPackage(telecom);
        // The manager caches its support answer in the static isObnoNixSmsEnabled. Clearing it
        // before the test forces a new check against the package just installed. Clearing it again
        // in finally keeps later tests from inheriting the two-tab answer.
        Field cached = OplusObnoNixManager.class.getDeclaredField("isObnoNixSmsEnabled");
        cached.setAccessible(true);
        cached.set(null, null);
        ObnoNixPrefs.INSTANCE.putBoolean(app, "user_notice_v2", true);
        // selectedPage is static, so it is set before the test and restored after. With 0, the
        // settings tab is the one selected on start.
        MainTabController.selectedPage = 0;
        try {
            ObnoNixSettingsActivity activity = Robolectric.buildActivity(ObnoNixSettingsActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            MainTabController tabs = activity.getTabController();
            // Two pager items, settings first. Choosing the conversations menu item moves the
            // pager to index 1 and adds the conversation fragment.
            assertEquals(2, tabs.getViewPager().getAdapter().getItemCount());
            assertTrue(tabs.getSettingsFragment().isPagerLayout());
            assertTrue(tabs.getBinding().bottomMenuView.getMenu().findItem(R.id.menu_settings).isChecked());
            tabs.getBinding().bottomMenuView.setSelectedItemId(R.id.menu_conversations);
            ShadowLooper.idleMainLooper();
            assertEquals(1, tabs.getViewPager().getCurrentItem());
            assertTrue(tabs.getConversationFragment().isAdded());
        } finally {
            cached.set(null, null);
            MainTabController.selectedPage = 0;
        }
    }

    @Test
    public void signInThroughAccountAppDropsTheSignInState() throws Exception {
        Application app = JobTestEnv.fresh();
        ObnoNixPrefs.INSTANCE.putBoolean(app, "user_notice_v2", true);
        // The account app is installed and the account state initialised. The active network is
        // then given INTERNET and VALIDATED capabilities so the fragment sees a working
        // connection.
        AccountAuthProviderTest.installAccountApp(app, 90000);
        AccountStatusMonitor.callback.initAccount(app);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        try {
            ObnoNixFragment fragment = (ObnoNixFragment) Robolectric.buildActivity(ObnoNixSettingsActivity.class).setup().get()
                    .getSupportFragmentManager().findFragmentByTag("NETWORK_LESS_FRAGMENT");
            // Once a login status is published, the empty state must be visible. Its action button
            // signs in, and the view is expected to hide afterwards.
            JobTestEnv.await(() -> fragment.viewModel.getLoginStatus().getValue() != null);
            assertEquals(View.VISIBLE, fragment.emptyStateView.getVisibility());
            fragment.emptyStateView.findViewById(R.id.empty_view_action).performClick();
            JobTestEnv.await(() -> fragment.emptyStateView.getVisibility() == View.GONE);
            assertEquals(View.GONE, fragment.emptyStateView.getVisibility());
        } finally {
            // Signing out in finally resets account state even when an assertion fails, so other
            // tests do not start signed in.
            new AccountAuthProviderTest().signOut();
        }
    }

    private static int count(Application app, Uri calls) {
        // Counts rows of the calls table with call_log_read=0, asking only for _id;
        // try-with-resources closes the cursor.
        try (Cursor c = app.getContentResolver().query(calls, new String[] {"_id"}, "call_log_read=0", null, null)) {
            return c.getCount();
        }
    }
}
