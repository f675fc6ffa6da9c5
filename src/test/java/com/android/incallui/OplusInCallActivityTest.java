/*
 * Tests the in-call activity against a bound telecom host, which adds calls, moves them between
 * states and ends them. The activity is built from the intent the shell itself started, and its
 * fragment manager is checked for which fragments are visible at each step. Helpers read the
 * shell's last started intent, settle the main looper before looking up a fragment, and walk the
 * view tree to click a control by its label. Every test ends all calls so the process-wide call
 * list starts empty for the next.
 */
package com.android.incallui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.fenlevia.start.TelecomHost;
import com.android.incallui.mvvm.view.OplusActionButtonFragment;
import com.android.incallui.mvvm.view.OplusDialpadFragment;
import com.android.store_incallui.PermissionActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OplusInCallActivityTest {

    /**
     * Bound fresh before each test; the test adds calls and changes their state only through it.
     */
    private TelecomHost telecom;

    @Before
    public void bind() throws Exception {
        telecom = TelecomHost.bind();
    }

    @After
    public void endCalls() throws Exception {
        telecom.endAll();
    }

    // The shell keeps the process's first Application, as on a device: what it starts goes there.
    public static Intent startedByShell() {
        // The app context is taken to be a ContextWrapper whose base context holds the
        // ActivityThread in mMainThread; that thread's instrumentation records activity starts.
        ActivityThread thread = ReflectionHelpers.getField(
                ((ContextWrapper) OplusInCallApp.getAppContext()).getBaseContext(), "mMainThread");
        // Each call pops one recorded intent, so a second call returns the next start, which the
        // ringing test relies on to see both intents in order.
        return ReflectionHelpers.callInstanceMethod(shadowOf(thread.getInstrumentation()), "getNextStartedActivity");
    }

    private static boolean shown(FragmentManager fm, Class<?> type) {
        // The looper is idled first so pending fragment transactions are committed before the
        // lookup; each fragment is found under its class name used as tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = fm.findFragmentByTag(type.getName());
        return fragment != null && fragment.isVisible();
    }

    // Clicks the shown view with this text, then lets the dialpad's fade run.
    private static boolean press(View view, String text) {
        // Matches exact text, not a substring, and only on shown views, so hidden copies of the
        // same label are never clicked.
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return true;
        }
        // Depth-first over children in order, stopping at the first match; a hidden group is not
        // searched at all.
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (press(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void keypadPressedAgainOrBackKeyClosesDialpad() throws Exception {
        String id = telecom.addCall("5550133", true, null);
        // Built from the intent the shell started for this call, as the activity would be on a
        // device.
        OplusInCallActivity activity = Robolectric.buildActivity(OplusInCallActivity.class, startedByShell()).setup().get();
        telecom.setState(id, android.telecom.Call.STATE_ACTIVE);
        FragmentManager fm = activity.getSupportFragmentManager();
        View screen = activity.getWindow().getDecorView();
        // The first press swaps the call buttons for the dialpad; the second press on the same
        // label swaps them back.
        assertTrue(press(screen, "Keypad"));
        assertTrue(shown(fm, OplusDialpadFragment.class));
        assertFalse(shown(fm, OplusCallButtonFragment.class));
        assertTrue(press(screen, "Keypad"));
        assertFalse(shown(fm, OplusDialpadFragment.class));
        assertTrue(shown(fm, OplusCallButtonFragment.class));

        assertTrue(press(screen, "Keypad"));
        // Both halves of Back are sent. The dialpad must close while the activity keeps running,
        // so Back is used up by the dialpad rather than finishing the screen.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(shown(fm, OplusDialpadFragment.class));
        assertTrue(shown(fm, OplusCallButtonFragment.class));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ringingAnsweredAndEndedCallPicksFragmentsThenCloses() throws Exception {
        String id = telecom.addCall("5550131", true, null);
        // Lacking the overlay, the shell asks for it and shows the call on its own screen.
        Intent started = startedByShell();
        assertEquals(OplusInCallActivity.class.getName(), started.getComponent().getClassName());
        // The next recorded start is the permission request, so the call screen was started before
        // the overlay was asked for.
        assertEquals(PermissionActivity.class.getName(), startedByShell().getComponent().getClassName());
        OplusInCallActivity activity = Robolectric.buildActivity(OplusInCallActivity.class, started).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        assertTrue(shown(fm, OplusCallCardFragment.class));
        assertTrue(shown(fm, OplusAnswerFragment.class));
        assertTrue(shown(fm, VideoCallFragment.class));
        assertTrue(shown(fm, OplusCallButtonFragment.class));
        // Before the call is answered there is no action button fragment at all, not merely a
        // hidden one; it is looked up by a plain string tag, unlike the class-name tags above.
        assertNull(fm.findFragmentByTag("OplusActionButtonFragment"));

        // Going active hides the answer and video fragments and adds the action buttons, while the
        // call card stays.
        telecom.setState(id, android.telecom.Call.STATE_ACTIVE);
        assertFalse(shown(fm, OplusAnswerFragment.class));
        assertFalse(shown(fm, VideoCallFragment.class));
        assertTrue(shown(fm, OplusCallCardFragment.class));
        assertTrue(fm.findFragmentByTag("OplusActionButtonFragment") instanceof OplusActionButtonFragment);
        assertTrue(fm.findFragmentByTag("OplusActionButtonFragment").isVisible());

        telecom.setState(id, android.telecom.Call.STATE_DISCONNECTED);
        // Idling lets the disconnect reach the activity, which must then be finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
