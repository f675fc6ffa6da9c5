/*
 * Binds the in-call DTMF dialpad layout to a DialpadViewModel, pushing its DTMF text into the
 * SuitableSizeEditText and its enable flag onto the root LinearLayout. Setting the view model, a
 * change to either observed LiveData, or invalidateAll each sets a bit in mDirtyFlags and asks for
 * a rebind. executeBindings later reads and clears those bits under the lock, re-registers only
 * the LiveData whose bits are set, and updates only the affected views. The RecyclerView of
 * dialpad buttons is located here but has no bound expression.
 */
package com.android.incallui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.incallui.BR;
import com.android.incallui.R;
import com.android.incallui.mvvm.utils.BindingAdapterUtilKt;
import com.android.incallui.mvvm.utils.IgnoreEqualsLiveData;
import com.android.incallui.mvvm.view_model.DialpadViewModel;
import com.android.incallui.mvvm.widget.SuitableSizeEditText;

public class OplusDialpadFragmentBindingImpl extends OplusDialpadFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no binding expression are listed here so mapBindings still places
        // them in the bindings array, here the buttons RecyclerView at slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_dialpad_buttons, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public OplusDialpadFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: 0 is the root LinearLayout, 1 is the DTMF edit field, 2
        // is the RecyclerView; the private constructor casts each slot to its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OplusDialpadFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching the LiveData ids 0 and 1 used in
        // onFieldChange and executeBindings.
        super(bindingComponent, root, 2
            , (SuitableSizeEditText) bindings[1]
            , (RecyclerView) bindings[2]
            );
        // Clearing the tags that data binding used to locate these views leaves them free for
        // other use once the bindings array is built.
        this.etDtmfDialerField.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first full bind so the views show the model's state as soon as a frame runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x8 is contained in both masks
                // 0xd and 0xe and so triggers every update path in executeBindings.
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

    /**
     * Accepts only the mDialpadViewModel variable id; any other id leaves state untouched and
     * returns false so the caller knows the variable does not belong to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mDialpadViewModel == variableId) {
            setMDialpadViewModel((DialpadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMDialpadViewModel(@Nullable DialpadViewModel MDialpadViewModel) {
        this.mMDialpadViewModel = MDialpadViewModel;
        synchronized(this) {
            // Flag 2 marks the whole view model as replaced: 0x4 & 0xd and 0x4 & 0xe are both
            // nonzero, so both LiveData are re-read and re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.mDialpadViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for enableDtmfDialpad,
        // 1 for dtmfContent; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMDialpadViewModelEnableDtmfDialpad((IgnoreEqualsLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeMDialpadViewModelDtmfContent((IgnoreEqualsLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMDialpadViewModelEnableDtmfDialpad(IgnoreEqualsLiveData<Boolean> MDialpadViewModelEnableDtmfDialpad, int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty; returning true is what makes
        // the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMDialpadViewModelDtmfContent(IgnoreEqualsLiveData<String> MDialpadViewModelDtmfContent, int fieldId) {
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
        synchronized(this) {
            // Snapshotting and zeroing under the lock means a change arriving while views update
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean booleanEnableDtmfDialpad = false;
        String dtmfContentGetValue = null;
        Boolean enableDtmfDialpadGetValue = null;
        DialpadViewModel mDialpadViewModel = mMDialpadViewModel;
        String dtmfContent = null;
        IgnoreEqualsLiveData<String> mDialpadViewModelDtmfContent = null;
        IgnoreEqualsLiveData<Boolean> mDialpadViewModelEnableDtmfDialpad = null;

        // 0xf covers all four flags, so this block runs whenever any model-derived value might be
        // stale.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is flags 0, 2 and 3: the enable LiveData changed, the view model was
                // replaced, or invalidateAll ran.
                if ((dirtyFlags & 0xdL) != 0) {

                        // read mDialpadViewModel.getEnableDtmfDialpad()
                        if (mDialpadViewModel != null) {
                            mDialpadViewModelEnableDtmfDialpad = mDialpadViewModel.getEnableDtmfDialpad();
                        }

                        // Registration is redone even with null, so replacing or clearing the view
                        // model detaches the observer from the old LiveData.
                        updateLiveDataRegistration(0, mDialpadViewModelEnableDtmfDialpad);


                        if (mDialpadViewModelEnableDtmfDialpad != null) {
                            // read mDialpadViewModel.getEnableDtmfDialpad().getValue()
                            enableDtmfDialpadGetValue = mDialpadViewModelEnableDtmfDialpad.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(mDialpadViewModel.getEnableDtmfDialpad().getValue())
                        booleanEnableDtmfDialpad = ViewDataBinding.safeUnbox(enableDtmfDialpadGetValue);
                }
                // 0xe is flags 1, 2 and 3, the matching set for the DTMF text.
                if ((dirtyFlags & 0xeL) != 0) {

                        // read mDialpadViewModel.getDtmfContent()
                        if (mDialpadViewModel != null) {
                            mDialpadViewModelDtmfContent = mDialpadViewModel.getDtmfContent();
                        }

                        updateLiveDataRegistration(1, mDialpadViewModelDtmfContent);


                        if (mDialpadViewModelDtmfContent != null) {
                            // read mDialpadViewModel.getDtmfContent().getValue()
                            dtmfContentGetValue = mDialpadViewModelDtmfContent.getValue();
                        }
                        dtmfContent = dtmfContentGetValue;
                }
        }
        // The mask is tested again here because dtmfContent is only meaningful when the block
        // above ran; otherwise it would wrongly push null into the field.
        if ((dirtyFlags & 0xeL) != 0) {
            // The content description mirrors the typed digits so accessibility services read the
            // same text the field shows.
            if (getBuildSdkInt() >= 4) {
                this.etDtmfDialerField.setContentDescription(dtmfContent);
            }
            BindingAdapterUtilKt.setTextAndMoveSelection(this.etDtmfDialerField, dtmfContent);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapterUtilKt.setEnabled(this.mboundView0, booleanEnableDtmfDialpad);
        }
    }
    /**
     * The all-ones start is overwritten by invalidateAll in the constructor, which sets 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mDialpadViewModel.enableDtmfDialpad
        flag 1 (0x2L): mDialpadViewModel.dtmfContent
        flag 2 (0x4L): mDialpadViewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
