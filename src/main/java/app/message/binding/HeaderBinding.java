package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oplus.fenlevia.R;
import com.oplus.fenlevia.view.widget.AnimImageButton;

/**
 * Plain holder for the chat input header (layout message_input_header): the row holding the
 * text field and the action button.
 */
public final class HeaderBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final AnimImageButton actionButton;

    public HeaderBinding(@NonNull LinearLayout root, @NonNull LinearLayout linearLayout,
                         @NonNull EditText inputEdit, @NonNull AnimImageButton actionButton) {
        this.root = root;
        this.linearLayout = linearLayout;
        this.inputEdit = inputEdit;
        this.actionButton = actionButton;
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View view) {
        return new HeaderBinding((LinearLayout) view, view.findViewById(R.id.input_row),
                view.findViewById(R.id.input_edit), view.findViewById(R.id.input_action_button));
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.message_input_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
