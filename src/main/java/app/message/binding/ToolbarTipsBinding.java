/*
 * Concrete binding for the toolbar-with-tips layout, which has no bindable variables. The
 * constructor maps the three views into the base fields, and the binding pass only clears the
 * dirty state.
 */
package app.message.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.coui.appcompat.tips.def.COUIDefaultTopTips;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.COUIDividerAppBarLayout;
import com.oplus.fenlevia.R;

public final class ToolbarTipsBinding extends BaseToolbarTipsBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray viewIdValues = new SparseIntArray();
    // Slot 0 is the app bar root; these ids place the toolbar in slot 1 and the tips view in slot
    // 2.
    viewIdValues.put(R.id.coui_toolbar, 1);
    viewIdValues.put(R.id.top_tip, 2);
    sViewsWithIds = viewIdValues;
  }

  public long mDirtyFlags = -1L;

  public ToolbarTipsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ToolbarTipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (COUIDividerAppBarLayout) bindings[0]
        , (COUIToolbar) bindings[1]
        , (COUIDefaultTopTips) bindings[2]
        );
    this.appBarLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // A single bit is enough, since nothing else marks this binding dirty.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
      // Reports every id as accepted without storing the value.
      return true;
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Only clears the bits, so hasPendingBindings turns false after the first pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
