/*
 * Tests two actions on a message notification, end to end through the app's content provider. A
 * received message raises a notification; sending one of its actions must remove the notification.
 * For the second message, the delete action's intent opens the confirm dialog activity, and
 * confirming removes only that message. The static helpers shared with ObnoNixCallLogProviderTest
 * enable SMS, deliver messages and wait for notifications, and the @After hook resets the SMS
 * support they turned on.
 */
package app.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import app.fenlevia.network.ObnoNixUris;
import com.oplus.fenlevia.conversation.ui.dialog.DeleteConfirmDialogActivity;
import com.oplus.fenlevia.database.ObnoNixCallLogProviderTest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    @After
    public void forgetSmsSupport() throws Exception {
        // SMS support is switched on inside the test, so it is reset after each one to keep other
        // tests from inheriting it.
        ObnoNixCallLogProviderTest.resetSmsSupport();
    }

    /**
     * Returns the received message's ids: index 0 is used as the message _id and index 1 as the
     * conversation id, which is also the notification's id under NL_NOTIFICATION_TAG_V2.
     */
    private static long[] receive(Application app, String deviceId) throws Exception {
        Bundle text = ObnoNixCallLogProviderTest.incoming(1, deviceId);
        text.putString("content", "hi");
        app.getContentResolver().call(ObnoNixUris.BASE_URI, "notifyMessageReceived", null, text);
        return ObnoNixCallLogProviderTest.lastMessageAfterReceive(app);
    }

    /**
     * Counts message rows matching a where clause with a single ? bound to id.
     */
    private static int count(Application app, String where, long id) {
        try (Cursor c = app.getContentResolver().query(ObnoNixUris.MessagesUris.MESSAGES_URI, null, where,
                new String[] {String.valueOf(id)}, null)) {
            return c.getCount();
        }
    }

    @Test
    public void markReadAndDeleteActionsOfMessageNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ObnoNixCallLogProviderTest.enableSms(app);
        NotificationManager nm = app.getSystemService(NotificationManager.class);

        long[] first = receive(app, "dev-r1");
        Notification n = ObnoNixCallLogProviderTest.awaitNotification(app, first[1]);
        // Sends the third action's pending intent; its work may finish off the main thread, hence
        // the polling below.
        n.actions[2].actionIntent.send();
        // Polls up to 200 times with a 10 ms pause, about two seconds, idling the main looper
        // until the notification is gone.
        for (int i = 0; i < 200 && shadowOf(nm).getNotification(NotificationHandler.NL_NOTIFICATION_TAG_V2, (int) first[1]) != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(shadowOf(nm).getNotification(NotificationHandler.NL_NOTIFICATION_TAG_V2, (int) first[1]));
        // After the action, no message of the first conversation has read set to 1.
        assertEquals(0, count(app, "read=1 AND conversation_id=?", first[1]));

        long[] second = receive(app, "dev-r2");
        n = ObnoNixCallLogProviderTest.awaitNotification(app, second[1]);
        // Takes the intent wrapped inside the delete action's pending intent so the activity can
        // be built from it directly.
        Intent delete = shadowOf(n.actions[1].actionIntent).getSavedIntent();
        DeleteConfirmDialogActivity activity =
                Robolectric.buildActivity(DeleteConfirmDialogActivity.class, delete).setup().get();
        // Setting up the confirm activity alone already removes the second message's notification.
        assertNull(shadowOf(nm).getNotification(NotificationHandler.NL_NOTIFICATION_TAG_V2, (int) second[1]));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Confirms with the neutral button; afterwards only the second message is deleted, the
        // first stays, and the activity finishes.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count(app, "_id=?", second[0]));
        assertEquals(1, count(app, "_id=?", first[0]));
        assertTrue(activity.isFinishing());
    }
}
