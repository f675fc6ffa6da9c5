package com.android.incallui.mvvm.view_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.android.incallui.Call;
import com.android.incallui.CallList;
import com.android.incallui.clean.presentation.inject.CommonUseCaseProvider;
import com.android.incallui.mvvm.command_model.ActionButtonCommandModel;
import com.android.store_incallui.InCallUIAppUtil;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallCardViewModelTest {

    @After
    public void endCalls() {
        for (Call call : CallList.getInstance().getCalls()) {
            CallList.getInstance().onDisconnect(call);
        }
    }

    @Test
    public void activeCallShowsOnCardAndDialpadAndEndButtonHangsUp() {
        Application app = RuntimeEnvironment.getApplication();
        InCallUIAppUtil.attachBaseContext(app.getBaseContext());
        InCallUIAppUtil.onCreate(app);
        Call call = new Call("9", "5550109");
        call.setState(Call.State.ACTIVE);
        call.setConnectionLabel("SIM 1");
        CallList.getInstance().onCallAdded(call);

        CallCardViewModel card = new CallCardViewModel();
        card.getMCallStateLabel().observeForever(x -> { });
        assertEquals("In call SIM 1", card.getMCallStateLabel().getValue().getFirst());
        assertTrue(new DialpadViewModel().getEnableDtmfDialpad().getValue());

        new ActionButtonCommandModel().getHandUpCall().invoke();
        assertEquals(Call.State.DISCONNECTING, call.getState());
        assertTrue(CommonUseCaseProvider.INSTANCE.getCallUseCases().isDisconnecting().getValue());
    }
}
