/*
 * Inserts a full-width image view at the top of an app bar whenever window insets are applied,
 * sized to the status bar height. The height comes from the status-bar inset when that inset is
 * nonzero and from ScreenUtils otherwise. The insets are returned unconsumed, so dispatch to other
 * views goes on unchanged.
 */
package app.fenlevia.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;

public final class AppBarInsetsListener implements View.OnApplyWindowInsetsListener {
    public final AppBarLayout appBar;

    public AppBarInsetsListener(AppBarLayout appBarLayout) {
        this.appBar = appBarLayout;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        // Ignoring visibility keeps the measured height the same while the status bar is
        // temporarily hidden.
        int top = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.statusBars()).top;
        AppBarLayout appBarLayout = this.appBar;
        View statusBarView = null;
        Context context = appBarLayout.getContext();
        // Without a context no placeholder is built, and the app bar is left untouched.
        if (!(context == null)) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setId(999);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A top inset of 0 falls back to ScreenUtils.getStatusBarHeight; a top inset of 75 px
            // instead yields a view exactly 75 px tall.
            if(top == 0){
                layoutParams.height = ScreenUtils.getStatusBarHeight(imageView.getContext());
                imageView.setLayoutParams(layoutParams);
            }else{
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, top));
            }
            statusBarView = imageView;
        }
        // The placeholder view carries id 999 so it is only added once
        if (statusBarView != null && appBarLayout.getChildAt(0).getId() != 999) {
            appBarLayout.addView(statusBarView, 0, statusBarView.getLayoutParams());
        }
        return windowInsets;
    }
}
