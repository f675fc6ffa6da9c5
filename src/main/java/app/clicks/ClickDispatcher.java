package app.clicks;

import android.view.View;

import com.android.incallui.foldscreen.presentation.view.FlingUpAnswerMethodFoldLayout;
import com.oplus.fenlevia.conversation.ui.FullImageViewActivity;

import app.dialog.AgreementDialog;

// Shared click listener; `type` selects which captured target handles the click.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Must match a case in onClick; types 1 to 3 and any value without its own case take the
     * default branch.
     */
    public final int type;
    public final Object target;

    public ClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Each case casts target to the class it expects, so a type paired with the wrong target
        // throws ClassCastException on click.
        switch (type) {
            case 0:
                FlingUpAnswerMethodFoldLayout.handleClick((FlingUpAnswerMethodFoldLayout) target, v);
                break;
            case 4:
                FullImageViewActivity activity = (FullImageViewActivity) target;
                // Clicks during the enter or exit animation change nothing.
                if (!activity.isAnimating) {
                    activity.fullscreen = !activity.fullscreen;
                    activity.applyImmersive(activity.fullscreen);
                }
                break;
            default:
                AgreementDialog dialog = (AgreementDialog) target;
                AgreementDialog.OnButtonClickListener listener = dialog.getButtonClickListener();
                // With no listener set, the click is ignored.
                if (listener != null) {
                    listener.onBottomButtonClick();
                }
                break;
        }
    }
}
