/*
 * Drives the store in-call shell under Robolectric. A TelecomHost feeds calls into the program's
 * CallList, InCallPresenter and PrimaryCallRepository singletons, and PermissionActivity is
 * stepped through its chain of runtime permission requests. A host is bound before every test and
 * all its calls are ended afterwards, so no call left by one test reaches the shared call list of
 * the next.
 */
package com.android.store_incallui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import app.registry.ComponentRegistry;
import app.fenlevia.start.TelecomHost;
import com.android.incallui.Call;
import com.android.incallui.CallList;
import com.android.incallui.InCallPresenter;
import com.android.incallui.clean.data.datasource.PrimaryCallRepository;
import kotlin.jvm.JvmClassMappingKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class ShellInCallAppTest {

    private static final String BLUETOOTH = "android.permission.BLUETOOTH_CONNECT";
    private static final String STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    private TelecomHost telecom;

    @Before
    public void bind() throws Exception {
        telecom = TelecomHost.bind();
    }

    @After
    public void endCalls() throws Exception {
        telecom.endAll();
    }

    @Test
    public void hostStartRegistersShellAndFollowsCallList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Host start registers the shell in ComponentRegistry keyed by the Kotlin class of
        // Application, which is how this lookup finds it.
        Object shell = ComponentRegistry.INSTANCE.getInstances().get(JvmClassMappingKt.getKotlinClass(Application.class));
        assertTrue(shell instanceof ShellInCallApp);

        // The returned id is needed later to move this very call to disconnected.
        String id = telecom.addCall("5550100", true, null);
        assertEquals(InCallPresenter.InCallState.INCOMING, InCallPresenter.getInstance().getInCallState());
        Call call = CallList.getInstance().getIncomingCall();
        assertEquals("5550100", call.getNumber());
        // The repository must take the incoming call as its primary one, matched by id.
        assertEquals(call.getId(), PrimaryCallRepository.INSTANCE.getCallState().getValue().getId());

        // Disconnecting the only call empties the list, so the presenter falls back to NO_CALLS
        // and the repository's call info becomes null.
        telecom.setState(id, android.telecom.Call.STATE_DISCONNECTED);
        assertEquals(InCallPresenter.InCallState.NO_CALLS, InCallPresenter.getInstance().getInCallState());
        assertNull(PrimaryCallRepository.INSTANCE.getCallInfo().getValue());
    }

    @Test
    public void grantedPermissionsLeadToOverlaySettingsAndFinish() {
        // Overlay drawing is reported as not allowed, so after both runtime permissions the
        // activity has to send the user to the overlay settings screen.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).create();
        PermissionActivity activity = controller.get();
        ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        // Bluetooth connect is asked for first; storage is asked for only once the Bluetooth
        // result has arrived.
        assertEquals(BLUETOOTH, shadow.getLastRequestedPermission().requestedPermissions[0]);

        // The permission is granted in the shadow as well as in the result array, so both report
        // it granted.
        shadow.grantPermissions(BLUETOOTH);
        // Request code 0 answers the Bluetooth request, and code 1 below answers the storage one.
        activity.onRequestPermissionsResult(0, new String[] {BLUETOOTH}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);

        shadow.grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(1, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadow.getNextStartedActivity().getAction());
        // Starting the settings screen is the last step, and the activity finishes itself after
        // it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedPermissionOpensAppDetailsOrFinishes() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).create().get();
        ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // With no rationale flag set, a denial sends the user to this app's details screen,
        // addressed by a package: URI built from the package name.
        activity.onRequestPermissionsResult(0, new String[] {BLUETOOTH}, denied);
        Intent details = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + activity.getPackageName(), details.getDataString());

        // Once a rationale would be shown, the same denial only finishes the activity.
        org.robolectric.Shadows.shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(BLUETOOTH, true);
        activity.onRequestPermissionsResult(0, new String[] {BLUETOOTH}, denied);
        assertTrue(activity.isFinishing());
    }
}
