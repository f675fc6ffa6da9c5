/*
 * Drives the top margins of the secondary info container and of the multi-call divider from two
 * Integer LiveData of a call card view model. The constructor maps six views, clears the binding
 * tags and forces a first pass. Changes to the model or to either LiveData set dirty bits.
 * executeBindings reads and clears those bits under the lock, re-registers the affected LiveData
 * and applies only the margins whose inputs changed. Bit 0x1 tracks the divider margin slot, 0x2
 * the secondary margin slot, 0x4 the model and 0x8 a full refresh.
 */
package com.android.incallui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.BR;
import com.android.incallui.R;
import com.android.incallui.mvvm.widget.SuitableSizeTextView;

public class CallCardSecondaryInfoLayoutBindingImpl extends CallCardSecondaryInfoLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have ids but no binding expressions, keyed to their slot in the
        // bindings array. Slot 0 is the root and slot 1 the divider; both of those are found by
        // tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.call_card_secondary_info_name, 2);
        sViewsWithIds.put(R.id.call_card_secondary_call_state, 3);
        sViewsWithIds.put(R.id.call_card_secondary_sim_icon, 4);
        sViewsWithIds.put(R.id.call_card_secondary_info_connectionLabel, 5);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CallCardSecondaryInfoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 sizes the bindings array to hold slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CallCardSecondaryInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the LiveData slot count. Each cast must match the view type at its slot, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (SuitableSizeTextView) bindings[5]
            , (SuitableSizeTextView) bindings[2]
            , (ImageView) bindings[4]
            , (View) bindings[1]
            );
        // Only the root and the divider carry binding tags, so only those two are cleared.
        this.callCardSecondaryInfo.setTag(null);
        this.multiCallDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks 0xd and 0xe, so the next pass sets both margins.
                mDirtyFlags = 0x8L;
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
        if (BR.mCallCardViewModel == variableId) {
            setMCallCardViewModel((com.android.incallui.mvvm.view_model.CallCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMCallCardViewModel(@Nullable com.android.incallui.mvvm.view_model.CallCardViewModel MCallCardViewModel) {
        this.mMCallCardViewModel = MCallCardViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new model, including null, re-reads both LiveData;
            // with a null model each margin falls back to 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.mCallCardViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the divider margin LiveData and slot 1 the secondary margin LiveData, matching
        // the registrations in executeBindings; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMCallCardViewModelMDividerShrinkMarginTop((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData) object, fieldId);
            case 1 :
                return onChangeMCallCardViewModelMSecondaryShrinkMarginTop((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMCallCardViewModelMDividerShrinkMarginTop(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> MCallCardViewModelMDividerShrinkMarginTop, int fieldId) {
        // Only a BR._all change marks a bit and returns true, which signals the base class to
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMCallCardViewModelMSecondaryShrinkMarginTop(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> MCallCardViewModelMSecondaryShrinkMarginTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change made during the pass is
        // recorded for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int MCallCardViewModelMDividerShrinkMarginTopGetValue = 0;
        com.android.incallui.mvvm.view_model.CallCardViewModel mCallCardViewModel = mMCallCardViewModel;
        com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> MCallCardViewModelMDividerShrinkMarginTop = null;
        int MCallCardViewModelMSecondaryShrinkMarginTopGetValue = 0;
        com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> MCallCardViewModelMSecondaryShrinkMarginTop = null;
        java.lang.Integer MCallCardViewModelMDividerShrinkMarginTopGetValue1 = null;
        java.lang.Integer MCallCardViewModelMSecondaryShrinkMarginTopGetValue1 = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8. For example, a divider change alone gives 0x1, which matches
            // here but not 0xe, so only the divider margin is read and set.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (mCallCardViewModel != null) {
                        // read mCallCardViewModel.MDividerShrinkMarginTop
                        MCallCardViewModelMDividerShrinkMarginTop = mCallCardViewModel.getMDividerShrinkMarginTop();
                    }
                    // Points slot 0 at the current LiveData; with a null model the slot observes
                    // nothing.
                    updateLiveDataRegistration(0, MCallCardViewModelMDividerShrinkMarginTop);


                    // A null LiveData or a null value leaves the Integer null, and safeUnbox then
                    // yields a margin of 0.
                    if (MCallCardViewModelMDividerShrinkMarginTop != null) {
                        // read mCallCardViewModel.MDividerShrinkMarginTop.getValue()
                        MCallCardViewModelMDividerShrinkMarginTopGetValue1 = MCallCardViewModelMDividerShrinkMarginTop.getValue();
                    }


                    // read androidSafeUnbox(mCallCardViewModel.MDividerShrinkMarginTop.getValue())
                    MCallCardViewModelMDividerShrinkMarginTopGetValue = androidx.databinding.ViewDataBinding.safeUnbox(MCallCardViewModelMDividerShrinkMarginTopGetValue1);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (mCallCardViewModel != null) {
                        // read mCallCardViewModel.MSecondaryShrinkMarginTop
                        MCallCardViewModelMSecondaryShrinkMarginTop = mCallCardViewModel.getMSecondaryShrinkMarginTop();
                    }
                    updateLiveDataRegistration(1, MCallCardViewModelMSecondaryShrinkMarginTop);


                    if (MCallCardViewModelMSecondaryShrinkMarginTop != null) {
                        // read mCallCardViewModel.MSecondaryShrinkMarginTop.getValue()
                        MCallCardViewModelMSecondaryShrinkMarginTopGetValue1 = MCallCardViewModelMSecondaryShrinkMarginTop.getValue();
                    }


                    // read androidSafeUnbox(mCallCardViewModel.MSecondaryShrinkMarginTop.getValue())
                    MCallCardViewModelMSecondaryShrinkMarginTopGetValue = androidx.databinding.ViewDataBinding.safeUnbox(MCallCardViewModelMSecondaryShrinkMarginTopGetValue1);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // The container takes the secondary margin and the divider takes the divider margin;
            // each write uses the same mask as its read.
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setLayoutMarginTop(this.callCardSecondaryInfo, MCallCardViewModelMSecondaryShrinkMarginTopGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setLayoutMarginTop(this.multiCallDivider, MCallCardViewModelMDividerShrinkMarginTopGetValue);
        }
    }

}
