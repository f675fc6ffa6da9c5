/*
 * Adjusts a preference screen's bottom padding and the window's navigation bar color each time
 * window insets are applied, and only under gesture navigation. On screens whose smallest width is
 * at least 480dp, the padding includes the navigation bar inset, and the bar takes the app bar
 * color once that inset reaches the taskbar limit; otherwise the bar is transparent. Every call
 * returns WindowInsets.CONSUMED, so the insets are not passed on to other views.
 */
package app.pritevik;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Insets;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import com.oplus.fenlevia.R;

import app.fenlevia.util.ScreenUtils;

public final class AppBarInsetsListener implements View.OnApplyWindowInsetsListener {
    public final PreferenceFragmentBase fragment;

    public AppBarInsetsListener(PreferenceFragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        PreferenceFragmentBase fragment = this.fragment;
        if (ScreenUtils.isGestureNavigation(fragment.getContext())) {
            Context context = fragment.getContext();
            Resources resources;
            Configuration configuration;
            // Smallest screen width of at least 480dp
            boolean largeScreen = context != null && (resources = context.getResources()) != null
                    && (configuration = resources.getConfiguration()) != null
                    && configuration.smallestScreenWidthDp >= 480;
            // Stays 1 while the navigation bar inset is below the taskbar limit dimension; 0
            // selects the app bar color for the navigation bar.
            int belowTaskbarLimit = 1;
            if (largeScreen) {
                // Ignoring visibility keeps the inset's size even while the navigation bar is
                // hidden.
                Insets navInsets = insets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars());
                float bottomPadding = ((float) navInsets.bottom)
                        + fragment.requireContext().getResources().getDimension(R.dimen.oplus_preference_margin_bottom_height);
                // The float sum is truncated by the int cast: a 48px inset plus a 24.5px margin
                // gives 72.
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), (int) bottomPadding);
                if (!((float) navInsets.bottom < fragment.requireContext().getResources().getDimension(R.dimen.oplus_navigation_taskbar_limit))) {
                    belowTaskbarLimit = 0;
                }

                Window window = null;
                if (belowTaskbarLimit == 0) {
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        window = activity.getWindow();
                    }

                    if (window != null) {
                        window.setNavigationBarColor(fragment.getResources().getColor(R.color.appbar_background));
                    }
                } else {
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        window = activity.getWindow();
                    }

                    if (window != null) {
                        // Color 0 is fully transparent ARGB.
                        window.setNavigationBarColor(0);
                    }
                }
            } else {
                // Smaller screens get only the margin, with no navigation bar inset added.
                float bottomPadding = fragment.requireContext().getResources().getDimension(R.dimen.oplus_preference_margin_bottom_height);
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), (int) bottomPadding);
                Window window = null;
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    window = activity.getWindow();
                }

                if (window != null) {
                    window.setNavigationBarColor(0);
                }
            }
        }

        return WindowInsets.CONSUMED;
    }
}
