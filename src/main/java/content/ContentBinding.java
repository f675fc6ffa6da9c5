/*
 * Looks up a screen's collapsing app bar and toolbar by id once and keeps them in final fields, so
 * callers avoid repeated findViewById calls.
 */
package content;

import android.view.View;

import androidx.annotation.NonNull;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.fenlevia.R;

/**
 * Plain holder for a screen's collapsing app bar and its toolbar.
 */
public final class ContentBinding {

    @NonNull
    public final AppBarLayout collapsableAppBarLayout;

    @NonNull
    public final COUIToolbar toolbar;

    public ContentBinding(@NonNull AppBarLayout collapsableAppBarLayout, @NonNull COUIToolbar toolbar) {
        this.collapsableAppBarLayout = collapsableAppBarLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ContentBinding bind(@NonNull View view) {
        // findViewById returns null for an id missing from the view's tree, so the @NonNull fields
        // hold only for layouts that contain both views.
        return new ContentBinding(view.findViewById(R.id.collapsable_app_bar_layout), view.findViewById(R.id.toolbar));
    }
}
