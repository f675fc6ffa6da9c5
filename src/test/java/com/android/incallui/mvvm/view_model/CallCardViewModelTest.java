package com.android.incallui.mvvm.view_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.android.incallui.Call;
import com.android.incallui.CallList;
import com.android.incallui.OplusInCallActivity;
import com.android.incallui.R;
import com.android.incallui.clean.presentation.inject.CommonUseCaseProvider;
import com.android.incallui.oplus.widgets.ScaleImageView;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallCardViewModelTest {

    @After
    public void endCalls() {
        for (Call call : CallList.getInstance().getCalls()) {
            CallList.getInstance().onDisconnect(call);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void activeCallShowsOnCardAndDialpadAndEndButtonHangsUp() {
        Call call = new Call("9", "5550109");
        call.setState(Call.State.ACTIVE);
        call.setConnectionLabel("SIM 1");
        CallList.getInstance().onCallAdded(call);
        OplusInCallActivity activity = Robolectric.buildActivity(OplusInCallActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView state = activity.findViewById(R.id.call_card_primary_call_state_connection_label);
        assertEquals("In call SIM 1", state.getText().toString());
        assertTrue(new DialpadViewModel().getEnableDtmfDialpad().getValue());

        ArrayList<View> end = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(end, activity.getString(R.string.incall_end_call),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        end.removeIf(v -> !(v instanceof ScaleImageView));
        end.get(0).performClick();
        assertEquals(Call.State.DISCONNECTING, call.getState());
        assertTrue(CommonUseCaseProvider.INSTANCE.getCallUseCases().isDisconnecting().getValue());
    }
}
