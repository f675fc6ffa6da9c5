/*
 * Robolectric test of dialing from a conversation. A text from a peer creates the conversation,
 * the peer is marked nearby, and the dial menu item starts a call through the fragment's
 * VoiceCallHelper. The helper shows a connecting dialog, closes it when the call ends, then shows
 * a result dialog with the failure reason.
 */
package com.oplus.fenlevia.utils;

import static app.fenlevia.network.MessageSenderTest.openConversation;
import static app.fenlevia.network.MessageSenderTest.peerNearby;
import static com.oplus.fenlevia.conversation.ui.ConversationListFragmentTest.receiveText;
import static com.oplus.fenlevia.conversation.ui.ConversationListFragmentTest.telecomSupportsMessaging;
import static com.oplus.fenlevia.conversation.ui.ConversationListFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import app.conversation.ui.MessageListFragment;
import com.oplus.fenlevia.R;
import app.fenlevia.network.MessageSenderTest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VoiceCallHelperTest {

    /**
     * Marking the peer nearby is shared test state; switching it off after each test keeps it from
     * reaching other tests.
     */
    @After
    public void restore() {
        MessageSenderTest.peerGoneSwitchOff();
    }

    @Test
    public void dialFromConversationShowsConnectingThenTheServiceResult() {
        telecomSupportsMessaging();
        long id = receiveText("c1", "Peer", "hello", System.currentTimeMillis() - 60_000, false);
        peerNearby("c1");
        MessageListFragment fragment = openConversation(id, "c1");
        // The dial click is made only once the view model holds the peer's device information.
        waitFor(() -> fragment.getConversationViewModel().getDeviceInfo() != null);

        assertTrue(fragment.onMenuItemClick(fragment.binding.toolbarBinding.toolbar.getMenu().findItem(R.id.menu_dial)));
        VoiceCallHelper helper = fragment.getDeviceConnectionObserver();
        // The connecting dialog is captured right after the click, before the call ends and the
        // dialog closes.
        Dialog connecting = helper.connectingDialog;
        assertNotNull(connecting);
        // No peer answers the stand-in radio: the call ends with reason 6, "other failure".
        waitFor(() -> !connecting.isShowing());
        assertFalse(connecting.isShowing());
        // The latest dialog is now the result dialog, and its message must be the "other failure"
        // string.
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals(fragment.getString(R.string.nl_call_failed_other),
                ((TextView) result.findViewById(android.R.id.message)).getText().toString());
    }
}
