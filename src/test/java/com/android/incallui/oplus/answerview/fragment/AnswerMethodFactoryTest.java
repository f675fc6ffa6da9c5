package com.android.incallui.oplus.answerview.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.android.incallui.Call;
import com.android.incallui.CallList;
import com.android.incallui.R;
import com.android.store_incallui.InCallUIAppUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AnswerMethodFactoryTest {

    private FragmentManager fm;

    @Before
    public void startWithIncomingCall() {
        Application app = RuntimeEnvironment.getApplication();
        InCallUIAppUtil.attachBaseContext(app.getBaseContext());
        InCallUIAppUtil.onCreate(app);
        Call call = new Call("7", "5550107");
        call.setState(Call.State.INCOMING);
        CallList.getInstance().onCallAdded(call);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.answer_method_container);
        activity.setContentView(container);
        fm = activity.getSupportFragmentManager();
    }

    @After
    public void endCalls() {
        for (Call call : CallList.getInstance().getCalls()) {
            CallList.getInstance().onDisconnect(call);
        }
    }

    private AnswerMethod show() {
        AnswerMethodFactory.INSTANCE.showAnswerMethod(fm);
        fm.executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return (AnswerMethod) fm.findFragmentById(R.id.answer_method_container);
    }

    @Test
    public void flingUpAnswersAndDeclinesWithMessage() {
        AnswerMethod method = show();
        assertTrue(method instanceof FlingUpAnswerMethod);

        ShadowLog.clear();
        ((ViewGroup) method.requireView().findViewById(R.id.voice_ans_container)).getChildAt(1).performClick();
        assertTrue(ShadowLog.getLogsForTag("InCall_CallRepository").get(0).msg.contains("answerCall videoState=0"));

        method.requireView().findViewById(R.id.dialog_decline_view).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = (String) dialog.getListView().getAdapter().getItem(0);
        dialog.getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        var sent = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SmsManager.class)).getLastSentTextMessageParams();
        assertEquals("5550107", sent.getDestinationAddress());
        assertEquals(message, sent.getText());
    }

    @Test
    public void talkBackGivesStaticAndRideModeGivesRideMode() {
        AccessibilityManager accessibility = RuntimeEnvironment.getApplication().getSystemService(AccessibilityManager.class);
        shadowOf(accessibility).setEnabled(true);
        shadowOf(accessibility).setTouchExplorationEnabled(true);
        assertTrue(show() instanceof StaticAnswerMethod);
        AnswerMethodFactory.INSTANCE.removeAnswerMethod(fm);
        fm.executePendingTransactions();
        assertNull(fm.findFragmentById(R.id.answer_method_container));

        shadowOf(accessibility).setTouchExplorationEnabled(false);
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "ride_mode_state", 1);
        assertTrue(show() instanceof RideModeAnswerMethod);
    }
}
