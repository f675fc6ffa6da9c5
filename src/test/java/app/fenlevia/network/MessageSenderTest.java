/*
 * Drives MessageSender against the app's provider and checks both the callbacks it makes and the
 * row it stores. It also holds helpers that other test classes reuse to open and close the
 * conversation screen, lay out its list and place a peer in range. The screen controller, the
 * near-device list, JobTestEnv's device list and the switch are all process-wide. Each test
 * therefore ends in peerGoneSwitchOff, which closes the screen before resetting the rest.
 */
package app.fenlevia.network;

import static com.oplus.fenlevia.conversation.ui.ConversationListFragmentTest.receiveText;
import static com.oplus.fenlevia.conversation.ui.ConversationListFragmentTest.telecomSupportsMessaging;
import static com.oplus.fenlevia.conversation.ui.ConversationListFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import app.conversation.ContactInfo2;
import app.conversation.DeviceInfo;
import app.conversation.Message2;
import app.conversation.ui.MessageListFragment;
import app.devicecache.SendersCache;
import app.message.model.TextMessage;
import com.oplus.evolution.NetworklessDevice;
import com.oplus.fenlevia.R;
import com.oplus.fenlevia.conversation.ui.MessageActivity;
import com.oplus.fenlevia.imp.OplusObnoNixManager;
import com.oplus.fenlevia.view.JobTestEnv;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MessageSenderTest {

    /**
     * Static so that the helpers used from other test classes share one screen; null when none is
     * open.
     */
    public static ActivityController<MessageActivity> screen;

    /** Opens the conversation screen as a row of the list opens it. */
    public static MessageListFragment openConversation(long conversationId, String deviceId) {
        Application app = RuntimeEnvironment.getApplication();
        screen = Robolectric.buildActivity(MessageActivity.class,
                MessageActivity.IntentFactory.INSTANCE.createIntent(app, conversationId, deviceId, 0L, "Peer", deviceId + "-real"));
        MessageActivity activity = screen.setup().get();
        MessageListFragment fragment = (MessageListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Rows must be present before callers ask the list for a view holder.
        waitFor(() -> fragment.adapter.getItemCount() > 0);
        // Signed out: the screen settles on its state tip (and turns the switch off) first.
        waitFor(() -> fragment.getConversationViewModel().getStateRef().getValue() != null);
        return fragment;
    }

    /** Closes the screen, so its observers of the process-wide switch and scan state go too. */
    public static void closeConversation() {
        // Does nothing when no screen was opened or it is already destroyed, so calling it twice
        // is harmless.
        if (screen != null && !screen.get().isDestroyed()) {
            Lifecycle.State state = screen.get().getLifecycle().getCurrentState();
            // Pause and stop run only from states at or past the ones they leave, so the
            // controller steps down through the lifecycle in order before destroy.
            if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                screen.pause();
            }
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                screen.stop();
            }
            screen.destroy();
        }
        // Cleared in every case, so a later call does nothing.
        screen = null;
    }

    /** The row at an adapter position, once the list is laid out on a phone-sized screen. */
    public static View row(MessageListFragment fragment, int position) {
        RecyclerView list = fragment.binding.conversationList;
        // A RecyclerView makes view holders only on layout; without this exact 1080 by 2000 pass,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null when the position has no laid-out row, for instance one that lies below the 2000
        // pixels.
        return holder == null ? null : holder.itemView;
    }

    /** The peer as the last scan found it, in range of the radio. */
    public static void peerNearby(String deviceId) {
        // Two lists are filled: the near-device list the app observes, and JobTestEnv's device
        // list, which afterwards holds only this peer.
        app.userinfo2.DeviceInfo peer = new app.userinfo2.DeviceInfo();
        peer.setDeviceId(deviceId);
        peer.setNickName("Peer");
        app.obnonix.ObnoNixData.INSTANCE.getNearDevices().setValue(Collections.singletonList(peer));
        NetworklessDevice inRange = new NetworklessDevice();
        inRange.devicetflag = deviceId;
        inRange.nickName = "Peer";
        JobTestEnv.devices().clear();
        JobTestEnv.devices().add(inRange);
    }

    /** The scan results and the switch are process-wide: put them back as the next test expects. */
    public static void peerGoneSwitchOff() {
        // The screen closes first, so its observers do not react to the resets below.
        closeConversation();
        app.obnonix.ObnoNixData.INSTANCE.getNearDevices().setValue(null);
        JobTestEnv.devices().clear();
        OplusObnoNixManager.Companion.getInstance().setObnoNixEnable(false);
    }

    @After
    public void restore() {
        peerGoneSwitchOff();
    }

    /** The send callbacks in the order they come, as "name:value". */
    static final class Recorder implements MessageSender.SendCallback {
        /**
         * Synchronized so the test thread can read the list in waitFor while callbacks add to it.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<>());

        @Override public void onDelivered(long id) { calls.add("delivered"); }
        @Override public void onRead(long id) { calls.add("read"); }
        @Override public void onProgress(long id, long conversationId) { calls.add("progress"); }
        @Override public void onMessageInfo(long id, long senderId, String number, String deviceId, String realDeviceId) { calls.add("info:" + deviceId); }
        @Override public void onStatusChanged(int status, long id) { calls.add("status:" + status); }
        /**
         * Device events are not recorded, so they never appear in the asserted lists.
         */
        @Override public void onDeviceEvent(int eventType, String deviceId) { }
    }

    /**
     * Returns the stored row's state and result code for the message with this text, after
     * asserting type 1 and source 0. The query matches on content and reads only the first row, so
     * each text should be unique in the provider.
     */
    private static int[] send(long conversationId, String deviceId, String text, Recorder recorder) {
        Application app = RuntimeEnvironment.getApplication();
        // Type 1 gives a TextMessage in the given conversation; the peer's real id uses the same
        // "-real" suffix that openConversation gives the screen.
        TextMessage message = (TextMessage) MessageSender.createMessage(1, conversationId);
        message.setContent(text);
        DeviceInfo peer = new DeviceInfo();
        peer.setDeviceId(deviceId);
        peer.setBrRealDeviceId(deviceId + "-real");
        ContactInfo2 sender = SendersCache.unknownSender;
        MessageSender.sendMessage(app, recorder, message, peer, sender);
        // Either outcome ends the wait: the info callback on success, or any status callback on
        // failure.
        waitFor(() -> recorder.calls.contains("info:" + deviceId) || recorder.calls.stream().anyMatch(c -> c.startsWith("status:")));
        try (Cursor c = app.getContentResolver().query(ObnoNixUris.MessagesUris.MESSAGES_URI,
                new String[] {"state", "result_code", "type", "source"}, "content=?", new String[] {text}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(2));
            assertEquals(0, c.getInt(3));
            return new int[] {c.getInt(0), c.getInt(1)};
        }
    }

    @Test
    public void textGoesThroughTheChainToTheServiceAndIsStoredSent() {
        telecomSupportsMessaging();
        OplusObnoNixManager.Companion.getInstance().setObnoNixEnable(true);
        // The returned id is the conversation the reply goes into.
        long id = receiveText("s1", "Peer", "hello", System.currentTimeMillis() - 60_000, false);
        peerNearby("s1");
        Recorder recorder = new Recorder();
        // Stored as sending; the screen's callback marks it sent on the service's answer.
        assertEquals(1, send(id, "s1", "hi there", recorder)[0]);
        // The exact order is checked, and no status callback comes on success.
        assertEquals(Arrays.asList("delivered", "progress", "info:s1"), recorder.calls);
    }

    @Test
    public void outOfRangeOrSwitchedOffFailsWithItsReason() {
        telecomSupportsMessaging();
        long id = receiveText("s2", "Peer", "hello", System.currentTimeMillis() - 60_000, false);
        OplusObnoNixManager.Companion.getInstance().setObnoNixEnable(true);
        // Only "elsewhere" is in range, so sending to s2 fails with status -4.
        peerNearby("elsewhere");
        Recorder away = new Recorder();
        send(id, "s2", "nobody hears", away);
        assertEquals(Arrays.asList("delivered", "status:-4"), away.calls);

        peerNearby("s2");
        // Now the peer is in range but the switch is off, which ends in -10; only the last
        // callback is checked.
        OplusObnoNixManager.Companion.getInstance().setObnoNixEnable(false);
        Recorder off = new Recorder();
        send(id, "s2", "switch is off", off);
        assertEquals("status:-10", off.calls.get(off.calls.size() - 1));
    }
}
