/*
 * Stores a two-second voice clip as a received message, opens its conversation and taps the voice
 * row twice: the first tap must start playback and the second must stop it. The list adapter and
 * the fragment's player change at once on the click. The process-wide AudioPlayManager does its
 * work on its own handler thread, so it only shows the change after that thread's looper is idled.
 * The conversation screen comes from MessageSenderTest's shared helpers and is closed after each
 * test.
 */
package app.audio;

import static app.fenlevia.network.MessageSenderTest.openConversation;
import static app.fenlevia.network.MessageSenderTest.row;
import static com.oplus.fenlevia.conversation.ui.ConversationListFragmentTest.telecomSupportsMessaging;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import app.conversation.ContactInfo2;
import app.conversation.DeviceInfo;
import app.conversation.diff.MessageListAdapter;
import app.conversation.ui.MessageListFragment;
import app.db.DbUtils;
import app.fenlevia.network.MessageSenderTest;
import app.message.binding.VoiceItemBinding;
import app.message.model.AudioMessage;
import app.voice.AudioPlayManager;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    @After
    public void close() {
        MessageSenderTest.closeConversation();
    }

    private static void idlePlayer() {
        // Runs what the taps queued on the player's handler thread; without it, isPlaying and
        // playingFile still hold their earlier values.
        shadowOf(AudioPlayManager.getInstance().handlerThread.getLooper()).idle();
    }

    @Test
    public void tapOnReceivedVoicePlaysItAndTapAgainStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        telecomSupportsMessaging();
        // A clip as the recorder stores it: [length][frame] records of 20 ms each.
        File clip = new File(app.getCacheDir(), "voice.amr");
        // 100 records, each a 4-byte length and 320 bytes, at 20 ms each give 100 × 20 ms = 2000
        // ms, which matches the 2 given to the AudioMessage below.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(clip))) {
            for (int i = 0; i < 100; i++) {
                out.writeInt(320);
                out.write(new byte[320]);
            }
        }
        AudioMessage voice = new AudioMessage(Uri.fromFile(clip).toString(), 2);
        voice.setSource(1);
        voice.setRead(0);
        voice.setTimestamp(System.currentTimeMillis() - 60_000);
        ContactInfo2 sender = new ContactInfo2();
        sender.setNumber("555777");
        // The insert must succeed, because the conversation id read from the message next is what
        // opens the screen.
        assertTrue(DbUtils.INSTANCE.insertMessage1V1(app, voice, new DeviceInfo(0, "v1", "Peer", null, 0, "v1-real"), sender, null));
        MessageListFragment fragment = openConversation(voice.getConversationId(), "v1");

        // Lays the list out so that row 0 has a view holder whose binding can be clicked.
        row(fragment, 0);
        VoiceItemBinding binding = (VoiceItemBinding) ((MessageListAdapter.MessageViewHolder)
                fragment.binding.conversationList.findViewHolderForAdapterPosition(0)).getBinding();
        binding.container.performClick();
        // The adapter's playing id and the fragment's player are checked before any idling, so
        // they must change within the click itself.
        assertEquals(Long.valueOf(voice.getId()), fragment.adapter.getPlayingAudioMessageId());
        assertTrue(fragment.getAudioPlayer().isPlaying());
        idlePlayer();
        AudioPlayManager manager = AudioPlayManager.getInstance();
        assertTrue(manager.isPlaying);
        assertEquals(clip, manager.playingFile);

        // A second tap on the same row stops it; after idling, the adapter, the player and the
        // manager all report nothing playing.
        binding.container.performClick();
        idlePlayer();
        assertNull(fragment.adapter.getPlayingAudioMessageId());
        assertFalse(fragment.getAudioPlayer().isPlaying());
        assertFalse(manager.isPlaying);
    }
}
