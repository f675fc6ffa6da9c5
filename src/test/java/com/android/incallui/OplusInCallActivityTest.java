package com.android.incallui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.android.incallui.mvvm.view.OplusActionButtonFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OplusInCallActivityTest {

    @After
    public void endCalls() {
        for (Call call : CallList.getInstance().getCalls()) {
            CallList.getInstance().onDisconnect(call);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(FragmentManager fm, Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = fm.findFragmentByTag(type.getName());
        return fragment != null && fragment.isVisible();
    }

    @Test
    public void ringingAnsweredAndEndedCallPicksFragmentsThenCloses() {
        Call call = new Call("31", "5550131");
        call.setState(Call.State.INCOMING);
        CallList.getInstance().onCallAdded(call);
        OplusInCallActivity activity = Robolectric.buildActivity(OplusInCallActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        assertTrue(shown(fm, OplusCallCardFragment.class));
        assertTrue(shown(fm, OplusAnswerFragment.class));
        assertTrue(shown(fm, VideoCallFragment.class));
        assertTrue(shown(fm, OplusCallButtonFragment.class));
        assertNull(fm.findFragmentByTag("OplusActionButtonFragment"));

        call.setState(Call.State.ACTIVE);
        CallList.getInstance().onUpdate(call);
        assertFalse(shown(fm, OplusAnswerFragment.class));
        assertFalse(shown(fm, VideoCallFragment.class));
        assertTrue(shown(fm, OplusCallCardFragment.class));
        assertTrue(fm.findFragmentByTag("OplusActionButtonFragment") instanceof OplusActionButtonFragment);
        assertTrue(fm.findFragmentByTag("OplusActionButtonFragment").isVisible());

        CallList.getInstance().onDisconnect(call);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
