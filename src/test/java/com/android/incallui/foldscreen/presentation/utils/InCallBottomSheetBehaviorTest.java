package com.android.incallui.foldscreen.presentation.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.android.incallui.Call;
import com.android.incallui.CallList;
import com.android.incallui.foldscreen.R;
import com.android.incallui.foldscreen.presentation.inject.ValmeBexUseCaseProvider;
import com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallCardViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InCallBottomSheetBehaviorTest {

    @After
    public void endCalls() {
        for (Call call : CallList.getInstance().getCalls()) {
            CallList.getInstance().onDisconnect(call);
        }
    }

    @Test
    public void foldCallCardShowsActiveAndHeldCall() {
        Call active = new Call("11", "5550111");
        active.setState(Call.State.ACTIVE);
        CallList.getInstance().onCallAdded(active);
        Call held = new Call("12", "5550112");
        held.setState(Call.State.ONHOLD);
        CallList.getInstance().onCallAdded(held);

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
