/*
 * Watches three visibility LiveData values on the call-button view model and pushes them through
 * static adapters onto the root FrameLayout. It also forwards the view model and holder to
 * whichever of the three view stubs are inflated. Setters and LiveData callbacks only OR bits into
 * mDirtyFlags under the object lock and ask for a rebind. executeBindings then takes and clears
 * the flags in one step and re-reads only the inputs whose bits are set. It ends by running
 * pending work on each inflated child, so the nested layouts update in the same pass.
 */
package com.android.incallui.valmebex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.android.incallui.valmebex.BR;
import com.android.incallui.valmebex.R;

public class FragmentValmeBexCallButtonBindingImpl extends FragmentValmeBexCallButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values are slots in the array that mapBindings returns. Slot 0 is the root, so the
        // three stubs land in slots 1 to 3, and the count passed to mapBindings is 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.answer_button_view, 1);
        sViewsWithIds.put(R.id.call_button_view, 2);
        sViewsWithIds.put(R.id.video_anim_view, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    // Control all dirty flags
    private long mDirtyFlags = -1L;

    public FragmentValmeBexCallButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentValmeBexCallButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots registered in executeBindings: 0 for the video
        // animation, 1 for the answer button and 2 for the call button. These match the cases of
        // onFieldChange.
        super(bindingComponent, root, 3
            , new ViewStubProxy((android.view.ViewStub) bindings[1])
            , new ViewStubProxy((android.view.ViewStub) bindings[2])
            , new ViewStubProxy((android.view.ViewStub) bindings[3])
            );
        // Ties each stub proxy to this binding, so the nested binding created when the stub
        // inflates belongs to it.
        this.answerButtonView.setContainingBinding(this);
        this.callButtonView.setContainingBinding(this);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.videoAnimView.setContainingBinding(this);
        setRootTag(root);
        // Overwrites the initial -1 flags with only the full-refresh bit, so the first
        // executeBindings reads every input and pushes everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the catch-all bit, and every mask tested in executeBindings includes it.
                // One invalidation therefore refreshes all three visibilities, the holder and the
                // stub variables.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports only this binding's own flags and does not check pending work in the nested
            // stub bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than viewModel or holder, so the caller can tell the variable
     * does not belong to this layout. Passing the wrong object type for a known id throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallButtonViewModel) variable);
        }
        else if (BR.holder == variableId) {
            setHolder((com.android.incallui.oplus.answerview.protocol.AnswerMethodHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallButtonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 makes executeBindings re-read all three visibility LiveData from the new
            // model and hand the model to the inflated stubs. It leaves the holder alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setHolder(@Nullable com.android.incallui.oplus.answerview.protocol.AnswerMethodHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Bit 0x8 only matches the 0x28 mask, so a new holder goes to the answer-button stub
            // and nothing else is recomputed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. A true result tells the
        // base class the binding is dirty and needs another pass.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVideoCallAnimVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelAnswerButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelCallButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVideoCallAnimVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelVideoCallAnimVisibility, int fieldId) {

        // Only whole-object notifications, which is how LiveData changes arrive, set the bit; any
        // other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnswerButtonVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelAnswerButtonVisibility, int fieldId) {

        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCallButtonVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCallButtonVisibility, int fieldId) {

        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means changes made during the pass
            // set fresh bits and cause a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.android.incallui.oplus.answerview.protocol.AnswerMethodHolder holder = mHolder;
            com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallButtonViewModel viewModel = mViewModel;
            java.lang.Integer viewModelAnswerButtonVisibilityGetValue = null;
            java.lang.Integer viewModelCallButtonVisibilityGetValue = null;
            java.lang.Integer viewModelVideoCallAnimVisibilityGetValue = null;

        if ((dirtyFlags & 0x37L) != 0) {


            // Example: if only the video animation LiveData fired, dirtyFlags is 0x1. 0x1 & 0x31
            // is nonzero while 0x32 and 0x34 give zero, so only this block and its matching
            // adapter call below run.
            if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel.getVideoCallAnimVisibility()
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelVideoCallAnimVisibility = null;
                if (viewModel != null) {
                    viewModelVideoCallAnimVisibility = viewModel.getVideoCallAnimVisibility();
                }
                // Registering on each pass moves the observer to the current model's LiveData.
                // With a null model the slot gets null, and the value handed to the adapter stays
                // null.
                updateLiveDataRegistration(0, viewModelVideoCallAnimVisibility);


                    // read viewModel.getVideoCallAnimVisibility().getValue()
                if (viewModelVideoCallAnimVisibility != null) {
                    viewModelVideoCallAnimVisibilityGetValue = viewModelVideoCallAnimVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel.getAnswerButtonVisibility()
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelAnswerButtonVisibility = null;
                if (viewModel != null) {
                    viewModelAnswerButtonVisibility = viewModel.getAnswerButtonVisibility();
                }
                updateLiveDataRegistration(1, viewModelAnswerButtonVisibility);


                    // read viewModel.getAnswerButtonVisibility().getValue()
                if (viewModelAnswerButtonVisibility != null) {
                    viewModelAnswerButtonVisibilityGetValue = viewModelAnswerButtonVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {



                    // read viewModel.getCallButtonVisibility()
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelCallButtonVisibility = null;
                if (viewModel != null) {
                    viewModelCallButtonVisibility = viewModel.getCallButtonVisibility();
                }
                updateLiveDataRegistration(2, viewModelCallButtonVisibility);


                    // read viewModel.getCallButtonVisibility().getValue()
                if (viewModelCallButtonVisibility != null) {
                    viewModelCallButtonVisibilityGetValue = viewModelCallButtonVisibility.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x28L) != 0) {

            // An uninflated stub has no binding to receive the holder, so it is skipped.
            if (this.answerButtonView.isInflated()) {
                this.answerButtonView.getBinding().setVariable(BR.holder, holder);
            }
        }
        // Only bits 0x10 and 0x20 lead here, so a LiveData change alone never re-sends the view
        // model to the stubs.
        if ((dirtyFlags & 0x30L) != 0) {

            if (this.answerButtonView.isInflated()) {
                this.answerButtonView.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.callButtonView.isInflated()) {
                this.callButtonView.getBinding().setVariable(BR.viewModel, viewModel);
            }
            if (this.videoAnimView.isInflated()) {
                this.videoAnimView.getBinding().setVariable(BR.viewModel, viewModel);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The adapter gets the root FrameLayout and an Integer that is null whenever the
            // model, its LiveData or the LiveData's value is absent.
            com.android.incallui.valmebex.presentation.utils.ValmeBexBindingAdapterUtilsKt.setAnswerButtonVisibility(this.mboundView0, viewModelAnswerButtonVisibilityGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.android.incallui.valmebex.presentation.utils.ValmeBexBindingAdapterUtilsKt.setCallButtonVisibility(this.mboundView0, viewModelCallButtonVisibilityGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.android.incallui.valmebex.presentation.utils.ValmeBexBindingAdapterUtilsKt.setVideoCallAnimVisibility(this.mboundView0, viewModelVideoCallAnimVisibilityGetValue);
        }
        // Runs each inflated child's pending work now, so the nested layouts reflect the variables
        // just set. A null binding means that stub has not been inflated.
        ViewDataBinding answerButtonBinding = this.answerButtonView.getBinding();
        if (answerButtonBinding != null) {
            executeBindingsOn(answerButtonBinding);
        }
        ViewDataBinding callButtonBinding = this.callButtonView.getBinding();
        if (callButtonBinding != null) {
            executeBindingsOn(callButtonBinding);
        }
        ViewDataBinding videoAnimBinding = this.videoAnimView.getBinding();
        if (videoAnimBinding != null) {
            executeBindingsOn(videoAnimBinding);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.videoCallAnimVisibility
        flag 1 (0x2L): viewModel.answerButtonVisibility
        flag 2 (0x4L): viewModel.callButtonVisibility
        flag 3 (0x8L): holder
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
