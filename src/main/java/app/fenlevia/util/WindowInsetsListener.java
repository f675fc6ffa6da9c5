/*
 * Reacts to window insets in one of two ways chosen by kind. For an activity with a taskbar, it
 * pads the view's bottom by the navigation-bar inset and colors the navigation bar only when that
 * inset reaches a dimension limit. Without a taskbar, it sets left, right and bottom margins from
 * the system-bar insets, dropping the bottom margin under gesture navigation. For a policy list
 * fragment it only sets the navigation-bar color and consumes all insets, so the children get
 * none.
 */
package app.fenlevia.util;

import android.app.Activity;
import android.graphics.Insets;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;

import com.coui.appcompat.contextutil.COUIContextUtil;
import com.oplus.fenlevia.R;

import app.obnonix.settings.PolicyInfoListBaseFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    // 0 lays out an activity's content around the system bars, otherwise tints a fragment's navigation bar
    public final int kind;
    /**
     * Activity for kind 0 and PolicyInfoListBaseFragment for any other kind; it is cast on each
     * insets pass.
     */
    public final Object target;

    public WindowInsetsListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        int dimensionPixelSize;
        int kind = this.kind;
        Object obj = this.target;
        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        Window window = null;
        switch (kind) {
            case 0:
                Activity activity = (Activity) obj;
                Intrinsics.checkNotNullParameter(view, "v");
                Intrinsics.checkNotNullParameter(windowInsets, "insets");
                // A null activity leaves the view untouched and still returns the insets.
                if (activity != null) {
                    if (AppFeatureProviderUtils.isTaskbarEnabled(activity)) {
                        Window activityWindow = activity.getWindow();
                        Intrinsics.checkNotNullExpressionValue(activityWindow, "getWindow(...)");
                        int bottom = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()).bottom;
                        dimensionPixelSize = activity.getResources().getDimensionPixelSize(R.dimen.oplus_navigation_taskbar_limit);
                        Log.d("SystemBarUtil", "setUnderStatusBarIgnoringVisibility: bottom = " + bottom + ", limit = " + dimensionPixelSize);
                        // Example: with a bottom of 48 px and a limit of 60 px the bar turns
                        // transparent and the padding is cleared; with a bottom of 120 px the view
                        // gets 120 px of bottom padding and the card background color.
                        if (bottom < dimensionPixelSize) {
                            activityWindow.setNavigationBarColor(0);
                            view.setPadding(0, 0, 0, 0);
                        } else {
                            activityWindow.setNavigationBarColor(COUIContextUtil.getAttrColor(activity, com.android.incallui.R.attr.couiColorBackgroundWithCard));
                            view.setPadding(0, 0, 0, bottom);
                        }
                    } else {
                        // Only the left, right and bottom of these insets are used; the top is
                        // ignored.
                        Insets insets = windowInsets.getInsets(7);
                        Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        // Views whose layout params carry no margins are left as they are.
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        }
                        if (marginLayoutParams != null) {
                            marginLayoutParams.leftMargin = insets.left;
                            marginLayoutParams.rightMargin = insets.right;
                            if (ScreenUtils.isGestureNavigation(activity)) {
                                marginLayoutParams.bottomMargin = 0;
                            } else {
                                marginLayoutParams.bottomMargin = insets.bottom;
                            }
                            // Setting the params again requests a new layout so the changed
                            // margins take effect.
                            view.setLayoutParams(marginLayoutParams);
                        }
                    }
                }
                return windowInsets;
            default:
                PolicyInfoListBaseFragment policyInfoListBaseFragment = (PolicyInfoListBaseFragment) obj;
                Pattern pattern = PolicyInfoListBaseFragment.stringRefPattern;
                Intrinsics.checkNotNullParameter(policyInfoListBaseFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(windowInsets, "<anonymous parameter 1>");
                // The fragment may be detached and have no activity; then only the consume step
                // happens.
                Activity fragmentActivity = policyInfoListBaseFragment.getActivity();
                if (fragmentActivity != null) {
                    window = fragmentActivity.getWindow();
                }
                if (window != null) {
                    window.setNavigationBarColor(policyInfoListBaseFragment.getResources().getColor(R.color.policy_bg, null));
                }
                // Returning CONSUMED stops the insets from reaching this view's children.
                return WindowInsets.CONSUMED;
        }
    }
}
