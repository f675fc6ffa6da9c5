/*
 * Shared set-up and polling helpers for the Robolectric view tests in this package. Each test
 * calls `fresh` first: it clears cached singletons by reflection so they are rebuilt for the
 * current Application, turns the feature off, and waits until the manager reports it off.
 * `devices` exposes the static device list that tests fill before building screens. `withText`
 * finds a dialog view by its label, and `await` waits for work that completes later.
 */
package com.oplus.fenlevia.view;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.obnonix.ObnoNixData;
import app.obnonix.viewmodel.ViewModelFactory;
import com.oplus.evolution.NetworklessManager;
import com.oplus.fenlevia.imp.OplusObnoNixManager;
import app.conversation2.FenleViaApp;
import com.oplus.evolution.NetworklessDevice;
import ids.util.IdHelper;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Robolectric gives each test a new Application but keeps static state: points the process-wide
 * references at this test's Application and turns the network-less switch off with no device around.
 */
public final class JobTestEnv {
    private JobTestEnv() {
    }

    static Application fresh() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FenleViaApp.appContext = app;
        // Nulling the cached factory, ViewModelFactory and LocalBroadcastManager instances stops a
        // later test from reusing objects built around an earlier test's Application.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        Field vmFactory = ViewModelFactory.class.getDeclaredField("instance");
        vmFactory.setAccessible(true);
        vmFactory.set(null, null);
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        // lastCallTime is reset to 0 and the clock moved forward one second, so any interval
        // measured from the last call is at least a second long when the test starts.
        Field lastClick = IdHelper.class.getDeclaredField("lastCallTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ObnoNixData.INSTANCE.setActiveCount(0);
        OplusObnoNixManager.getInstance().setObnoNixEnable(false);
        devices().clear();
        // The switch-off is not assumed to show at once, so fresh polls until the manager reports
        // the feature disabled before handing back the Application.
        await(() -> !OplusObnoNixManager.getInstance().isObnoNixEnable());
        return app;
    }

    /** The phones in range of the stand-in radio. */
    @SuppressWarnings("unchecked")
    public static List<NetworklessDevice> devices() {
        try {
            // Reads the private static list and returns that same object, so add and clear on the
            // result change what NetworklessManager holds. Reflection errors become
            // IllegalStateException so callers need not handle them.
            Field devices = NetworklessManager.class.getDeclaredField("devices");
            devices.setAccessible(true);
            return (List<NetworklessDevice>) devices.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth-first search that checks a view before its children and returns the first TextView
     * whose text equals the given string, or null when nothing in the tree matches.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Polls at most 200 times, idling the main looper and sleeping 50 ms each round, so it gives
     * up after about 10 seconds. It never fails by itself; the caller's assertions catch a
     * condition that stayed false. The final idle runs work posted by the last step.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }
}
