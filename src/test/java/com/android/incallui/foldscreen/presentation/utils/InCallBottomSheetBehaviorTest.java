package com.android.incallui.foldscreen.presentation.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.fenlevia.start.TelecomHost;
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
        telecom.setState(telecom.addCall("5550111", false, null), android.telecom.Call.STATE_ACTIVE);
        telecom.setState(telecom.addCall("5550112", false, null), android.telecom.Call.STATE_HOLDING);

        ValmeBexCallCardViewModel card = new ValmeBexViewModelFactory(ValmeBexUseCaseProvider.INSTANCE)
                .create(ValmeBexCallCardViewModel.class);
        card.getPrimaryCallState().observeForever(x -> { });
        card.getSecondaryInfoVisibility().observeForever(x -> { });
        assertEquals("In call", card.getPrimaryCallState().getValue().getFirst());
        assertTrue(card.getSecondaryInfoVisibility().getValue());
    }

    @Test
    public void dragsStartingOnAnswerButtonsAreBlocked() {
        Application app = RuntimeEnvironment.getApplication();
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

        behavior.onInterceptTouchEvent(parent, sheet, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertFalse(behavior.isDraggable());
        behavior.onInterceptTouchEvent(parent, sheet, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 60, 0));
        assertFalse(behavior.isDraggable());
        behavior.onInterceptTouchEvent(parent, sheet, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        assertTrue(behavior.isDraggable());
    }
}
