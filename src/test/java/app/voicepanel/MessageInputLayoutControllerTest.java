/*
 * Drives a hold-to-talk gesture on the conversation screen's voice button from press to stored
 * message. A Robolectric microphone source paces reads, the press starts the recorder and shows
 * the panel, and the release stops both and sends the clip. The test then waits for the outgoing
 * row in the messages provider and checks its columns. The teardown undoes process-wide state left
 * behind: the open conversation, the audio source and the file provider's cached roots.
 */
package app.voicepanel;

import static app.fenlevia.network.MessageSenderTest.openConversation;
import static com.oplus.fenlevia.conversation.ui.ConversationListFragmentTest.receiveText;
import static com.oplus.fenlevia.conversation.ui.ConversationListFragmentTest.telecomSupportsMessaging;
import static com.oplus.fenlevia.conversation.ui.ConversationListFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import app.conversation.ui.MessageListFragment;
import app.fenlevia.network.MessageSenderTest;
import app.fenlevia.network.ObnoNixUris;
import app.voice.VoiceRecorder;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MessageInputLayoutControllerTest {

    @After
    public void close() throws Exception {
        MessageSenderTest.closeConversation();
        // The audio source is held statically by the shadow, so leaving it set would feed this
        // fake microphone to later tests in the same process.
        ShadowAudioRecord.clearSource();
        // Sending hands the clip on through the file provider, whose roots outlive this test.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // getDeclaredField also returns non-public fields, so access is switched on before
        // reading; get(null) reads it as a static field, and the map is cleared in place rather
        // than replaced.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    private static void touch(View view, int action, long downTime) {
        // Every event lands at (10, 10) with meta state 0. The shared downTime ties an up to the
        // down it ends, and the event time is the current uptime, so the gap between them is the
        // hold length the controller sees.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    @Test
    public void holdToTalkRecordsAndSendsAVoiceMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        telecomSupportsMessaging();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The microphone hands over 20 ms of silence a read, as a real one paces it.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // Restoring the interrupt flag keeps a stop request visible to whatever loop
                    // calls this read.
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        long id = receiveText("r1", "Peer", "hello", System.currentTimeMillis() - 60_000, false);
        MessageListFragment fragment = openConversation(id, "r1");
        View voiceButton = fragment.binding.headerBinding.voiceButton;
        VoiceRecorderPanelController panel = fragment.getInputPanelController().voiceRecorderPanel;

        long down = SystemClock.uptimeMillis();
        touch(voiceButton, MotionEvent.ACTION_DOWN, down);
        // Runs up to 250 ms of main-looper time so work posted by the down event has run before
        // the panel and recorder are checked.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertTrue(panel.show);
        assertTrue(VoiceRecorder.getInstance().recording);
        // Reads are paced by wall-clock time, not looper time, so the test really sleeps (about
        // ten reads at 20 ms) before idling the looper for what the recorder posted.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);

        // The up reuses the down's downTime so it ends the same gesture rather than starting a new
        // one.
        touch(voiceButton, MotionEvent.ACTION_UP, down);
        assertFalse(panel.recording);
        assertFalse(VoiceRecorder.getInstance().recording);
        String[] args = {String.valueOf(id)};
        // No peer in range: the chain answers the send as failed with that reason.
        waitFor(() -> count(app, args) == 1);
        // content holds a URI string, so it is parsed and its path checked on disk: a length above
        // zero proves the recorded file was written, not just referenced.
        try (Cursor c = app.getContentResolver().query(ObnoNixUris.MessagesUris.MESSAGES_URI,
                new String[] {"source", "content", "result_code"}, "conversation_id=? AND type=3", args, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(0, c.getInt(0));
            assertEquals(-4, c.getInt(2));
            assertTrue(new java.io.File(android.net.Uri.parse(c.getString(1)).getPath()).length() > 0);
        }
    }

    /**
     * Counts this conversation's type 3 rows in state -1, the condition the wait above treats as
     * the send being done; try-with-resources closes the cursor on return.
     */
    private static int count(Application app, String[] args) {
        try (Cursor c = app.getContentResolver().query(ObnoNixUris.MessagesUris.MESSAGES_URI,
                new String[] {"_id"}, "conversation_id=? AND type=3 AND state=-1", args, null)) {
            return c.getCount();
        }
    }
}
