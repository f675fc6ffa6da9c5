/*
 * Checks how Message2's factory turns one provider row into a model, and the content and
 * send-error rules of the models. Rows are built in a MatrixCursor over Message2.COLUMNS, so the
 * values must follow that column order.
 */
package app.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;
import app.message.model.AudioMessage;
import app.message.model.CallMessage;
import app.message.model.PictureMessage;
import app.message.model.TextMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Message2Test {

    private static Message2 read(Object... row) {
        MatrixCursor cursor = new MatrixCursor(Message2.COLUMNS);
        cursor.addRow(row);
        // The cursor must sit on its only row before fromCursor reads it with the shared column
        // indexes.
        cursor.moveToFirst();
        return Message2.MessageFactory.INSTANCE.fromCursor(cursor, Message2.Companion.getCOLUMN_INDEXES());
    }

    @Test
    public void rowOfEachTypeGivesItsModel() {
        // The fourth value chooses the model: 0 call, 1 text, 2 picture, 3 audio, and 4 gives
        // null. A call reads its type from the content "2" and its duration 61 from the eighth
        // value.
        CallMessage call = (CallMessage) read(5, 9, "2", 0, 100, 0, 1, 61, 1, 0, 3, 1);
        assertEquals(2, call.getCallType());
        assertEquals(61, call.getDuration());
        assertEquals(1, call.getPriority());
        assertEquals(9, call.getConversationId());

        TextMessage text = (TextMessage) read(6, 9, "hello", 1, 100, 0, 1, 0, 0, 0, 3, 2);
        assertEquals("hello", text.getContent());
        assertTrue(text.isContentLegal());

        PictureMessage picture = (PictureMessage) read(7, 9, "content://p/1", 2, 100, 0, 1, 0, 0, 0, 3, 2);
        assertEquals("content://p/1", picture.getContent());

        AudioMessage audio = (AudioMessage) read(8, 9, "content://a/1", 3, 100, 0, 1, 12, 0, 0, 3, 2);
        assertEquals(12, audio.getDuration());

        assertNull(read(9, 9, "x", 4, 100, 0, 1, 0, 0, 0, 3, 2));
    }

    @Test
    public void contentRulesAndSendErrors() {
        // Both an empty text and a 201-character text fail the content rule, as does a picture
        // with null content.
        assertFalse(new TextMessage("").isContentLegal());
        assertFalse(new TextMessage(new String(new char[201])).isContentLegal());
        assertFalse(new PictureMessage(null).isContentLegal());

        TextMessage pending = new TextMessage("hi");
        pending.setState(-1);
        pending.setResultCode(-4);
        assertTrue(pending.hasSendError());
        // State -1 and result code -4 are left unchanged, so setting source 1 alone turns the send
        // error off.
        pending.setSource(1);
        assertFalse(pending.hasSendError());
    }
}
