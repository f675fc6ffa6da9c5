/*
 * Tests the floating window shown for an incoming call when the shell may draw over other apps.
 * Windows are read back from the window manager shadow, touched with synthetic gestures, and
 * checked by their buttons' content descriptions and by the requests the telecom host records. The
 * window answers, switches the speaker and ends a call, follows a second ringing call, and leaves
 * for a notification on a fling up. It also uses a drive-mode layout in ride mode and gives way to
 * the full screen while that is in front. Every read of the windows first idles the looper for 500
 * ms so pending adds and removes have run.
 */
package com.android.incallui.oplus.incomingfloatingwindow.presentation.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telecom.CallAudioState;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import app.fenlevia.start.TelecomHost;
import com.android.incallui.Call;
import com.android.incallui.CallList;
import com.android.incallui.OplusInCallActivity;
import com.android.incallui.OplusInCallActivityTest;
import com.android.incallui.R;
import com.android.incallui.clean.presentation.inject.CommonUseCaseProvider;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.view.FloatingWindowView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatingWindowViewControllerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private TelecomHost telecom;

    // The user let the shell draw over other apps before.
    @Before
    public void bind() throws Exception {
        // Set before binding so the shell finds the overlay permission when it starts showing
        // calls.
        ShadowSettings.setCanDrawOverlays(true);
        telecom = TelecomHost.bind();
    }

    @After
    public void endCalls() throws Exception {
        telecom.endAll();
    }

    private List<FloatingWindowView> windows() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<FloatingWindowView> windows = new ArrayList<>();
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(WindowManager.class));
        // Only FloatingWindowView roots count; any other view the window manager holds is skipped.
        for (View view : wm.getViews()) {
            if (view instanceof FloatingWindowView) {
                windows.add((FloatingWindowView) view);
            }
        }
        return windows;
    }

    // Each test's Application sets the shell up again over the process-wide call list, so the
    // windows of earlier tests' controllers show too; this test's is the last one added.
    private FloatingWindowView window() {
        List<FloatingWindowView> windows = windows();
        assertFalse(windows.isEmpty());
        return windows.get(windows.size() - 1);
    }

    private boolean ringingNotificationShown() {
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            // A notification counts as ringing only if its category is call.
            if (Notification.CATEGORY_CALL.equals(n.category)) {
                return true;
            }
        }
        return false;
    }

    private static void touch(View view, float... ys) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            // The first y is the down, the last the up and any between are moves, 10 ms apart at x
            // 10. So (300, 200, 100) is an upward fling over 20 ms, and (10, 10) is a tap.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, 10, ys[i], 0));
        }
    }

    // The button's icon shown now, after checking what its description says a press does.
    private static ImageView icon(View button, String description) {
        assertEquals(description, button.getContentDescription().toString());
        // getCurrentView is the switcher's visible child, so the drawable checked is the one shown
        // now.
        return (ImageView) ((ImageSwitcher) button).getCurrentView();
    }

    private String ringing(String id) throws Exception {
        // The suffix is appended to 55501, so ringing("21") calls 5550121; each test uses its own
        // suffix.
        return telecom.addCall("55501" + id, true, "Bob");
    }

    @Test
    public void incomingCallShowsWindowWhoseButtonsAnswerSpeakAndEnd() throws Exception {
        String id = ringing("21");
        FloatingWindowView window = window();
        TextSwitcher firstLine = window.findViewById(R.id.first_line);
        assertEquals("Bob", ((TextView) firstLine.getCurrentView()).getText().toString());

        View right = window.findViewById(R.id.right_button);
        touch(right, 10, 10);
        // Called only to run the looper so the tap's answer reaches the host.
        windows();
        assertEquals("answerCall " + id + " 0", telecom.requests.get(0));
        assertEquals(Call.State.ACTIVE, CallList.getInstance().getActiveCall().getState());
        View left = window.findViewById(R.id.left_button);
        // Once the call is answered the buttons change role: the left one turns on the speaker and
        // the right one ends the call.
        assertNotNull(icon(left, "Turn on speaker").getDrawable());
        assertNotNull(icon(right, "End call").getDrawable());

        touch(left, 10, 10);
        windows();
        // The left press flips its description to Turn off speaker; the speaker use case reports
        // on and the host routes audio to the speaker.
        assertNotNull(icon(left, "Turn off speaker").getDrawable());
        assertTrue(CommonUseCaseProvider.INSTANCE.getAudioUseCases().isSpeakerOn().getValue());
        assertEquals(CallAudioState.ROUTE_SPEAKER, telecom.audioState().getRoute());
        touch(right, 10, 10);
        // Ending removes the window, and the end request is the last one recorded.
        assertTrue(windows().isEmpty());
        assertEquals("disconnectCall " + id, telecom.requests.get(telecom.requests.size() - 1));
    }

    // A second call rings after the first is answered from the window: the card turns to it.
    @Test
    public void windowShowsTheSecondCallThatRings() throws Exception {
        ringing("25");
        // The first call is answered by a tap, so the second call rings while one is active;
        // window() takes the newest window, whose first line must now name Cid.
        touch(window().findViewById(R.id.right_button), 10, 10);
        telecom.addCall("5550126", true, "Cid");
        TextSwitcher firstLine = window().findViewById(R.id.first_line);
        assertEquals("Cid", ((TextView) firstLine.getCurrentView()).getText().toString());
    }

    @Test
    public void flingUpRideModeAndFullScreenRules() throws Exception {
        // A fling up sends the window away; the call keeps ringing in a notification.
        String id = ringing("22");
        // A drag on the default view from 300 up to 100 is the fling.
        touch(window().findViewById(R.id.floating_view_default), 300, 200, 100);
        assertTrue(windows().isEmpty());
        assertTrue(ringingNotificationShown());
        telecom.setState(id, android.telecom.Call.STATE_DISCONNECTED);
        // Disconnecting the call removes the ringing notification as well.
        assertFalse(ringingNotificationShown());

        Settings.System.putInt(app.getContentResolver(), "ride_mode_state", 1);
        id = ringing("23");
        FloatingWindowView window = window();
        // In ride mode the default layout stays an uninflated ViewStub, and the drive-mode view is
        // the one touched below.
        assertTrue(window.findViewById(R.id.floating_view_default) instanceof ViewStub);
        Settings.System.putInt(app.getContentResolver(), "ride_mode_state", 0);

        // A tap on the card opens the shell's full screen instead; the window is back once the
        // screen has left, and the next call has its window again.
        touch(window.findViewById(R.id.floating_view_drive_mode), 10, 10);
        assertTrue(windows().isEmpty());
        // The tap started the call screen through the shell's instrumentation.
        Intent started = OplusInCallActivityTest.startedByShell();
        assertEquals(OplusInCallActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<OplusInCallActivity> screen = Robolectric.buildActivity(OplusInCallActivity.class, started).setup();
        // Once the screen is stopped the window must come back; window() fails if none is present.
        screen.pause().stop();
        window();
        // Bringing the screen to the front again removes the window.
        screen.start().resume();
        assertTrue(windows().isEmpty());
        screen.pause().stop().destroy();
        // With the screen destroyed and the call ended, the next ringing call must get a window of
        // its own.
        telecom.setState(id, android.telecom.Call.STATE_DISCONNECTED);
        windows();
        ringing("24");
        window();
    }
}
