/*
 * Runs the app inside Robolectric from a plain main, so it can be driven from the command line.
 * main runs the single Run test through JUnitCore. start installs the host packages before
 * touching the Application, which LazyApplication allows, then marks the network online, feeds
 * incoming messages, opens a screen, lets telecom add calls and presses views. Finally it prints
 * the view trees and draws the front window to a PNG. Every input comes from system properties,
 * and the main looper is idled after each step so posted work lands before the next one.
 */
package app.fenlevia.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.ApplicationPackageManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;
import app.fenlevia.network.ObnoNixUris;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Starts the program in its host, Robolectric: the Application from the manifest, then the
 * launcher activity or the intent given by the system properties start.component (a class
 * name) or start.action, with start.extras "key=value,key=value". Prints the text on the
 * screen and writes it as a PNG to start.png (or the path in start.png).
 * With start.calls ("in:NUMBER[:NAME],out:NUMBER"), telecom first brings in those calls and the
 * screen is the one the in-call shell opened; start.press ("Answer,Mute,5") then presses, in
 * order, the views of that screen with that text or description.
 *
 * Before the Application is created the host is set up as the phone has it: the telecom app
 * declaring beacon-link support, and the account backend that start.account names: "app" (the
 * account app with its request service, the default), "dsf" (the DSF security service) or "none".
 */
public class Start {

    public static void main(String[] args) {
        // The exit code is 0 only if the run passed; each failure's trace is printed first.
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics makes draw produce real pixels for the PNG. With lazy loading, the
     * Application is created at the first getApplication call, which comes after installHost.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @LazyApplication(LazyApplication.LazyLoad.ON)
    @Config(shadows = {HostPackageManager.class, HostBluetoothAdapter.class})
    public static class Run {

        @Test
        public void start() throws Exception {
            // Must come before getApplication, so that the Application finds these packages when
            // it starts.
            installHost(System.getProperty("start.account", "app"));
            Application app = RuntimeEnvironment.getApplication();
            online(app);
            received(app);
            System.out.println("Application: " + app.getClass().getName());
            // A screen named by start.component or start.action is in front when the calls come.
            Activity activity = null;
            // A screen opens when no calls are given, or when one is named even with calls. With
            // calls and nothing named, the screen in front is the one the calls start.
            if (System.getProperty("start.calls", "").isEmpty() || !System.getProperty("start.component", "").isEmpty()
                    || !System.getProperty("start.action", "").isEmpty()) {
                Intent intent = intent(app);
                if (intent == null) {
                    System.out.println("No activity for that intent in the build yet.");
                    return;
                }
                activity = show(intent);
                // Empties the started-activity queue, so startedActivity later reports only what
                // the calls started.
                while (shadowOf(app).getNextStartedActivity() != null) {
                    // What that screen started is not the shell's.
                }
            }
            // Granted before the calls come and before any press, so checks made then already see
            // the grants.
            if (Boolean.getBoolean("start.granted")) {
                ShadowSettings.setCanDrawOverlays(true);
                shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            TelecomHost telecom = calls();
            if (telecom != null) {
                Intent started = startedActivity(app);
                // If the calls started nothing, the screen opened above stays in front.
                activity = started != null ? show(started) : activity;
            }
            activity = press(activity, telecom, app);
            List<View> overlays = overlays(app);
            System.out.println("Windows over other apps: " + overlays.size());
            for (View window : overlays) {
                print(window, "  ");
            }
            if (activity == null && overlays.isEmpty()) {
                System.out.println("No screen in front.");
                return;
            }
            // With no screen in front, the window over other apps is drawn, at its own height.
            View root = activity != null ? activity.getWindow().getDecorView() : overlays.get(0);
            View top = onTop(app);
            if (top != null && activity != null) {
                System.out.println("On top:");
                print(top, "  ");
            }
            if (activity != null) {
                print(root, "");
            }
            // Width is fixed at 1080. An activity fills 2340 in height, while a floating window
            // takes at most 2340, and layout uses whatever height was measured. The bitmap is
            // always 1080 by 2340, so below a shorter window the pixels stay transparent.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2340, activity != null ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 1080, root.getMeasuredHeight());
            Bitmap bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String png = System.getProperty("start.png", "start.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + png);
        }

        /**
         * The messages of start.received ("DEVICE_ID:TEXT[:BATTERY_LEVEL]"): the radio service hands
         * each to the app's provider as the phone in range sent it (its name from start.devices, a
         * Bluetooth address of its own), with its battery level.
         */
        private static void received(Application app) throws Exception {
            // An unset property splits to one empty entry, which is skipped like any entry without
            // a colon.
            for (String message : System.getProperty("start.received", "").split(",")) {
                String[] parts = message.trim().split(":");
                if (parts.length < 2) {
                    continue;
                }
                Bundle extras = new Bundle();
                extras.putInt("type", 1);
                extras.putLong("timestamp", System.currentTimeMillis());
                extras.putString("device_id", parts[0]);
                int hash = parts[0].hashCode();
                // The address is 02:00 followed by the four bytes of the id's hashCode, high byte
                // first; a hash of 0x12345678 gives "02:00:12:34:56:78". The same id always gets
                // the same address.
                extras.putString("device_mac", String.format("02:00:%02X:%02X:%02X:%02X", hash >>> 24, hash >>> 16 & 0xFF, hash >>> 8 & 0xFF, hash & 0xFF));
                // Entries of start.devices are "NAME:DEVICE_ID". The name is the text before the
                // first colon, and when several entries match, the last one wins.
                for (String device : System.getProperty("start.devices", "").split(",")) {
                    if (device.endsWith(":" + parts[0])) {
                        extras.putString("device_name", device.substring(0, device.indexOf(':')));
                    }
                }
                extras.putString("content", parts[1]);
                // -1 when no level is given.
                extras.putInt("battery_level", parts.length > 2 ? Integer.parseInt(parts[2]) : -1);
                app.getContentResolver().call(ObnoNixUris.BASE_URI, "notifyMessageReceived", null, extras);
                System.out.println("Received from " + parts[0] + ": " + parts[1]);
            }
            // Gives the program's threads about 2 s, in 20 rounds of 100 ms, idling the main
            // looper each round so that what they post runs.
            for (int i = 0; i < 20; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            }
        }

        /** Telecom brings in the calls of start.calls: it binds the shell's in-call service and adds them. */
        private static TelecomHost calls() throws Exception {
            String calls = System.getProperty("start.calls", "");
            if (calls.isEmpty()) {
                return null;
            }
            TelecomHost telecom = TelecomHost.bind();
            for (String call : calls.split(",")) {
                // Each entry is "in:NUMBER[:NAME]" or "out:NUMBER". Anything but "in" counts as
                // outgoing, and the name is null when absent.
                String[] parts = call.trim().split(":");
                telecom.addCall(parts[1], parts[0].equals("in"), parts.length > 2 ? parts[2] : null);
            }
            return telecom;
        }

        /** The last activity the program started by itself (Robolectric hands the latest first). */
        private static Intent startedActivity(Application app) {
            // getNextStartedActivity removes what it returns; the loop prints this one and every
            // older one, leaving the queue empty for press.
            Intent latest = shadowOf(app).getNextStartedActivity();
            for (Intent next = latest; next != null; next = shadowOf(app).getNextStartedActivity()) {
                System.out.println("Started: " + next.getComponent().getClassName());
            }
            return latest;
        }

        private static Activity show(Intent intent) throws ClassNotFoundException {
            // setup takes the activity through create, start and resume; idling the main looper
            // then runs what those steps posted before the name is printed.
            Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println("Activity: " + activity.getClass().getName());
            return activity;
        }

        /**
         * Presses, in order, the shown views of start.press (by text or description): in the dialog
         * or popup on top or the screen in front (an item of a list through its list), else taps
         * them on a window over other apps; a screen they open comes in front, a permission prompt
         * is answered. The program's threads get a moment after each. Then tells what telecom got.
         */
        private static Activity press(Activity activity, TelecomHost telecom, Application app) throws Exception {
            for (String label : System.getProperty("start.press", "").split(",")) {
                if (label.isBlank()) {
                    continue;
                }
                View top = onTop(app);
                // Search order is the dialog or popup on top, then the screen in front, both
                // climbing to a clickable parent. Only when neither has the label are floating
                // windows searched, and there the matched view gets touch events instead of
                // performClick.
                View view = top != null ? find(top, label.trim(), true) : null;
                if (view == null && activity != null) {
                    view = find(activity.getWindow().getDecorView(), label.trim(), true);
                }
                if (view != null) {
                    click(view);
                }
                // Stops at the first floating window that has the label.
                for (Iterator<View> windows = overlays(app).iterator(); view == null && windows.hasNext(); ) {
                    view = find(windows.next(), label.trim(), false);
                    if (view != null) {
                        tap(view);
                    }
                }
                // After a press, the program gets about 2 s, in 20 rounds of 100 ms with the main
                // looper idled; a label that was not found skips the wait.
                for (int i = 0; view != null && i < 20; i++) {
                    ShadowLooper.idleMainLooper();
                    Thread.sleep(100);
                }
                ShadowLooper.idleMainLooper();
                System.out.println("Pressed \"" + label.trim() + "\"" + (view == null ? ": not on the screen" : ""));
                // Each activity started by the press is taken in turn. A permission request is
                // answered on the current screen; anything else is shown and becomes the screen in
                // front.
                for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                    if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
                        answer(activity, started, app);
                    } else {
                        activity = show(started);
                    }
                }
            }
            // Without calls, nothing is reported about telecom.
            if (telecom == null) {
                return activity;
            }
            System.out.println("Telecom got: " + String.join("; ", telecom.requests));
            System.out.println("Telecom calls: " + telecom);
            if (activity != null) {
                System.out.println("Screen closed: " + activity.isFinishing());
            }
            return activity;
        }

        /**
         * Answers the system's permission prompt as the user would: grants what was asked with
         * start.granted, else denies it, and hands the answer back to the screen that asked.
         */
        private static void answer(Activity activity, Intent prompt, Application app) {
            String[] asked = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            boolean granted = Boolean.getBoolean("start.granted");
            if (granted) {
                // The app's permissions are updated before the result is delivered, so a check
                // made in the screen's callback sees them.
                shadowOf(app).grantPermissions(asked);
            }
            int[] results = new int[asked.length];
            // All asked permissions get the same answer; nothing is granted in part.
            Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            System.out.println("Permission prompt: " + String.join(", ", asked) + (granted ? ": granted" : ": denied"));
            Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
            shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, answer);
            ShadowLooper.idleMainLooper();
        }

        /** The dialog or popup shown last over the app's screens, if one is. */
        private static View onTop(Application app) {
            ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(WindowManager.class));
            List<View> views = windowManager.getViews();
            // Scanning from the last added window back finds the one shown last. Windows of the
            // base application type, floating windows and windows not shown are skipped.
            for (int i = views.size() - 1; i >= 0; i--) {
                int type = ((WindowManager.LayoutParams) views.get(i).getLayoutParams()).type;
                if (type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION && type != WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        && views.get(i).isShown()) {
                    return views.get(i);
                }
            }
            return null;
        }

        /** Clicks the view; an item of a list is chosen through its list. */
        private static void click(View view) {
            // An item of an AdapterView is clicked through the list's performItemClick with its
            // position and id, which reaches the list's item listener; other views get
            // performClick.
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            } else {
                view.performClick();
            }
        }

        /** The windows shown over other apps (the in-call shell's floating window). */
        private static List<View> overlays(Application app) {
            List<View> overlays = new ArrayList<>();
            ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(WindowManager.class));
            for (View view : windowManager.getViews()) {
                // Kept in the order the window manager lists them; start draws the first one when
                // no screen is in front.
                if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                    overlays.add(view);
                }
            }
            return overlays;
        }

        /** A finger down and up on the middle of the view, through its window. */
        private static void tap(View view) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // The center in window coordinates: a view at (100, 200) of 300 by 80 is tapped at
            // (250, 240).
            float x = at[0] + view.getWidth() / 2f;
            float y = at[1] + view.getHeight() / 2f;
            long time = SystemClock.uptimeMillis();
            // Both events go to the root view with the same down time, the up 10 ms after the
            // down, so the window handles them as one gesture.
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0));
            // A single tap is known once no second one follows.
            ShadowLooper.idleMainLooper(ViewConfiguration.getDoubleTapTimeout(), TimeUnit.MILLISECONDS);
        }

        // The first shown view with this text or description, or (up) its clickable parent or list item.
        private static View find(View view, String label, boolean up) {
            // Searches depth first with children in order, skipping any subtree that is not shown.
            // The label must equal the whole text or description, case included, and a null text
            // or description counts as empty.
            if (!view.isShown()) {
                return null;
            }
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
            CharSequence description = view.getContentDescription();
            if (label.contentEquals(text == null ? "" : text) || label.contentEquals(description == null ? "" : description)) {
                // Climbs while the view is not clickable, stopping at a direct child of an
                // AdapterView so that click can go through the list, or at the root.
                while (up && !view.isClickable() && !(view.getParent() instanceof AdapterView) && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = find(((ViewGroup) view).getChildAt(i), label, up);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        /** The phone's packages; the Application, created after this, finds them installed. */
        private static void installHost(String account) {
            Context system = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getSystemContext();
            ShadowPackageManager host = shadowOf(system.getPackageManager());
            Bundle telecom = new Bundle();
            telecom.putBoolean("support_beacon_link_v2", true);
            // Telecom is installed whatever the account; any account value other than "app" or
            // "dsf" installs only telecom.
            install(host, "com.android.server.telecom", 1, telecom);
            if (account.equals("app")) {
                // The four strings are two providers, each an authority followed by its class
                // name.
                install(host, "com.example.accountapp", 90000, null,
                        "com.usercenter.authorities.provider.open", "com.example.accountapp.OpenProvider",
                        "com.platform.usercenter.account.ams.provider",
                        "com.platform.usercenter.account.ams.ipc.AccountRequestService");
            } else if (account.equals("dsf")) {
                install(host, "com.oplus.ndsf", 1500000020L, null,
                        "com.oplus.ndsf.security.stubmanager", "com.oplus.ndsf.security.StubManagerProvider");
            }
        }

        /** The phone is on a network with validated internet access, as sign-in asks. */
        private static void online(Application app) {
            ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            // Both capabilities are set on the active network, so a check for validated internet
            // access passes.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        }

        /** A package with its meta-data and providers (authority, class name pairs). */
        private static void install(ShadowPackageManager host, String name, long version, Bundle metaData,
                String... providers) {
            PackageInfo pkg = new PackageInfo();
            pkg.packageName = name;
            pkg.setLongVersionCode(version);
            pkg.applicationInfo = new ApplicationInfo();
            pkg.applicationInfo.packageName = name;
            pkg.applicationInfo.metaData = metaData;
            // Providers come in pairs of authority and class name, so four strings give two
            // providers; an odd last string is dropped by the integer division.
            pkg.providers = new ProviderInfo[providers.length / 2];
            for (int i = 0; i < pkg.providers.length; i++) {
                ProviderInfo provider = new ProviderInfo();
                provider.authority = providers[2 * i];
                provider.name = providers[2 * i + 1];
                provider.packageName = name;
                provider.applicationInfo = pkg.applicationInfo;
                // Every provider is exported and shares the package's ApplicationInfo.
                provider.exported = true;
                pkg.providers[i] = provider;
            }
            host.installPackage(pkg);
            // Registered by authority after the package is installed, so look-ups by authority
            // find them.
            for (ProviderInfo provider : pkg.providers) {
                host.addOrUpdateProvider(provider);
            }
        }

        private static Intent intent(Application app) {
            String component = System.getProperty("start.component", "");
            String action = System.getProperty("start.action", "");
            Intent intent;
            // A class name wins over an action, and an action over the launcher activity; the
            // result is null when the app has no launcher activity.
            if (!component.isEmpty()) {
                intent = new Intent().setClassName(app, component);
            } else if (!action.isEmpty()) {
                intent = new Intent(action).setPackage(app.getPackageName());
            } else {
                intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                if (intent == null) {
                    return null;
                }
            }
            // Extras are always strings: "id=5, name = x" puts "id"→"5" and "name"→"x" after
            // trimming. Entries without '=' or starting with it are skipped, as is the empty entry
            // of an unset property.
            for (String pair : System.getProperty("start.extras", "").split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
            // An intent with only an action is resolved to one activity of this package; the
            // result is null when none matches, which start reports.
            if (intent.getComponent() == null) {
                ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                if (info == null) {
                    return null;
                }
                intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            }
            return intent;
        }

        @SuppressWarnings("unchecked")
        private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
            // Loads the class named by the resolved component, which show hands to buildActivity.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        }

        private static void print(View view, String indent) {
            // Views that are not VISIBLE are left out, together with all their children.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            String line = view.getClass().getSimpleName();
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                line += " \"" + ((TextView) view).getText() + "\"";
            }
            if (view instanceof Checkable) {
                line += ((Checkable) view).isChecked() ? " [on]" : " [off]";
            }
            // Layout groups print no line of their own, yet each level still adds two spaces to
            // the indent. A Switch is both a TextView and Checkable, so it prints as Switch "Mute"
            // [on].
            if (view instanceof TextView || view instanceof Checkable || !(view instanceof ViewGroup)) {
                System.out.println(indent + line);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), indent + "  ");
                }
            }
        }
    }

    /**
     * The host's package manager, answering the provider look-up by ComponentInfoFlags as the
     * platform does, from the installed packages (Robolectric throws for it).
     */
    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class HostPackageManager extends ShadowApplicationPackageManager {
        @Implementation
        protected ProviderInfo resolveContentProvider(String authority, PackageManager.ComponentInfoFlags flags) {
            // The long value of the flags is cast to int, which keeps its low 32 bits, and handed
            // to the int overload, which looks in the installed packages.
            return resolveContentProvider(authority, (int) flags.getValue());
        }
    }

    /** The host's Bluetooth, telling the apps when it is on, as the platform does. */
    @Implements(BluetoothAdapter.class)
    public static class HostBluetoothAdapter extends ShadowBluetoothAdapter {
        @Implementation
        protected boolean enable() {
            super.enable();
            // The broadcast follows the shadow's own enable, so receivers see STATE_ON; the call
            // always reports true.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                    .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
            return true;
        }
    }
}
