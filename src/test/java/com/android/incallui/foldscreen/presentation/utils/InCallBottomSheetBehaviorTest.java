/*
 * Covers the fold-screen call UI in three parts: a card view model reading an active and a held
 * call, the full activity on a narrow cover display with a feature flag set, and a bottom sheet
 * behavior that blocks drags starting on an answer control. Screen sizes change through
 * setQualifiers plus a configuration change sent to the Application, followed by a telecom idle so
 * the shell reacts. The flag and the qualifiers are process-wide, so the cover display test
 * restores both in finally.
 */
package com.android.incallui.foldscreen.presentation.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.fenlevia.start.TelecomHost;
import com.android.incallui.OplusInCallActivity;
import com.android.incallui.OplusInCallActivityTest;
import com.android.incallui.foldscreen.R;
import com.android.incallui.foldscreen.presentation.inject.ValmeBexUseCaseProvider;
import com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallCardViewModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InCallBottomSheetBehaviorTest {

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
    public void foldCallCardShowsActiveAndHeldCall() throws Exception {
        // One call active and a second held, so the card has a secondary to show.
        telecom.setState(telecom.addCall("5550111", false, null), android.telecom.Call.STATE_ACTIVE);
        telecom.setState(telecom.addCall("5550112", false, null), android.telecom.Call.STATE_HOLDING);

        ValmeBexCallCardViewModel card = new ValmeBexViewModelFactory(ValmeBexUseCaseProvider.INSTANCE)
                .create(ValmeBexCallCardViewModel.class);
        // The observers do nothing; they only make the LiveData active so its derived values are
        // computed and getValue is not null.
        card.getPrimaryCallState().observeForever(x -> { });
        card.getSecondaryInfoVisibility().observeForever(x -> { });
        assertEquals("In call", card.getPrimaryCallState().getValue().getFirst());
        assertTrue(card.getSecondaryInfoVisibility().getValue());
    }

    // The phone's screen takes this configuration (narrow: the kit reads it folded).
    private static void screen(String qualifiers) {
        Application app = RuntimeEnvironment.getApplication();
        RuntimeEnvironment.setQualifiers(qualifiers);
        // Setting qualifiers alone changes only the resources; forwarding the configuration lets
        // the shell's listeners see the new size.
        app.onConfigurationChanged(app.getResources().getConfiguration());
        TelecomHost.idle();
    }

    @Test
    public void flippedCoverDisplayShowsFoldUiWhoseAnswerButtonAnswers() throws Exception {
        // The feature string is read from a system property; finally clears it so later tests run
        // without it.
        System.setProperty("start.features", "oplus.hardware.display.dragonfly");
        try {
            // Open, then flipped shut onto the cover display, when a call comes in.
            screen("w700dp-h900dp");
            screen("w320dp-h470dp");
            String id = telecom.addCall("5550113", true, "Ann");
            OplusInCallActivity activity = Robolectric.buildActivity(OplusInCallActivity.class,
                    OplusInCallActivityTest.startedByShell()).setup().get();
            TelecomHost.idle();
            View sheet = activity.findViewById(R.id.fold_screen_sheet);
            assertTrue(sheet.isShown());
            // The sheet must carry this behavior in its CoordinatorLayout params, and the regular
            // bottom area must be hidden.
            assertTrue(((CoordinatorLayout.LayoutParams) sheet.getLayoutParams()).getBehavior() instanceof InCallBottomSheetBehavior);
            assertFalse(activity.findViewById(R.id.vp_screen_bottom).isShown());
            assertEquals("Ann", ((TextView) activity.findViewById(R.id.primary_call_info_line_one)).getText().toString());

            activity.findViewById(R.id.fold_voice_ans_view).performClick();
            TelecomHost.idle();
            // The answer reaches the host as the first recorded request, with the same 0 argument
            // the other answer paths send.
            assertEquals("answerCall " + id + " 0", telecom.requests.get(0));
        } finally {
            System.clearProperty("start.features");
            // Back to the wide size so later tests in this process start open.
            screen("w700dp-h900dp");
        }
    }

    @Test
    public void dragsStartingOnAnswerButtonsAreBlocked() {
        Application app = RuntimeEnvironment.getApplication();
        // Built by hand without an activity: a 100x100 decline view at the top-left and a
        // 1000x1000 sheet, laid out in a 1000x2000 parent.
        CoordinatorLayout parent = new CoordinatorLayout(app);
        View decline = new View(app);
        decline.setId(R.id.fold_btn_decline_view);
        parent.addView(decline, new CoordinatorLayout.LayoutParams(100, 100));
        FrameLayout sheet = new FrameLayout(app);
        InCallBottomSheetBehavior<FrameLayout> behavior =
                new InCallBottomSheetBehavior<>(app, Robolectric.buildAttributeSet().build());
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(1000, 1000);
        params.setBehavior(behavior);
        parent.addView(sheet, params);
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1000, 2000);

        // A down at (50, 50) falls inside the decline view, so the behavior turns dragging off.
        behavior.onInterceptTouchEvent(parent, sheet, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertFalse(behavior.isDraggable());
        // A move within the same gesture does not turn it back on.
        behavior.onInterceptTouchEvent(parent, sheet, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 60, 0));
        assertFalse(behavior.isDraggable());
        // A fresh down at (500, 1500) is outside the decline view, so dragging is allowed again:
        // each down decides anew.
        behavior.onInterceptTouchEvent(parent, sheet, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        assertTrue(behavior.isDraggable());
    }
}
