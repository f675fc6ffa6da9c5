/*
 * Tests how an incoming call is answered. It checks which answer method the factory picks from
 * ride mode and accessibility settings, and runs the answer and decline-with-message button
 * behaviors against a plain activity. It also clicks the ride-mode screen's Answer control found
 * by content description. Each action is checked by the request string the telecom host records,
 * after idling the host so the request arrives.
 */
package com.android.incallui.oplus.answerview.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import app.fenlevia.start.TelecomHost;
import com.android.incallui.Call;
import com.android.incallui.CallList;
import com.android.incallui.OplusInCallActivity;
import com.android.incallui.OplusInCallActivityTest;
import com.android.incallui.oplus.answerview.protocol.AnswerDialogBtnBehavior;
import com.android.incallui.oplus.answerview.protocol.VoiceAnswerBtnBehavior;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AnswerMethodFactoryTest {

    private final Application app = RuntimeEnvironment.getApplication();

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
    public void talkBackThenRideModeElseFlingUp() {
        // With no settings the fling-up method is chosen and ride mode turns it to the ride-mode
        // method. Touch exploration then wins even with ride mode still on.
        assertEquals(FlingUpAnswerMethod.class, AnswerMethodFactory.INSTANCE.getNextAnswerMethod());
        Settings.System.putInt(app.getContentResolver(), "ride_mode_state", 1);
        assertEquals(RideModeAnswerMethod.class, AnswerMethodFactory.INSTANCE.getNextAnswerMethod());
        AccessibilityManager accessibility = app.getSystemService(AccessibilityManager.class);
        shadowOf(accessibility).setEnabled(true);
        shadowOf(accessibility).setTouchExplorationEnabled(true);
        assertEquals(StaticAnswerMethod.class, AnswerMethodFactory.INSTANCE.getNextAnswerMethod());
    }

    @Test
    public void controlsAnswerAndDeclineWithMessage() throws Exception {
        // A plain FragmentActivity is enough because the behaviors take the activity and an
        // AnswerMethod holder directly.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String first = telecom.addCall("5550107", true, null);
        AnswerMethod holder = new FlingUpAnswerMethod();

        VoiceAnswerBtnBehavior.VOICE_ANSWER_IN_VOICE_MODE.performUserAction(activity, holder, 0);
        TelecomHost.idle();
        assertEquals("answerCall " + first + " 0", telecom.requests.get(0));
        assertEquals(Call.State.ACTIVE, CallList.getInstance().getActiveCall().getState());

        String second = telecom.addCall("5550108", true, null);
        // With the first call active, the second ringing call is declined. The dialog's first
        // canned message is read before clicking it so the reject request can be compared against
        // it.
        AnswerDialogBtnBehavior.DECLINE_WITH_MESSAGE.performUserAction(activity, holder, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = (String) dialog.getListView().getAdapter().getItem(0);
        shadowOf(dialog.getListView()).performItemClick(0);
        TelecomHost.idle();
        // The reject request carries the call id, true and the chosen message, and afterwards no
        // call is incoming.
        assertEquals("rejectCall " + second + " true " + message, telecom.requests.get(1));
        assertNull(CallList.getInstance().getIncomingCall());
    }

    @Test
    public void rideModeAnswerPressedAsDescribedAnswers() throws Exception {
        // Ride mode is set before the call rings so the activity shows the ride-mode answer UI.
        Settings.System.putInt(app.getContentResolver(), "ride_mode_state", 1);
        String id = telecom.addCall("5550109", true, null);
        OplusInCallActivity activity = Robolectric.buildActivity(OplusInCallActivity.class,
                OplusInCallActivityTest.startedByShell()).setup().get();
        TelecomHost.idle();
        // What a press or TalkBack on "Answer" finds first on the screen.
        ArrayList<View> described = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(described, "Answer", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Only shown views are kept and the first is clicked; the check only requires the answer
        // to be among the recorded requests, whatever else was sent.
        described.removeIf(view -> !view.isShown());
        described.get(0).performClick();
        TelecomHost.idle();
        assertTrue(telecom.requests.contains("answerCall " + id + " 0"));
    }
}
