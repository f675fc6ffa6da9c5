/*
 * Sends the two broadcasts the call receiver handles, the notice update and the missed call, and
 * checks which notifications appear in the shadow NotificationManager. missedCall first writes the
 * call's row into the network-less call log, then builds the extra bundle naming it. await sends
 * the broadcast and polls for a notification under a given id. SMS support is reset at the start
 * of each test and after it, since it is held outside this class.
 */
package com.oplus.fenlevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import app.fenlevia.network.ObnoNixUris;
import app.fenlevia.util.ObnoNixPrefs;
import com.oplus.fenlevia.database.ObnoNixCallLogProviderTest;
import com.oplus.fenlevia.utils.NotificationUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallReceiverTest {

    @After
    public void forgetSmsSupport() throws Exception {
        ObnoNixCallLogProviderTest.resetSmsSupport();
    }

    private static Notification await(Application app, String action, Bundle info, int id) throws Exception {
        Intent intent = new Intent(action);
        if (info != null) {
            intent.putExtra("extra_missed_call_info", info);
        }
        app.sendBroadcast(intent);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Up to 200 rounds: idle the main looper, where the receiver runs, look for the
        // notification, then sleep 10 ms for work on other threads; about 2 seconds before giving
        // up.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Notification n = shadowOf(nm).getNotification(id);
            if (n != null) {
                return n;
            }
            Thread.sleep(10);
        }
        // A null after the full wait is how the negative checks see that nothing was posted.
        return null;
    }

    private static Bundle missedCall(Application app, String number, String deviceId, int read) {
        ContentValues call = new ContentValues();
        call.put("number", number);
        call.put("device_id", deviceId);
        // Call type 3 with the read flag as passed; the second test relies on read flag 1 giving
        // no notification.
        call.put("callLogType", "3");
        call.put("call_log_read", read);
        // The row is stored before the broadcast is sent, so it is already present when the
        // receiver handles the broadcast.
        app.getContentResolver().insert(Uri.withAppendedPath(ObnoNixUris.BASE_URI, "network_less_calls"), call);
        Bundle info = new Bundle();
        info.putString("call_number", number);
        info.putString("device_name", "Peer");
        info.putString("call_device_id", deviceId);
        return info;
    }

    @Test
    public void noticeUpdateAndMissedCallBroadcastsPostNotifications() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ObnoNixCallLogProviderTest.resetSmsSupport();
        ObnoNixPrefs.INSTANCE.putBoolean(app, "user_notice_new", true);
        // With user_notice_new set, the update broadcast posts notification 11 with one action.
        Notification notice = await(app, "oplus_intent_beacon_link_user_notice_update", null, 11);
        assertNotNull(notice);
        assertEquals(1, notice.actions.length);

        Bundle info = missedCall(app, "5550100", "dev@1a2b", 0);
        // A call with a number is keyed by getNotificationIdByNumber; the calls without a number
        // below are keyed by device.
        Notification missed = await(app, "oplus_intent_beacon_link_missed_call", info,
                NotificationUtils.getNotificationIdByNumber("5550100"));
        assertNotNull(missed);
        // Tapping the notification opens the settings screen through its action.
        assertEquals("oplus.intent.action.Beacon_Link_SETTINGS",
                shadowOf(missed.contentIntent).getSavedIntent().getAction());
    }

    @Test
    public void nothingIsPostedForAgreedNoticeReadMissedCallsOrWithSms() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ObnoNixCallLogProviderTest.resetSmsSupport();
        ObnoNixPrefs.INSTANCE.putBoolean(app, "user_notice_new", true);
        // user_notice_v2 is set as well, and with both flags set no notice is posted.
        ObnoNixPrefs.INSTANCE.putBoolean(app, "user_notice_v2", true);
        assertNull(await(app, "oplus_intent_beacon_link_user_notice_update", null, 11));

        // Empty number and read flag 1, so the notification is looked up by device and must be
        // absent.
        Bundle info = missedCall(app, "", "dev@3c4d", 1);
        assertNull(await(app, "oplus_intent_beacon_link_missed_call", info,
                NotificationUtils.getNotificationIdByDevice("dev@3c4d")));

        // With network-less SMS the call record's own notification stands for the missed call.
        ObnoNixCallLogProviderTest.enableSms(app);
        info = missedCall(app, "", "dev@5e6f", 0);
        assertNull(await(app, "oplus_intent_beacon_link_missed_call", info,
                NotificationUtils.getNotificationIdByDevice("dev@5e6f")));
    }
}
