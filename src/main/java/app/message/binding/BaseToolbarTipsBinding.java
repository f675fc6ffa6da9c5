/*
 * Holds the app bar, toolbar and top-tips views of a toolbar layout as a data-binding base with no
 * variables; the subclass maps the views and supplies an empty binding pass.
 */
package app.message.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.tips.def.COUIDefaultTopTips;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.COUIDividerAppBarLayout;

public abstract class BaseToolbarTipsBinding extends ViewDataBinding {
  /**
   * No observable fields, matching the 0 passed to the superclass.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final COUIDividerAppBarLayout appBarLayout;

  @NonNull
  public final COUIToolbar toolbar;

  @NonNull
  public final COUIDefaultTopTips topTips;

  public BaseToolbarTipsBinding(Object _bindingComponent, View _root,
      COUIDividerAppBarLayout appBarLayout, COUIToolbar toolbar, COUIDefaultTopTips topTips) {
    super(_bindingComponent, _root, 0);
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.topTips = topTips;
  }
}
