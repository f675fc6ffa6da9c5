/*
 * Runs account sign-in tests on Robolectric against stubbed platform services. installAccountApp
 * puts a fake account package with an open provider into the shadow package manager and presets
 * two cached look-ups. listen records status callbacks as strings, and waitFor pumps the main
 * looper until a given string appears. The @After hook resets the static state these steps leave
 * behind.
 */
package accountauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import app.account.proxy.AccountProxy;
import app.account3.AccountStatusMonitor;
import com.oplus.ndsf.common.AccountEnum;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class AccountAuthProviderTest {

    /** Installs an account app that answers the open account provider (no binder provider). */
    /** Statics outlive a test in Robolectric: each test leaves the sign-in service signed out. */
    @After
    public void signOut() throws Exception {
        // session is a private static field, so reflection opens it and sets it to null. The two
        // cached look-ups go back to null, which undoes what installAccountApp set.
        java.lang.reflect.Field session = com.heytap.usercenter.accountsdk.AccountAgent.class.getDeclaredField("session");
        session.setAccessible(true);
        session.set(null, null);
        com.calnotec.BinderProvider.providerExists = null;
        com.calnotec.AcApkUtils.cachedPackageName = null;
    }

    public static void installAccountApp(Application app, long version) {
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.example.accountapp";
        pkg.setLongVersionCode(version);
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "com.usercenter.authorities.provider.open";
        provider.name = "OpenProvider";
        provider.packageName = pkg.packageName;
        pkg.providers = new ProviderInfo[] {provider};
        shadowOf(app.getPackageManager()).installPackage(pkg);
        // installPackage makes the package known, and addOrUpdateProvider lets its authority be
        // resolved.
        shadowOf(app.getPackageManager()).addOrUpdateProvider(provider);
        // Robolectric cannot answer resolveContentProvider(String, ComponentInfoFlags), so the two
        // look-ups that use it are given what they would find: no binder provider, this package.
        com.calnotec.BinderProvider.providerExists = false;
        com.calnotec.AcApkUtils.cachedPackageName = pkg.packageName;
    }

    static List<String> listen() {
        // Listener calls may come from other threads while the test reads the list, which is why a
        // copy-on-write list is used. Status 1 is recorded as "status 1", and a mode call (7, -1)
        // as "7,-1".
        List<String> events = new CopyOnWriteArrayList<>();
        AccountStatusMonitor.getInstance().addListener(new AccountStatusMonitor.AccountStatusListener() {
            @Override public void onAccountDataChanged(String k, String v) { events.add("data"); }
            @Override public void onStatusChanged(int status) { events.add("status " + status); }
            @Override public void onModeChanged(int mode, int value) { events.add(mode + "," + value); }
        });
        return events;
    }

    static void waitFor(List<String> events, String event) throws InterruptedException {
        // Runs at most 500 rounds of idling the main looper and sleeping 10 ms, about 5 s in all.
        // On timeout it returns quietly, and the next assertion reports the failure.
        for (int i = 0; i < 500 && !events.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void setupAccountSignsInThroughAccountApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installAccountApp(app, 90000);
        AccountAuth auth = AccountStatusMonitor.callback;
        auth.initAccount(app);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The active network reports the internet and validated capabilities, so a connectivity
        // check on it finds a working connection.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        List<String> events = listen();

        AccountStatusMonitor.setupAccount(app);
        // "7,-1" is the last event expected, so waiting for it gives all earlier events time to
        // arrive.
        waitFor(events, "7,-1");

        // The whole list is compared, which checks both the order and the number of callbacks.
        assertEquals("[8,-202, status 1, 7,-1]", events.toString());
        assertEquals("SUCCESS", Settings.System.getString(app.getContentResolver(), "account_auth_result_beacon"));
        String ssoid = Settings.System.getString(app.getContentResolver(), "user_login_ssoid_beacon");
        assertTrue(ssoid != null && !ssoid.equals("NA"));
        boolean[] login = new boolean[1];
        // isUserLogin runs on a separate thread that is joined before the check. The one-element
        // array carries the result out of the lambda, which may only capture effectively final
        // locals.
        Thread worker = new Thread(() -> login[0] = auth.isUserLogin(app));
        worker.start();
        worker.join();
        assertTrue(login[0]);
    }

    @Test
    public void dsfLoginAndLogoutBroadcastsReachListeners() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DsfAccountAuth dsf = new DsfAccountAuth();
        dsf.onAppAttach(app);
        List<String> events = listen();

        app.sendBroadcast(new Intent(AccountEnum.Action.LOGOUT.getAction()));
        // Robolectric delivers broadcasts on the main looper, so idling it runs the receivers
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        AccountProxy proxy = DsfAccountAuth.Companion.getSdkAccount(app);
        assertEquals(AccountEnum.State.LOGOUT, proxy.state);
        assertEquals("[status -1]", events.toString());
        assertEquals("ERROR", Settings.System.getString(app.getContentResolver(), "account_auth_result_beacon"));
        // Without the DSF service, the status reads logged out.
        assertEquals(-1, dsf.getLoginStatusCode(app));
    }
}
