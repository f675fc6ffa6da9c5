/*
 * Performs one of two cleanups on a MessageListFragment, chosen by kind. Kind 0 removes the
 * title's compound drawables and drops the cached dialIcon; any other kind stops audio playback.
 */
package app.conversation.ui;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class TextDrawableResetRunnable implements Runnable {
    /**
     * Set by the constructor. Only 0 selects the title reset; every other value takes the
     * stop-audio branch.
     */
    public final int kind;
    public final MessageListFragment fragment;

    public TextDrawableResetRunnable(MessageListFragment messageListFragment, int kind) {
        this.kind = kind;
        this.fragment = messageListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    MessageListFragment messageListFragment = this.fragment;
                    Intrinsics.checkNotNullParameter(messageListFragment, "this$0");
                    TextView textView = messageListFragment.titleView;
                    if (textView != null) {
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                    }
                    // The field is cleared even when the title view is null. This makes
                    // ProgressChangeObserver build a new BatteryDrawable on the next non-null
                    // value.
                    messageListFragment.dialIcon = null;
                    return;
                }
            default:
                {
                    MessageListFragment messageListFragment2 = this.fragment;
                    Intrinsics.checkNotNullParameter(messageListFragment2, "this$0");
                    messageListFragment2.stopAudioPlay();
                    return;
                }
        }
    }
}
