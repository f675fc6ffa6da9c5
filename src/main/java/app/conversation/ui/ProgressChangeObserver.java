/*
 * Handles Observer values for one of two targets, chosen by kind. Kind 0 treats the target as a
 * MessageListFragment and the value as a nullable level. It draws that level as a BatteryDrawable
 * beside the title and restarts the fragment's delayed reset. Any other kind casts the target and
 * value to c_2 and a_2 and passes them to c_2.a.
 */
package app.conversation.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.voicepanel.BatteryDrawable;
import com.oplus.fenlevia.R;
import com.oplus.fenlevia.utils.MainThreadUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressChangeObserver implements Observer {
    /**
     * This picks the branch in onChanged and so decides what type target must be. A mismatch
     * throws ClassCastException on the first change.
     */
    public final int kind;
    public final Object target;

    public ProgressChangeObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    MessageListFragment messageListFragment = (MessageListFragment) this.target;
                    Integer num = (Integer) obj;
                    Intrinsics.checkNotNullParameter(messageListFragment, "this$0");
                    Handler mainHandler = MainThreadUtils.getMainHandler();
                    TextDrawableResetRunnable textDrawableResetRunnable = messageListFragment.delayedRunnable;
                    // Removing and then reposting restarts the 600000 ms (ten minute) delay on
                    // every change, so the delayed runnable runs ten minutes after the last value,
                    // not the first.
                    mainHandler.removeCallbacks(textDrawableResetRunnable);
                    MainThreadUtils.getMainHandler().postDelayed(textDrawableResetRunnable, 600000L);
                    // A null value clears all compound drawables from the title but keeps
                    // dialIcon, so a later value reuses the same drawable.
                    if (num == null) {
                        TextView textView = messageListFragment.titleView;
                        if (textView != null) {
                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                        }
                    } else {
                        // The drawable is created once and reused until something sets dialIcon
                        // back to null.
                        if (messageListFragment.dialIcon == null) {
                            Context requireContext = messageListFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                            messageListFragment.dialIcon = new BatteryDrawable(requireContext);
                        }
                        BatteryDrawable batteryDrawable2 = messageListFragment.dialIcon;
                        if (batteryDrawable2 != null) {
                            int intValue = num.intValue();
                            // Only 0 to 100 are accepted. For example, 57 sets level 57 and text
                            // "57". 101 or -1 blanks the text and leaves level at its previous
                            // value.
                            if (intValue >= 0 && intValue < 101) {
                                batteryDrawable2.level = intValue;
                                batteryDrawable2.levelText = String.valueOf(intValue);
                            } else {
                                batteryDrawable2.levelText = "";
                            }
                            // Forces a redraw so the new level and text appear even though the
                            // same drawable object stays attached.
                            batteryDrawable2.invalidateSelf();
                        }
                        TextView textView2 = messageListFragment.titleView;
                        if (textView2 != null) {
                            // The dp_4 dimension, in pixels, becomes the gap between the title
                            // text and the icon.
                            textView2.setCompoundDrawablePadding(messageListFragment.requireContext().getResources().getDimensionPixelSize(R.dimen.dp_4));
                        }
                        TextView textView3 = messageListFragment.titleView;
                        if (textView3 != null) {
                            textView3.setCompoundDrawablesRelativeWithIntrinsicBounds(messageListFragment.dialIcon, (Drawable) null, (Drawable) null, (Drawable) null);
                        }
                    }
                    return;
                }
            default:
                com.platform.usercenter.basic.core.mvvm.c_2.a((com.platform.usercenter.basic.core.mvvm.c_2) this.target, (com.platform.usercenter.basic.core.mvvm.a_2) obj);
                return;
        }
    }
}
