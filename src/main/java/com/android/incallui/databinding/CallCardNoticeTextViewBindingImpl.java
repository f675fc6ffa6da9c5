/*
 * Keeps a single notice text view in step with four LiveData values of a call card view model: its
 * text, its visibility, a top margin, and a flag that picks its gravity. Setting the view model,
 * or any observed LiveData reporting a change, ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the lock and re-reads only the values
 * whose masks match. It also re-registers the LiveData observers and pushes the results to the
 * view. Bits 0x1 to 0x8 track LiveData slots 0 to 3, bit 0x10 the view model, and bit 0x20 a full
 * refresh.
 */
package com.android.incallui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.BR;
import com.android.incallui.mvvm.widget.SuitableSizeTextView;

public class CallCardNoticeTextViewBindingImpl extends CallCardNoticeTextViewBinding  {

    /**
     * Both are null because the layout has no included layouts and no id-only views, so
     * mapBindings has only the tagged text view to collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor
     * calls invalidateAll, which narrows the value to 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CallCardNoticeTextViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the size of the bindings array; the notice text view, which is also the root,
        // lands at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CallCardNoticeTextViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots that onFieldChange and updateLiveDataRegistration
        // address by index 0 to 3.
        super(bindingComponent, root, 4
            , (SuitableSizeTextView) bindings[0]
            );
        // Clears the tag that mapBindings used to find the view; setRootTag then links the root
        // view back to this binding.
        this.callCardFbeNotice.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes text, visibility, margins and gravity
        // even when no view model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside every mask in executeBindings (0x31, 0x32, 0x34, 0x38), so the
                // next pass recomputes all four outputs.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.mCallCardViewModel is accepted; any other id leaves the state untouched and
        // returns false.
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
        // The field is written before the dirty bit is set, so the pass requested below reads the
        // new model. Bit 0x10 is in every mask, so all four LiveData are re-read and re-registered
        // from it. A null model yields null text, visibility false, margin 0 and centered gravity.
        this.mMCallCardViewModel = MCallCardViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.mCallCardViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from LiveData slot n to the handler that sets bit 1 << n; an unknown
        // slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeMCallCardViewModelMFBENoticeShrinkMarginTop((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData) object, fieldId);
            case 1 :
                return onChangeMCallCardViewModelMCallCardNoticeVisibility((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData) object, fieldId);
            case 2 :
                return onChangeMCallCardViewModelMCallCardNoticeContent((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData) object, fieldId);
            case 3 :
                return onChangeMCallCardViewModelMIsSmallContactPhotoVisible((com.android.incallui.mvvm.utils.IgnoreEqualsLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMCallCardViewModelMFBENoticeShrinkMarginTop(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> MCallCardViewModelMFBENoticeShrinkMarginTop, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1. Returning true tells the base class
        // a rebind is due; returning false ignores the event.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the margin handler, for bit 0x2, which drives only the visibility write.
     */
    private boolean onChangeMCallCardViewModelMCallCardNoticeVisibility(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Boolean> MCallCardViewModelMCallCardNoticeVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, for bit 0x4, which drives only setText.
     */
    private boolean onChangeMCallCardViewModelMCallCardNoticeContent(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.String> MCallCardViewModelMCallCardNoticeContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, for bit 0x8, which drives only the gravity write.
     */
    private boolean onChangeMCallCardViewModelMIsSmallContactPhotoVisible(com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean> MCallCardViewModelMIsSmallContactPhotoVisible, int fieldId) {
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
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives mid-pass
        // therefore sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults kept when the model or a LiveData is null: 0, false and null
        // text. Gravity 0 is always overwritten in the 0x38 branch before it is used.
        int MCallCardViewModelMFBENoticeShrinkMarginTopGetValue = 0;
        int pickGravity17 = 0;
        java.lang.String MCallCardViewModelMCallCardNoticeContentGetValue = null;
        boolean MCallCardViewModelMCallCardNoticeVisibilityGetValue = false;
        boolean MCallCardViewModelMIsSmallContactPhotoVisibleGetValue = false;
        com.android.incallui.mvvm.view_model.CallCardViewModel mCallCardViewModel = mMCallCardViewModel;
        com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.String> MCallCardViewModelMCallCardNoticeContent = null;
        java.lang.Boolean MCallCardViewModelMIsSmallContactPhotoVisibleGetValue2 = null;
        com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean> MCallCardViewModelMIsSmallContactPhotoVisible = null;
        com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> MCallCardViewModelMFBENoticeShrinkMarginTop = null;
        java.lang.Integer MCallCardViewModelMFBENoticeShrinkMarginTopGetValue1 = null;
        com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Boolean> MCallCardViewModelMCallCardNoticeVisibility = null;
        java.lang.Boolean MCallCardViewModelMCallCardNoticeVisibilityGetValue1 = null;

        // 0x3f covers all six bits. Each inner block runs when its own LiveData bit, the model bit
        // 0x10 or the refresh bit 0x20 is set. For example, a content change gives 0x4, which
        // matches only 0x34, so margin, visibility and gravity are left as they are.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (mCallCardViewModel != null) {
                        // read mCallCardViewModel.MFBENoticeShrinkMarginTop
                        MCallCardViewModelMFBENoticeShrinkMarginTop = mCallCardViewModel.getMFBENoticeShrinkMarginTop();
                    }
                    // Points slot 0 at the current LiveData, replacing any earlier one; with a
                    // null model the slot gets null and nothing is observed.
                    updateLiveDataRegistration(0, MCallCardViewModelMFBENoticeShrinkMarginTop);


                    // If the LiveData or its value is null, the Integer stays null, and safeUnbox
                    // turns it into a top margin of 0.
                    if (MCallCardViewModelMFBENoticeShrinkMarginTop != null) {
                        // read mCallCardViewModel.MFBENoticeShrinkMarginTop.getValue()
                        MCallCardViewModelMFBENoticeShrinkMarginTopGetValue1 = MCallCardViewModelMFBENoticeShrinkMarginTop.getValue();
                    }


                    // read androidSafeUnbox(mCallCardViewModel.MFBENoticeShrinkMarginTop.getValue())
                    MCallCardViewModelMFBENoticeShrinkMarginTopGetValue = androidx.databinding.ViewDataBinding.safeUnbox(MCallCardViewModelMFBENoticeShrinkMarginTopGetValue1);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (mCallCardViewModel != null) {
                        // read mCallCardViewModel.MCallCardNoticeVisibility
                        MCallCardViewModelMCallCardNoticeVisibility = mCallCardViewModel.getMCallCardNoticeVisibility();
                    }
                    updateLiveDataRegistration(1, MCallCardViewModelMCallCardNoticeVisibility);


                    // A null Boolean unboxes to false, which is then passed to setVisibility.
                    if (MCallCardViewModelMCallCardNoticeVisibility != null) {
                        // read mCallCardViewModel.MCallCardNoticeVisibility.getValue()
                        MCallCardViewModelMCallCardNoticeVisibilityGetValue1 = MCallCardViewModelMCallCardNoticeVisibility.getValue();
                    }


                    // read androidSafeUnbox(mCallCardViewModel.MCallCardNoticeVisibility.getValue())
                    MCallCardViewModelMCallCardNoticeVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(MCallCardViewModelMCallCardNoticeVisibilityGetValue1);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (mCallCardViewModel != null) {
                        // read mCallCardViewModel.MCallCardNoticeContent
                        MCallCardViewModelMCallCardNoticeContent = mCallCardViewModel.getMCallCardNoticeContent();
                    }
                    updateLiveDataRegistration(2, MCallCardViewModelMCallCardNoticeContent);


                    // The content stays a nullable String with no unboxing, so a null value
                    // reaches setText directly.
                    if (MCallCardViewModelMCallCardNoticeContent != null) {
                        // read mCallCardViewModel.MCallCardNoticeContent.getValue()
                        MCallCardViewModelMCallCardNoticeContentGetValue = MCallCardViewModelMCallCardNoticeContent.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (mCallCardViewModel != null) {
                        // read mCallCardViewModel.MIsSmallContactPhotoVisible
                        MCallCardViewModelMIsSmallContactPhotoVisible = mCallCardViewModel.getMIsSmallContactPhotoVisible();
                    }
                    updateLiveDataRegistration(3, MCallCardViewModelMIsSmallContactPhotoVisible);


                    if (MCallCardViewModelMIsSmallContactPhotoVisible != null) {
                        // read mCallCardViewModel.MIsSmallContactPhotoVisible.getValue()
                        MCallCardViewModelMIsSmallContactPhotoVisibleGetValue2 = MCallCardViewModelMIsSmallContactPhotoVisible.getValue();
                    }


                    // read androidSafeUnbox(mCallCardViewModel.MIsSmallContactPhotoVisible.getValue())
                    MCallCardViewModelMIsSmallContactPhotoVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(MCallCardViewModelMIsSmallContactPhotoVisibleGetValue2);
                if((dirtyFlags & 0x38L) != 0) {
                    // True gives START | CENTER_VERTICAL; false, which includes a null LiveData or
                    // a null value, gives CENTER.
                    if(MCallCardViewModelMIsSmallContactPhotoVisibleGetValue) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // binding expression value: (mCallCardViewModel.MIsSmallContactPhotoVisible.getValue() ? android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL : android.view.Gravity.CENTER)
                pickGravity17 = (MCallCardViewModelMIsSmallContactPhotoVisibleGetValue) ? (android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL) : android.view.Gravity.CENTER;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {

            // Each view write is guarded by the same mask as the read that produced its value, so
            // only outputs whose inputs changed are touched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.callCardFbeNotice, MCallCardViewModelMCallCardNoticeContentGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // One value sets both the layout top margin and the gone top margin of the notice
            // view.
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setLayoutMarginTop(this.callCardFbeNotice, MCallCardViewModelMFBENoticeShrinkMarginTopGetValue);
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setLayoutGoneMarginTop(this.callCardFbeNotice, MCallCardViewModelMFBENoticeShrinkMarginTopGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setVisibility(this.callCardFbeNotice, MCallCardViewModelMCallCardNoticeVisibilityGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.callCardFbeNotice.setGravity(pickGravity17);
        }
    }

}
