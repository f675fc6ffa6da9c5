/*
 * Keeps the bottom padding of the call button list equal to the view model's bottom shrink margin,
 * a LiveData. executeBindings registers that LiveData in observer slot 0. When it emits,
 * onFieldChange sets bit 0x1 so the next pass rereads the value. Replacing the model sets bit 0x2
 * and invalidateAll sets 0x4, and any of the three bits reruns the single group, which
 * re-registers the LiveData and applies its value.
 */
package com.android.incallui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.incallui.BR;
import com.android.incallui.R;

public class OplusCallButtonFragmentBindingImpl extends OplusCallButtonFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The end button has no bound value and is found by id into slot 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.endButton, 2);
    }

    public OplusCallButtonFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Local field count 1 reserves the one observer slot used for the margin LiveData. Slot 0 is
     * the root FrameLayout and slot 1 the RecyclerView.
     */
    private OplusCallButtonFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.android.incallui.oplus.widgets.OplusGoneIncallUIImageView) bindings[2]
            );
        this.bottomButtons.setTag(null);
        this.callButtons.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mCallButtonViewModel == variableId) {
            setMCallButtonViewModel((com.android.incallui.mvvm.view_model.CallButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model and sets bit 0x2; observation moves to the new model's LiveData during
     * the next executeBindings.
     */
    @Override
    public void setMCallButtonViewModel(@Nullable com.android.incallui.mvvm.view_model.CallButtonViewModel MCallButtonViewModel) {
        this.mMCallButtonViewModel = MCallButtonViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mCallButtonViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMCallButtonViewModelMBottomShrinkMargin((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks the margin dirty only for BR._all, the id a LiveData change is reported with.
     * Returning true makes the base class schedule a rebind.
     */
    private boolean onChangeMCallButtonViewModelMBottomShrinkMargin(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> MCallButtonViewModelMBottomShrinkMargin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer callButtonViewModelMBottomShrinkMarginGetValue = null;
        int callButtonViewModelMBottomShrinkMarginGetValueSafeUnbox = 0;
        com.android.incallui.mvvm.view_model.CallButtonViewModel mCallButtonViewModel = mMCallButtonViewModel;
        com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> mCallButtonViewModelMBottomShrinkMargin = null;

        // Mask 0x7 covers the margin, the view model and invalidate-all.
        if ((dirtyFlags & 0x7L) != 0) {



                if (mCallButtonViewModel != null) {
                    // read mCallButtonViewModel.mBottomShrinkMargin
                    mCallButtonViewModelMBottomShrinkMargin = mCallButtonViewModel.getMBottomShrinkMargin();
                }
                // Points slot 0 at the current LiveData and drops any earlier one; with a null
                // model the argument is null and nothing is observed. Changes arrive only after a
                // lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, mCallButtonViewModelMBottomShrinkMargin);


                if (mCallButtonViewModelMBottomShrinkMargin != null) {
                    // read mCallButtonViewModel.mBottomShrinkMargin.getValue()
                    callButtonViewModelMBottomShrinkMarginGetValue = mCallButtonViewModelMBottomShrinkMargin.getValue();
                }


                // read safeUnbox(mCallButtonViewModel.mBottomShrinkMargin.getValue())
                callButtonViewModelMBottomShrinkMarginGetValueSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(callButtonViewModelMBottomShrinkMarginGetValue);
        }
        // safeUnbox turns a missing value into 0, so a null model, a null LiveData or a null value
        // all give a bottom padding of 0; a value of 24 gives 24.
        if ((dirtyFlags & 0x7L) != 0) {

            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setPaddingBottom(this.callButtons, callButtonViewModelMBottomShrinkMarginGetValueSafeUnbox);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mCallButtonViewModel.mBottomShrinkMargin
        flag 1 (0x2L): mCallButtonViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
