/*
 * Holds direct references to the views of the chat input header, so callers reach them without
 * repeated lookups. inflate creates the layout and hands the root to bind, which casts it to
 * CustomConstraintLayout and looks up each child by id. The constructor only stores what it is
 * given.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oplus.fenlevia.R;
import com.oplus.fenlevia.conversation.ui.widget.CustomConstraintLayout;
import com.oplus.fenlevia.view.widget.AnimImageButton;

/**
 * Plain holder for the chat input header (layout message_input_header): the row holding the
 * text field, its counter, the media button, the send button, the hold-to-talk button and the
 * media panel below the row.
 */
public final class HeaderBinding {

    /**
     * The inflated layout root itself, not the parent it may be added to.
     */
    @NonNull
    public final CustomConstraintLayout root;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final AnimImageButton actionButton;

    @NonNull
    public final ImageButton sendButton;

    @NonNull
    public final TextView inputTextCounter;

    @NonNull
    public final TextView voiceButton;

    @NonNull
    public final View inputPanel;

    /**
     * Stores the views as given and does no lookups, so callers that already hold the views can
     * build the binding directly.
     */
    public HeaderBinding(@NonNull CustomConstraintLayout root, @NonNull LinearLayout linearLayout,
                         @NonNull EditText inputEdit, @NonNull AnimImageButton actionButton,
                        @NonNull ImageButton sendButton, @NonNull TextView inputTextCounter,
                        @NonNull TextView voiceButton, @NonNull View inputPanel) {
        this.root = root;
        this.linearLayout = linearLayout;
        this.inputEdit = inputEdit;
        this.actionButton = actionButton;
        this.sendButton = sendButton;
        this.inputTextCounter = inputTextCounter;
        this.voiceButton = voiceButton;
        this.inputPanel = inputPanel;
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View view) {
        // The root must be the CustomConstraintLayout of message_input_header, or the cast throws
        // ClassCastException.
        return new HeaderBinding((CustomConstraintLayout) view, view.findViewById(R.id.input_row),
                view.findViewById(R.id.input_edit), view.findViewById(R.id.input_action_button),
                view.findViewById(R.id.input_send_button), view.findViewById(R.id.input_text_counter),
                view.findViewById(R.id.input_voice_button), view.findViewById(R.id.input_panel));
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params. It also
        // returns the inflated view rather than the parent, so bind always receives the header
        // root.
        View root = inflater.inflate(R.layout.message_input_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
