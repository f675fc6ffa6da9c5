/*
 * Exercises the call card on the in-call activity with calls made through a telecom host. The
 * card's text, the DTMF dialpad flag, the end button, the mute toggle and a dialpad key are each
 * checked against the requests the host records. Views are found by their shown text or content
 * description and clicked as a user would, and the main looper is idled after each click so the
 * request reaches the host.
 */
package com.android.incallui.mvvm.view_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import app.fenlevia.start.TelecomHost;
import com.android.incallui.CallList;
import com.android.incallui.OplusInCallActivity;
import com.android.incallui.R;
import com.android.incallui.oplus.widgets.ScaleImageView;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallCardViewModelTest {

    private TelecomHost telecom;

    @Before
    public void bind() throws Exception {
        telecom = TelecomHost.bind();
    }

    @After
    public void endCalls() throws Exception {
        telecom.endAll();
    }

    private static OplusInCallActivity screen() {
        // Built without a start intent; idling afterwards lets the card bind to the calls already
        // in the list.
        OplusInCallActivity activity = Robolectric.buildActivity(OplusInCallActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // The shown view with this text, or the clickable view around it.
    private static View pressable(OplusInCallActivity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches case-insensitive substrings, so only shown views whose text is
        // exactly the label are kept; the cast assumes every match is a TextView.
        views.removeIf(v -> !v.isShown() || !text.contentEquals(((TextView) v).getText()));
        View view = views.get(0);
        // Climbs until a clickable ancestor; the cast fails if the climb reaches a non-view
        // parent, so the label must sit inside something clickable.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void activeCallShowsOnCardAndDialpadAndEndButtonHangsUp() throws Exception {
        String id = telecom.addCall("5550109", false, null);
        // The label is set while the call is still outgoing and later shows after the state text,
        // giving In call SIM 1.
        CallList.getInstance().getOutgoingCall().setConnectionLabel("SIM 1");
        telecom.setState(id, android.telecom.Call.STATE_ACTIVE);
        OplusInCallActivity activity = screen();

        TextView state = activity.findViewById(R.id.call_card_primary_call_state_connection_label);
        assertEquals("In call SIM 1", state.getText().toString());
        assertTrue(new DialpadViewModel().getEnableDtmfDialpad().getValue());

        ArrayList<View> end = new ArrayList<>();
        // Searched by content description; only the ScaleImageView match is the button, so other
        // matches are dropped.
        activity.getWindow().getDecorView().findViewsWithText(end, activity.getString(R.string.incall_end_call),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        end.removeIf(v -> !(v instanceof ScaleImageView));
        end.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Ending the only call empties the list and finishes the activity.
        assertEquals("disconnectCall " + id, telecom.requests.get(0));
        assertTrue(CallList.getInstance().getCalls().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cardShowsCallerAndMuteAndDialpadKeyReachTelecomCall() throws Exception {
        String id = telecom.addCall("5550110", true, "Ann");
        telecom.setState(id, android.telecom.Call.STATE_ACTIVE);
        OplusInCallActivity activity = screen();
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.call_card_primary_info_name)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.call_card_primary_info_number)).getText().toString().endsWith("555-0110"));

        // Pressing mute must make the host record mute true and report a muted audio state, and
        // must leave the button selected.
        View mute = pressable(activity, activity.getString(R.string.incall_mute));
        mute.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("mute true", telecom.requests.get(0));
        assertTrue(telecom.audioState().isMuted());
        assertTrue(mute.isSelected());

        // The keypad is opened first so the 5 key is shown; pressing it sends a DTMF tone for this
        // call as the second request.
        pressable(activity, activity.getString(R.string.incall_button_keypad)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pressable(activity, "5").performClick();
        assertEquals("playDtmfTone " + id + " 5", telecom.requests.get(1));
        // ViewModelProvider on the activity returns the instance the screen uses, so the typed
        // digit is readable here.
        assertEquals("5", new ViewModelProvider(activity).get(DialpadViewModel.class).getDtmfContent().getValue());
    }
}
