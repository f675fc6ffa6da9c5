/*
 * Switches the message list between two navigation bar and header states, chosen by the showing
 * flag. When showing, the window's navigation bar takes the message input background colour, and
 * the fragment's NavigationBarObserver re-registers its style with edit mode off. Otherwise the
 * observer is detached, and both the window bar and the style take the themed card background
 * colour. In both cases the header's linear layout is then shown or hidden to match the flag.
 */
package app.conversation.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.coui.appcompat.contextutil.COUIContextUtil;
import com.oplus.fenlevia.R;

import app.message.binding.ConversationListBinding;
import app.navigation.style.NavigationBarObserver;
import app.navigation.style.NavigationBarStyle;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationBarColorRunnable implements Runnable {
    public final MessageListFragment fragment;
    /**
     * True selects the input-colour branch and a visible header; false selects the card-colour
     * branch and a gone header.
     */
    public final boolean showing;

    public NavigationBarColorRunnable(MessageListFragment messageListFragment, boolean showing) {
        this.fragment = messageListFragment;
        this.showing = showing;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MessageListFragment messageListFragment = this.fragment;
        Intrinsics.checkNotNullParameter(messageListFragment, "this$0");
        // When the fragment has no context, nothing runs at all, so a run after detaching changes
        // neither colours nor header.
        if (messageListFragment.getContext() != null) {
            NavigationBarObserver navigationBarHelper = messageListFragment.toolbarHelper;
            boolean z = this.showing;
            // Without an observer the colour work is skipped, but the header visibility below is
            // still applied.
            if (navigationBarHelper != null) {
                if (z) {
                    Activity activity = messageListFragment.getActivity();
                    Window window2;
                    if (activity != null) {
                        window2 = activity.getWindow();
                    } else {
                        window2 = null;
                    }
                    // With no activity or window, the whole showing branch is skipped, including
                    // detach and re-registering the style.
                    if (window2 != null) {
                        Context context = messageListFragment.getContext();
                        if (context != null) {
                            window2.setNavigationBarColor(context.getColor(R.color.message_input_layout_background));
                        }
                        // The order is detach, register on the observer's own activity window,
                        // clear edit mode, and then update the colour, so the update runs with
                        // edit mode already off.
                        navigationBarHelper.detach();
                        NavigationBarStyle navigationBarStyle2 = navigationBarHelper.getStyle();
                        if (navigationBarStyle2 != null) {
                            Window window3 = navigationBarHelper.getActivity().getWindow();
                            Intrinsics.checkNotNullExpressionValue(window3, "getWindow(...)");
                            navigationBarStyle2.register(window3);
                        }
                        NavigationBarStyle navigationBarStyle3 = navigationBarHelper.getStyle();
                        if (navigationBarStyle3 != null) {
                            navigationBarStyle3.setMIsEditMode(false);
                        }
                        if (navigationBarStyle3 != null) {
                            navigationBarStyle3.updateNavigationBarColor();
                        }
                    }
                } else {
                    navigationBarHelper.detach();
                    Activity activity2 = messageListFragment.getActivity();
                    Window window = null;
                    if (activity2 != null) {
                        window = activity2.getWindow();
                    }
                    if (window != null) {
                        // The same themed colour is looked up again just below for the style, so
                        // the window and the style get one value.
                        window.setNavigationBarColor(COUIContextUtil.getAttrColor(messageListFragment.getContext(), com.android.incallui.R.attr.couiColorBackgroundWithCard, 0));
                    }
                    int attrColor = COUIContextUtil.getAttrColor(messageListFragment.getContext(), com.android.incallui.R.attr.couiColorBackgroundWithCard, 0);
                    NavigationBarStyle navigationBarStyle4 = navigationBarHelper.getStyle();
                    if (navigationBarStyle4 != null) {
                        navigationBarStyle4.applyNavigationBarColor(attrColor);
                    }
                }
            }
            ConversationListBinding conversationListBinding = messageListFragment.binding;
            if (conversationListBinding == null) {
                // A missing binding throws here, after the navigation bar colours have already
                // been changed.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View linearLayout = conversationListBinding.headerBinding.linearLayout;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "linearLayout");
            // 0 and 8 are View.VISIBLE and View.GONE, so a hidden header takes no layout space.
            linearLayout.setVisibility(z ? 0 : 8);
        }
    }
}
