package com.android.incallui.oplus.answerview.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.view.accessibility.AccessibilityManager;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import com.android.incallui.Call;
import com.android.incallui.CallList;
import com.android.incallui.OplusInCallApp;
import com.android.incallui.oplus.answerview.protocol.AnswerDialogBtnBehavior;
import com.android.incallui.oplus.answerview.protocol.VoiceAnswerBtnBehavior;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnswerMethodFactoryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void endCalls() {
        for (Call call : CallList.getInstance().getCalls()) {
            CallList.getInstance().onDisconnect(call);
        }
    }

    @Test
    public void talkBackThenRideModeElseFlingUp() {
        assertEquals(FlingUpAnswerMethod.class, AnswerMethodFactory.INSTANCE.getNextAnswerMethod());
        Settings.System.putInt(app.getContentResolver(), "ride_mode_state", 1);
        assertEquals(RideModeAnswerMethod.class, AnswerMethodFactory.INSTANCE.getNextAnswerMethod());
        AccessibilityManager accessibility = app.getSystemService(AccessibilityManager.class);
        shadowOf(accessibility).setEnabled(true);
        shadowOf(accessibility).setTouchExplorationEnabled(true);
        assertEquals(StaticAnswerMethod.class, AnswerMethodFactory.INSTANCE.getNextAnswerMethod());
    }

    @Test
    public void controlsAnswerAndDeclineWithMessage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Call call = new Call("7", "5550107");
        call.setState(Call.State.INCOMING);
        CallList.getInstance().onCallAdded(call);
        AnswerMethod holder = new FlingUpAnswerMethod();

        ShadowLog.clear();
        VoiceAnswerBtnBehavior.VOICE_ANSWER_IN_VOICE_MODE.performUserAction(activity, holder, 0);
        assertTrue(ShadowLog.getLogsForTag("InCall_CallRepository").get(0).msg.contains("answerCall videoState=0"));

        AnswerDialogBtnBehavior.DECLINE_WITH_MESSAGE.performUserAction(activity, holder, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = (String) dialog.getListView().getAdapter().getItem(0);
        shadowOf(dialog.getListView()).performItemClick(0);
        // The shell keeps the process's first Application (FenleViaApp.instance), as on a device.
        var sent = shadowOf(OplusInCallApp.getAppContext().getSystemService(SmsManager.class)).getLastSentTextMessageParams();
        assertEquals("5550107", sent.getDestinationAddress());
        assertEquals(message, sent.getText());
    }
}
