/*
 * Binds one end-call view. The constructor maps the FrameLayout root and the image, builds a
 * single callback with source id 1, and calls invalidateAll. The first executeBindings attaches
 * the callback. A click reads mViewModel at that moment and calls its onEndCallClicked use case.
 * setViewModel marks bit 0x1, but executeBindings acts only on bit 0x2.
 */
package com.android.incallui.valmebex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.valmebex.BR;
import com.android.incallui.valmebex.generated.callback.OnClickListener;

/**
 * Sends the end-call click to the view model's call use cases.
 */
public class ValmeBexCallButtonLayoutBindingImpl extends ValmeBexCallButtonLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    // Control all dirty flags
    private long mDirtyFlags = -1L;

    public ValmeBexCallButtonLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 bound views: the FrameLayout root at index 0 and the end-call image at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ValmeBexCallButtonLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.foldBtnEndCallView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the wiring bit and the only bit executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallButtonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // For example, after the first rebind the flags are 0. setViewModel makes them 0x1,
            // the rebind clears them, and the listener stays as it was because it reads the model
            // only when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and cleared together under the lock, so a setViewModel that runs during this
            // pass keeps its bit for the next one.
            mDirtyFlags = 0;
        }
        // The listener reads the view model when clicked, so it is set once.
        if ((dirtyFlags & 0x2L) != 0) {
            this.foldBtnEndCallView.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallButtonViewModel viewModel = mViewModel;
        // A click before setViewModel, or after the model was set to null, does nothing.
        if (viewModel != null) {
            viewModel.getCallUseCases().getOnEndCallClicked().invoke();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
