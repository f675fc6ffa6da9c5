/*
 * Robolectric tests of the conversation screen. Each test feeds in incoming texts, opens one
 * conversation with openConversation, then checks the MessageListFragment's views, view model
 * state and stored rows. The screen controller in MessageSenderTest.screen is shared by the
 * helpers and the tests.
 */
package com.oplus.fenlevia.conversation.ui;

import static app.fenlevia.network.MessageSenderTest.openConversation;
import static app.fenlevia.network.MessageSenderTest.row;
import static com.oplus.fenlevia.conversation.ui.ConversationListFragmentTest.receiveText;
import static com.oplus.fenlevia.conversation.ui.ConversationListFragmentTest.telecomSupportsMessaging;
import static com.oplus.fenlevia.conversation.ui.ConversationListFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentUris;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.conversation.ConversationState;
import app.conversation.ui.MessageListFragment;
import app.fenlevia.network.MessageSenderTest;
import app.fenlevia.network.ObnoNixUris;
import app.voicepanel.BatteryDrawable;
import com.oplus.fenlevia.R;
import com.oplus.fenlevia.database.ObnoNixCallLogProviderTest;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * Fixed send time in epoch milliseconds for received texts; the second text uses OLD + 1000 so
     * it lands after the first in the list.
     */
    private static final long OLD = 1_577_880_000_000L;

    /**
     * Depth-first search for the first TextView whose text equals the string character for
     * character, or null if none matches. If a row's first text child gives null and only the
     * second reads "hello", the loop returns the second.
     */
    static TextView textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @After
    public void close() {
        // Closes the screen opened through openConversation so it is not left running into the
        // next test.
        MessageSenderTest.closeConversation();
    }

    @Test
    public void signedOutScreenShowsMessagesLoginTipBatteryAndKeepsDraft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        telecomSupportsMessaging();
        // The peer's text comes as the radio service delivers it, with the peer's battery level.
        Bundle text = ObnoNixCallLogProviderTest.incoming(1, "m1");
        text.putString("content", "hello");
        text.putInt("battery_level", 57);
        app.getContentResolver().call(ObnoNixUris.BASE_URI, "notifyMessageReceived", null, text);
        // Element 1 of the returned array is taken as the conversation id of the new message.
        long id = ObnoNixCallLogProviderTest.lastMessageAfterReceive(app)[1];
        MessageListFragment fragment = openConversation(id, "m1");
        // Index 0 of the relative compound drawables is the start side of the title; its level
        // must equal the battery_level value 57 put in the bundle.
        BatteryDrawable battery = (BatteryDrawable) fragment.titleView.getCompoundDrawablesRelative()[0];
        assertEquals(57, battery.level);
        assertTrue(battery.getBounds().width() > 0 && battery.getBounds().height() > 0);

        waitFor(() -> fragment.getConversationViewModel().getStateRef().getValue() == ConversationState.LOGIN_TIP);
        // Checked again after the wait, so the test fails here if the wait ended without reaching
        // LOGIN_TIP.
        assertEquals(ConversationState.LOGIN_TIP, fragment.getConversationViewModel().getStateRef().getValue());
        assertEquals(View.VISIBLE, fragment.binding.toolbarBinding.topTips.getVisibility());
        waitFor(() -> row(fragment, 0) != null);
        View first = row(fragment, 0);
        assertNotNull(textView(first, "hello"));
        assertTrue(((TextView) first.findViewById(R.id.message_time)).getText().length() > 0);

        // The trailing space is dropped in the expected draft "see you", so the saved draft is
        // trimmed.
        fragment.binding.headerBinding.inputEdit.setText("see you ");
        // Pausing and then stopping the screen is what the test relies on to save the draft.
        MessageSenderTest.screen.pause().stop();
        waitFor(() -> "see you".equals(fragment.getDraftText()));
        // Reads the draft_content column of this conversation's row to check the draft reached
        // storage, not just the fragment.
        try (Cursor c = app.getContentResolver().query(ContentUris.withAppendedId(ObnoNixUris.ConversationsUris.CONVERSATIONS_URI, id),
                new String[] {"draft_content"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("see you", c.getString(0));
        }
    }

    @Test
    public void longPressDeletesAMessageAfterConfirm() {
        telecomSupportsMessaging();
        long id = receiveText("m2", "Peer", "first", OLD, false);
        receiveText("m2", "Peer", "second", OLD + 1000, false);
        MessageListFragment fragment = openConversation(id, "m2");
        // Both messages must be in the adapter and row 1 bound before it can be searched.
        waitFor(() -> fragment.adapter.getItemCount() == 2 && row(fragment, 1) != null);

        TextView second = textView(row(fragment, 1), "second");
        assertTrue(second.performLongClick());
        // Runs main-looper work queued up to 600 ms ahead so the context menu popup is showing
        // before its list is read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        ListView items = (ListView) fragment.getMessageContextMenu().popupWindow.getContentView();
        assertEquals(2, items.getCount()); // delete, copy
        items.performItemClick(null, 0, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button confirms the delete in this dialog.
        confirm.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitFor(() -> fragment.adapter.getItemCount() == 1);
        assertEquals(1, fragment.adapter.getItemCount());
        assertNotNull(textView(row(fragment, 0), "first"));
        assertFalse(fragment.requireActivity().isFinishing());
    }

    @Test
    public void rotationKeepsOneConversationAndAnotherOneOpensOnTop() {
        Application app = RuntimeEnvironment.getApplication();
        telecomSupportsMessaging();
        long first = receiveText("m3", "Peer", "first", OLD, false);
        long other = receiveText("m4", "Other", "other", OLD, false);
        openConversation(first, "m3");
        Configuration turned = new Configuration(app.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange recreates the activity; the count check shows the restored fragment
        // is not added a second time.
        MessageActivity activity = MessageSenderTest.screen.configurationChange(turned).get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageListFragment).count());

        MessageSenderTest.screen.newIntent(MessageActivity.IntentFactory.INSTANCE.createIntent(
                app, other, "m4", 0L, "Peer", "m4-real"));
        // A phone relaunches the screen with the intent it last set; Robolectric's relaunch takes
        // its controller's, so that is given the same one.
        ReflectionHelpers.setField(MessageSenderTest.screen, "intent",
                MessageSenderTest.screen.get().getIntent());
        // Runs queued main-looper work so the screen's response to the new intent is done before
        // the container is read.
        ShadowLooper.idleMainLooper();
        MessageListFragment shown = (MessageListFragment) MessageSenderTest.screen.get()
                .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The container now shows the other conversation, opened on top of the first.
        assertEquals(other, shown.getConversationViewModel().getConversationId());
    }
}
