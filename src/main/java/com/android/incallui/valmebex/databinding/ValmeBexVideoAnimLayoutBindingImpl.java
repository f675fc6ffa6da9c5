/*
 * Drives a LinearLayout holding an animation view and a tips text view from two LiveData values of
 * the call-button view model. A Boolean goes to enableJsonAnim and an Integer goes to
 * changeAnswerView. Setting the model, or a LiveData callback, marks bits in mDirtyFlags and asks
 * for a rebind. executeBindings then clears the flags, re-registers and reads only the LiveData
 * whose masks match, and calls the matching adapter. Because setVariable accepts BR.viewModel, the
 * id the call-button binding sends to its inflated stubs, an enclosing binding can hand it the
 * model.
 */
package com.android.incallui.valmebex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.valmebex.BR;

/**
 * Binds the video-call animation view and its tips text to a ValmeBexCallButtonViewModel. Each
 * dirty bit marks an input that changed since the last executeBindings pass.
 */
public class ValmeBexVideoAnimLayoutBindingImpl extends ValmeBexVideoAnimLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings finds the views through their binding tags, which the
        // constructor then clears. Slot 0 is the root LinearLayout, and slots 1 and 2 are the
        // animation and tips views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    // Control all dirty flags
    private long mDirtyFlags = -1L;

    public ValmeBexVideoAnimLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ValmeBexVideoAnimLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots: 0 for the tips value and 1 for the enable flag, the
        // two cases handled in onFieldChange.
        super(bindingComponent, root, 2
            , (com.oplus.anim.EffectiveAnimationView) bindings[1]
            , (com.android.incallui.mvvm.widget.SuitableSizeTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.videoAnimFold.setTag(null);
        this.videoCallTipsFold.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with the single full-refresh bit, so the first pass reads
        // both values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both the 0xd and 0xe masks, so a full invalidation refreshes the tips
                // text and the animation state together.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallButtonViewModel) variable);
        }
        else {
            // Any id other than viewModel is rejected with false, and nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallButtonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is also in both masks, so a new model re-reads both LiveData values and re-runs
            // both adapters.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result marks the binding dirty, so the base class schedules another pass.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVideoCallAnimTips((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelVideCallAnimEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVideoCallAnimTips(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelVideoCallAnimTips, int fieldId) {

        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVideCallAnimEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVideCallAnimEnable, int fieldId) {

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
            // Taking and zeroing the flags under the lock keeps changes that arrive mid-pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallButtonViewModel viewModel = mViewModel;
            java.lang.Boolean viewModelVideCallAnimEnableGetValue = null;
            java.lang.Integer viewModelVideoCallAnimTipsGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {



            // 0xd is bits 0, 2 and 3: the tips LiveData, the model or a full refresh. Example: a
            // tips change alone gives dirtyFlags 0x1; 0x1 & 0xd is 1 while 0x1 & 0xe is 0, so only
            // changeAnswerView runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.getVideoCallAnimTips()
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelVideoCallAnimTips = null;
                if (viewModel != null) {
                    viewModelVideoCallAnimTips = viewModel.getVideoCallAnimTips();
                }
                // Registration follows the current model. With no model the slot gets null, and
                // the tips value passed on stays null.
                updateLiveDataRegistration(0, viewModelVideoCallAnimTips);


                    // read viewModel.getVideoCallAnimTips().getValue()
                if (viewModelVideoCallAnimTips != null) {
                    viewModelVideoCallAnimTipsGetValue = viewModelVideoCallAnimTips.getValue();
                }
            }



            // 0xe is bits 1, 2 and 3: the enable LiveData, the model or a full refresh.
            if ((dirtyFlags & 0xeL) != 0) {
                    // read viewModel.getVideCallAnimEnable()
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVideCallAnimEnable = null;
                if (viewModel != null) {
                    viewModelVideCallAnimEnable = viewModel.getVideCallAnimEnable();
                }
                updateLiveDataRegistration(1, viewModelVideCallAnimEnable);


                    // read viewModel.getVideCallAnimEnable().getValue()
                if (viewModelVideCallAnimEnable != null) {
                    viewModelVideCallAnimEnableGetValue = viewModelVideCallAnimEnable.getValue();
                }
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {

            // Receives null when the model, its enable LiveData or that LiveData's value is
            // missing. What null does is left to the adapter.
            com.android.incallui.valmebex.presentation.utils.ValmeBexBindingAdapterUtilsKt.enableJsonAnim(this.videoAnimFold, viewModelVideCallAnimEnableGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Gets the tips text view and the Integer read above, which is null under the same
            // conditions as the enable flag.
            com.android.incallui.valmebex.presentation.utils.ValmeBexBindingAdapterUtilsKt.changeAnswerView(this.videoCallTipsFold, viewModelVideoCallAnimTipsGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.videoCallAnimTips
        flag 1 (0x2L): viewModel.videCallAnimEnable
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
