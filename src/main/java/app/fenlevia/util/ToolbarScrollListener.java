/*
 * Tells a SecondToolbarBehavior to update on every scroll change of the view it is attached to;
 * the old and new scroll offsets are not passed on.
 */
package app.fenlevia.util;

import android.view.View;

import com.oplus.fenlevia.common.utils.SecondToolbarBehavior;

public final class ToolbarScrollListener implements View.OnScrollChangeListener {
    public final SecondToolbarBehavior toolbar;

    public ToolbarScrollListener(SecondToolbarBehavior secondToolbarBehavior) {
        this.toolbar = secondToolbarBehavior;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        this.toolbar.onListScroll();
    }
}
