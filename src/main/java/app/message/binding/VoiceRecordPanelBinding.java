/*
 * Holds the views of the hold-to-talk panel, looked up once by id in the private constructor. The
 * only way to get one is inflate, which creates the layout, adds it to the parent when asked, and
 * binds the root it created.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oplus.fenlevia.R;

/**
 * Plain holder for the hold-to-talk panel (layout voice_record_panel): the dimming overlay, the
 * arc the finger rests on with its tinted layer, the panel, the cancel button and the countdown
 * and duration texts.
 */
public final class VoiceRecordPanelBinding {

    @NonNull
    public final View root;

    @NonNull
    public final View overlayView;

    @NonNull
    public final View arcView;

    @NonNull
    public final View tintedView;

    @NonNull
    public final View panelView;

    @NonNull
    public final View cancelButton;

    @NonNull
    public final TextView countdownView;

    @NonNull
    public final TextView durationView;

    /**
     * Private so that every instance comes from inflate and its root is always the
     * voice_record_panel layout.
     */
    private VoiceRecordPanelBinding(@NonNull View root) {
        this.root = root;
        this.overlayView = root.findViewById(R.id.voice_panel_overlay);
        this.arcView = root.findViewById(R.id.voice_panel_arc);
        this.tintedView = root.findViewById(R.id.voice_panel_tinted);
        this.panelView = root.findViewById(R.id.voice_panel);
        this.cancelButton = root.findViewById(R.id.voice_panel_cancel);
        this.countdownView = root.findViewById(R.id.voice_panel_countdown);
        this.durationView = root.findViewById(R.id.voice_panel_duration);
    }

    @NonNull
    public static VoiceRecordPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is false so the returned view is the panel root, not the parent. The parent
        // still supplies layout params, and adding the view by hand keeps the binding on the right
        // view.
        View root = inflater.inflate(R.layout.voice_record_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new VoiceRecordPanelBinding(root);
    }
}
