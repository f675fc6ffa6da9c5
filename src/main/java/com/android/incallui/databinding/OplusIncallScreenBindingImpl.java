/*
 * Keeps the oplus_incall_screen views in step with two view models: the three drawables of
 * ivDefaultBackground and the width of vpScreenTop. Each setter or LiveData change ORs one bit
 * into mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits,
 * re-reads only the values whose masks hit, and re-registers each LiveData under a fixed slot from
 * 0 to 3. When a LiveData changes, onFieldChange receives that slot number and turns it back into
 * a dirty bit. All access to mDirtyFlags is under a lock on this binding, because changes can
 * arrive while a pass is running.
 */
package com.android.incallui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.BR;
import com.android.incallui.R;
import com.android.incallui.mvvm.view_model.BackgroundViewModel;
import com.android.incallui.mvvm.view_model.OplusInCallViewModel;

public class OplusIncallScreenBindingImpl extends OplusIncallScreenBinding {

  /**
   * No included layouts, so mapBindings fills the array only from tagged views and the id table
   * below.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array: slots 0 to 2 are filled from binding tags in
    // the layout, and slots 3 to 6 from these ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.video_show_frame_layout, 3);
    sViewsWithIds.put(R.id.fl_screen_background, 4);
    sViewsWithIds.put(R.id.vp_screen_center, 5);
    sViewsWithIds.put(R.id.vp_screen_bottom, 6);
  }

  public OplusIncallScreenBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree into an array of 7 slots, one for each view handle.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private OplusIncallScreenBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 4 reserves observer slots 0 to 3 for the LiveData registered in
    // executeBindings. The casts pick each view by its slot, so for example slot 2 becomes
    // vpScreenTop.
    super(bindingComponent, root, 4
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[2]
        );
    // Clears the binding tags left on the three tag-mapped views once they have been resolved.
    this.clRoot.setTag(null);
    this.ivDefaultBackground.setTag(null);
    this.vpScreenTop.setTag(null);
    // Stores this binding as the tag of the root view.
    setRootTag(root);
    // Forces the first pass to set every view, because the flag it sets is part of each rebind
    // mask.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flags are replaced, not ORed, because flag 6 (0x40) alone is enough: it is included
        // in each mask that executeBindings tests.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including a LiveData change that has not been applied yet.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Unknown ids return false, so callers can tell that the variable is not part of this layout.
    // A value of the wrong type throws ClassCastException at the cast.
    if (BR.mBackgroundViewModel == variableId) {
      setMBackgroundViewModel((BackgroundViewModel) variable);
    }
    else if (BR.mViewModel == variableId) {
      setMViewModel((OplusInCallViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setMBackgroundViewModel(@Nullable BackgroundViewModel MBackgroundViewModel) {
    this.mMBackgroundViewModel = MBackgroundViewModel;
    synchronized(this) {
      // Flag 4 (0x10) is part of masks 0x57, 0x51, 0x52 and 0x54, so all three background
      // drawables are re-read from the new model and observed again.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.mBackgroundViewModel);
    super.requestRebind();
  }
  @Override
  public void setMViewModel(@Nullable OplusInCallViewModel MViewModel) {
    this.mMViewModel = MViewModel;
    synchronized(this) {
      // Flag 5 (0x20) is part of mask 0x68 alone, so only the width of vpScreenTop is recomputed.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.mViewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration, so cases 0 to 3 are the
    // background, src and foreground drawables and the max content width. A true result tells the
    // base class that a rebind is needed, and any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeMBackgroundViewModelMBackgroundDrawable((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<android.graphics.drawable.Drawable>) object, fieldId);
      case 1 :
        return onChangeMBackgroundViewModelMSrcDrawable((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<android.graphics.drawable.Drawable>) object, fieldId);
      case 2 :
        return onChangeMBackgroundViewModelMForegroundDrawable((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<android.graphics.drawable.ColorDrawable>) object, fieldId);
      case 3 :
        return onChangeMViewModelMCallMaxContentWidth((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMBackgroundViewModelMBackgroundDrawable(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<android.graphics.drawable.Drawable> MBackgroundViewModelMBackgroundDrawable, int fieldId) {
    // LiveData changes arrive with BR._all, and any other field id is ignored. Flag 0 makes the
    // next pass enter only the 0x51 branch, which refreshes the background drawable.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMBackgroundViewModelMSrcDrawable(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<android.graphics.drawable.Drawable> MBackgroundViewModelMSrcDrawable, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMBackgroundViewModelMForegroundDrawable(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<android.graphics.drawable.ColorDrawable> MBackgroundViewModelMForegroundDrawable, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMViewModelMCallMaxContentWidth(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> MViewModelMCallMaxContentWidth, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and cleared under the lock, so a change that lands during this pass
    // sets new bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults are what the views receive when a model or its LiveData is null: null
    // drawables and a width of 0.
    android.graphics.drawable.Drawable mBackgroundViewModelMBackgroundDrawableGetValue = null;
    int mViewModelMCallMaxContentWidthGetValue = 0;
    android.graphics.drawable.Drawable mBackgroundViewModelMSrcDrawableGetValue = null;
    com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<android.graphics.drawable.Drawable> mBackgroundViewModelMBackgroundDrawable = null;
    com.android.incallui.mvvm.view_model.BackgroundViewModel mBackgroundViewModel = mMBackgroundViewModel;
    android.graphics.drawable.ColorDrawable mBackgroundViewModelMForegroundDrawableGetValue = null;
    com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<android.graphics.drawable.ColorDrawable> mBackgroundViewModelMForegroundDrawable = null;
    com.android.incallui.mvvm.view_model.OplusInCallViewModel mViewModel = mMViewModel;
    com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> mViewModelMCallMaxContentWidth = null;
    com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<android.graphics.drawable.Drawable> mBackgroundViewModelMSrcDrawable = null;

    // Mask 0x57 covers flags 0, 1, 2, 4 and 6, so all background work is skipped when only the
    // call view model changed.
    if ((dirtyFlags & 0x57L) != 0) {

        if ((dirtyFlags & 0x51L) != 0) {

                if (mBackgroundViewModel != null) {
                    // read mBackgroundViewModel.mBackgroundDrawable
                    mBackgroundViewModelMBackgroundDrawable = mBackgroundViewModel.getMBackgroundDrawable();
                }
                // Slot 0 is registered again on every pass, so the LiveData of a new background
                // model is observed and the old one is dropped; passing null drops the
                // observation.
                updateLiveDataRegistration(0, mBackgroundViewModelMBackgroundDrawable);


                if (mBackgroundViewModelMBackgroundDrawable != null) {
                    // read mBackgroundViewModel.mBackgroundDrawable.getValue()
                    mBackgroundViewModelMBackgroundDrawableGetValue = mBackgroundViewModelMBackgroundDrawable.getValue();
                }
        }
        if ((dirtyFlags & 0x52L) != 0) {

                if (mBackgroundViewModel != null) {
                    // read mBackgroundViewModel.mSrcDrawable
                    mBackgroundViewModelMSrcDrawable = mBackgroundViewModel.getMSrcDrawable();
                }
                updateLiveDataRegistration(1, mBackgroundViewModelMSrcDrawable);


                if (mBackgroundViewModelMSrcDrawable != null) {
                    // read mBackgroundViewModel.mSrcDrawable.getValue()
                    mBackgroundViewModelMSrcDrawableGetValue = mBackgroundViewModelMSrcDrawable.getValue();
                }
        }
        if ((dirtyFlags & 0x54L) != 0) {

                if (mBackgroundViewModel != null) {
                    // read mBackgroundViewModel.mForegroundDrawable
                    mBackgroundViewModelMForegroundDrawable = mBackgroundViewModel.getMForegroundDrawable();
                }
                updateLiveDataRegistration(2, mBackgroundViewModelMForegroundDrawable);


                if (mBackgroundViewModelMForegroundDrawable != null) {
                    // read mBackgroundViewModel.mForegroundDrawable.getValue()
                    mBackgroundViewModelMForegroundDrawableGetValue = mBackgroundViewModelMForegroundDrawable.getValue();
                }
        }
    }
    // Mask 0x68 covers flags 3, 5 and 6. For example, after setMViewModel the flags are 0x20: 0x20
    // & 0x57 is 0, so the drawables are left alone, while 0x20 & 0x68 is not 0, so the width is
    // read again.
    if ((dirtyFlags & 0x68L) != 0) {

        if (mViewModel != null) {
            // read mViewModel.mCallMaxContentWidth
            mViewModelMCallMaxContentWidth = mViewModel.getMCallMaxContentWidth();
        }
        updateLiveDataRegistration(3, mViewModelMCallMaxContentWidth);


        // safeUnbox turns a null Integer into 0, so a LiveData with no value yet gives a width of
        // 0.
        if (mViewModelMCallMaxContentWidth != null) {
            // read mViewModel.mCallMaxContentWidth.getValue(), a null value counts as 0
            mViewModelMCallMaxContentWidthGetValue = ViewDataBinding.safeUnbox(mViewModelMCallMaxContentWidth.getValue());
        }
    }
    // Views are written only after all reads, each under the same mask that guarded its read, so
    // only recomputed values are applied.
    if ((dirtyFlags & 0x54L) != 0) {

        this.ivDefaultBackground.setForeground(mBackgroundViewModelMForegroundDrawableGetValue);
    }
    if ((dirtyFlags & 0x51L) != 0) {

        this.ivDefaultBackground.setBackground(mBackgroundViewModelMBackgroundDrawableGetValue);
    }
    if ((dirtyFlags & 0x52L) != 0) {

        this.ivDefaultBackground.setImageDrawable(mBackgroundViewModelMSrcDrawableGetValue);
    }
    if ((dirtyFlags & 0x68L) != 0) {

        // The width goes through a binding adapter from the project's utils; it is 0 when there is
        // no view model.
        com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setLayoutWidth(this.vpScreenTop, mViewModelMCallMaxContentWidthGetValue);
    }
}
// dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): mBackgroundViewModel.mBackgroundDrawable
      flag 1 (0x2L): mBackgroundViewModel.mSrcDrawable
      flag 2 (0x4L): mBackgroundViewModel.mForegroundDrawable
      flag 3 (0x8L): mViewModel.mCallMaxContentWidth
      flag 4 (0x10L): mBackgroundViewModel
      flag 5 (0x20L): mViewModel
      flag 6 (0x40L): null
    flag mapping end*/
}
