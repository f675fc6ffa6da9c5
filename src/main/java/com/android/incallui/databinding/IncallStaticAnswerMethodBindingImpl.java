/*
 * Keeps the five views of the static answer layout (its root, the decline button, the dialog
 * decline button, the video answer button and the voice answer button) in step with eight
 * observable values of a StaticAnswerMethodModel. Each observable is watched in its own slot, 0 to
 * 7. A change in a slot sets that slot's bit in mDirtyFlags through onFieldChange. Replacing the
 * model sets bit 0x100, and invalidateAll sets bit 0x200. executeBindings takes and clears the
 * bits under the lock. It then re-reads and re-registers only the observables whose bit, or the
 * model or invalidate bit, is set, and writes the matching views. Until a model is supplied
 * through setMStaticAnswerMethodModel or setVariable, the views get default values.
 */
package com.android.incallui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.incallui.BR;

public class IncallStaticAnswerMethodBindingImpl extends IncallStaticAnswerMethodBinding {

    /**
     * Both are null, so mapBindings is given no included layouts and no id-only views to look up.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Each bit marks one pending source, as the flag mapping at the end of the class lists.
     * Starting at -1L sets every bit, so hasPendingBindings is true from construction. All reads
     * and writes hold the lock on this.
     */
    private long mDirtyFlags = -1L;

    public IncallStaticAnswerMethodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the bindings array that mapBindings fills. Indices 0 to 4 are the
        // views that the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncallStaticAnswerMethodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the count of observable slots, one for each case of onFieldChange. The array
        // order differs from the parameter order: index 4 is the dialog button, 3 the video button
        // and 2 the voice button.
        super(bindingComponent, root, 8
            , (com.android.incallui.oplus.answerview.view.StaticAnswerMethodLayout) bindings[0]
            , (com.android.incallui.oplus.answerview.view.StaticAnswerImageView) bindings[1]
            , (com.android.incallui.oplus.answerview.view.AnswerMethodDialogButton) bindings[4]
            , (com.android.incallui.oplus.answerview.view.StaticAnswerImageView) bindings[3]
            , (com.android.incallui.oplus.answerview.view.StaticAnswerImageView) bindings[2]
            );
        // Clears the view tags that mapBindings used to find these views.
        this.staticAnswerMethodLayout.setTag(null);
        this.staticBtnDeclineView.setTag(null);
        this.staticDialogDeclineView.setTag(null);
        this.staticVideoAnsView.setTag(null);
        this.staticVoiceAnsView.setTag(null);
        // Links the root view to this binding so that it can be looked up from the view later.
        setRootTag(root);
        // Sets bit 0x200. Every mask tested in executeBindings contains 0x200, so the first pass
        // reads every observable and writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which drops any pending field bits. Nothing is lost,
                // because 0x200 alone opens every branch.
                mDirtyFlags = 0x200L;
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
        if (BR.mStaticAnswerMethodModel == variableId) {
            setMStaticAnswerMethodModel((com.android.incallui.oplus.answerview.view_model.StaticAnswerMethodModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMStaticAnswerMethodModel(@Nullable com.android.incallui.oplus.answerview.view_model.StaticAnswerMethodModel MStaticAnswerMethodModel) {
        // A null model is allowed. The next pass then unregisters every slot and writes defaults:
        // visibility 0, enabled false, margins 0 and null behaviors.
        this.mMStaticAnswerMethodModel = MStaticAnswerMethodModel;
        synchronized(this) {
            // OR-ing 0x100 keeps field bits that are already pending. Because 0x100 is in every
            // mask, the next pass re-reads all eight observables from the new model.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.mStaticAnswerMethodModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMStaticAnswerMethodModelMVideoAnswerViewVisibility((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeMStaticAnswerMethodModelMVoiceAnswerBtnBehavior((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<com.android.incallui.oplus.answerview.protocol.VoiceAnswerBtnBehavior>) object, fieldId);
            case 2 :
                return onChangeMStaticAnswerMethodModelMBottomDialogBtnEnabled((com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeMStaticAnswerMethodModelMDeclineBtnBehavior((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<com.android.incallui.oplus.answerview.protocol.DeclineBtnBehavior>) object, fieldId);
            case 4 :
                return onChangeMStaticAnswerMethodModelMVideoAnswerBtnBehavior((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<com.android.incallui.oplus.answerview.protocol.VideoAnswerBtnBehavior>) object, fieldId);
            case 5 :
                return onChangeMStaticAnswerMethodModelMBottomDialogBtnBehavior((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<com.android.incallui.oplus.answerview.protocol.AnswerDialogBtnBehavior>) object, fieldId);
            case 6 :
                return onChangeMStaticAnswerMethodModelMBtnTopShrinkMargin((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeMStaticAnswerMethodModelMBtnBottomShrinkMargin((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMStaticAnswerMethodModelMVideoAnswerViewVisibility(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> MStaticAnswerMethodModelMVideoAnswerViewVisibility, int fieldId) {
        // Only a whole-object change (BR._all) marks the slot dirty. Any other fieldId is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: voice answer behavior.
     */
    private boolean onChangeMStaticAnswerMethodModelMVoiceAnswerBtnBehavior(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<com.android.incallui.oplus.answerview.protocol.VoiceAnswerBtnBehavior> MStaticAnswerMethodModelMVoiceAnswerBtnBehavior, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4. This is the only slot backed by IgnoreEqualsLiveData rather than the
     * mediator type.
     */
    private boolean onChangeMStaticAnswerMethodModelMBottomDialogBtnEnabled(com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean> MStaticAnswerMethodModelMBottomDialogBtnEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: decline behavior.
     */
    private boolean onChangeMStaticAnswerMethodModelMDeclineBtnBehavior(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<com.android.incallui.oplus.answerview.protocol.DeclineBtnBehavior> MStaticAnswerMethodModelMDeclineBtnBehavior, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: video answer behavior.
     */
    private boolean onChangeMStaticAnswerMethodModelMVideoAnswerBtnBehavior(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<com.android.incallui.oplus.answerview.protocol.VideoAnswerBtnBehavior> MStaticAnswerMethodModelMVideoAnswerBtnBehavior, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: dialog button behavior.
     */
    private boolean onChangeMStaticAnswerMethodModelMBottomDialogBtnBehavior(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<com.android.incallui.oplus.answerview.protocol.AnswerDialogBtnBehavior> MStaticAnswerMethodModelMBottomDialogBtnBehavior, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: top shrink margin, which is applied to three buttons.
     */
    private boolean onChangeMStaticAnswerMethodModelMBtnTopShrinkMargin(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> MStaticAnswerMethodModelMBtnTopShrinkMargin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80: bottom shrink margin, which is applied to the dialog button only.
     */
    private boolean onChangeMStaticAnswerMethodModelMBtnBottomShrinkMargin(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> MStaticAnswerMethodModelMBtnBottomShrinkMargin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives while views
        // are being written sets a new bit and causes another pass, instead of being wiped by a
        // later clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> mMStaticAnswerMethodModelMVideoAnswerViewVisibility = null;
            // The model is read once into a local, so one pass uses a single model even if the
            // setter runs meanwhile.
            com.android.incallui.oplus.answerview.view_model.StaticAnswerMethodModel mMStaticAnswerMethodModel = this.mMStaticAnswerMethodModel;
            com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<com.android.incallui.oplus.answerview.protocol.VoiceAnswerBtnBehavior> mMStaticAnswerMethodModelMVoiceAnswerBtnBehavior = null;
            com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> mMStaticAnswerMethodModelMBtnBottomShrinkMargin = null;
            java.lang.Integer mMStaticAnswerMethodModelMBtnBottomShrinkMarginGet = null;
            int mMStaticAnswerMethodModelMBtnBottomShrinkMarginGetInt0 = 0;
            com.android.incallui.oplus.answerview.protocol.AnswerDialogBtnBehavior mMStaticAnswerMethodModelMBottomDialogBtnBehaviorGet = null;
            com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean> mMStaticAnswerMethodModelMBottomDialogBtnEnabled = null;
            com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<com.android.incallui.oplus.answerview.protocol.DeclineBtnBehavior> mMStaticAnswerMethodModelMDeclineBtnBehavior = null;
            com.android.incallui.oplus.answerview.protocol.DeclineBtnBehavior mMStaticAnswerMethodModelMDeclineBtnBehaviorGet = null;
            com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> mMStaticAnswerMethodModelMBtnTopShrinkMargin = null;
            java.lang.Integer mMStaticAnswerMethodModelMBtnTopShrinkMarginGet = null;
            int mMStaticAnswerMethodModelMBtnTopShrinkMarginGetInt0 = 0;
            int mMStaticAnswerMethodModelMVideoAnswerViewVisibilityGetInt0 = 0;
            java.lang.Boolean mMStaticAnswerMethodModelMBottomDialogBtnEnabledGet = null;
            boolean mMStaticAnswerMethodModelMBottomDialogBtnEnabledGetBoolean0 = false;
            com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<com.android.incallui.oplus.answerview.protocol.AnswerDialogBtnBehavior> mMStaticAnswerMethodModelMBottomDialogBtnBehavior = null;
            java.lang.Integer mMStaticAnswerMethodModelMVideoAnswerViewVisibilityGet = null;
            com.android.incallui.oplus.answerview.protocol.VideoAnswerBtnBehavior mMStaticAnswerMethodModelMVideoAnswerBtnBehaviorGet = null;
            com.android.incallui.oplus.answerview.protocol.VoiceAnswerBtnBehavior mMStaticAnswerMethodModelMVoiceAnswerBtnBehaviorGet = null;
            com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<com.android.incallui.oplus.answerview.protocol.VideoAnswerBtnBehavior> mMStaticAnswerMethodModelMVideoAnswerBtnBehavior = null;


        // 0x3ff is the union of all ten bits. If none is set, nothing is read.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Each mask is one field bit plus 0x300 (model and invalidate). For example, replacing
            // the model sets 0x100, which matches all eight masks. A change to mBtnTopShrinkMargin
            // alone sets 0x40, which only 0x340 matches, so only that block and its three margin
            // writes run.
            if ((dirtyFlags & 0x301L) != 0) {
                    if (mMStaticAnswerMethodModel != null) {
                        // read mMStaticAnswerMethodModel.mVideoAnswerViewVisibility
                        mMStaticAnswerMethodModelMVideoAnswerViewVisibility = mMStaticAnswerMethodModel.getMVideoAnswerViewVisibility();
                    }
                    // Registering before reading means a new LiveData from a new model is observed
                    // in slot 0. When the model is null, null is passed and the slot stops
                    // observing.
                    updateLiveDataRegistration(0, mMStaticAnswerMethodModelMVideoAnswerViewVisibility);


                    // If the LiveData or its value is null, safeUnbox yields 0, and setVisibility
                    // treats 0 as View.VISIBLE.
                    if (mMStaticAnswerMethodModelMVideoAnswerViewVisibility != null) {
                        // read mMStaticAnswerMethodModel.mVideoAnswerViewVisibility.get()
                        mMStaticAnswerMethodModelMVideoAnswerViewVisibilityGet = mMStaticAnswerMethodModelMVideoAnswerViewVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mMStaticAnswerMethodModel.mVideoAnswerViewVisibility.get())
                    mMStaticAnswerMethodModelMVideoAnswerViewVisibilityGetInt0 = androidx.databinding.ViewDataBinding.safeUnbox(mMStaticAnswerMethodModelMVideoAnswerViewVisibilityGet);
            }
            // A missing model, LiveData or value leaves the behavior null, and that null is passed
            // to setBehavior.
            if ((dirtyFlags & 0x302L) != 0) {



                    if (mMStaticAnswerMethodModel != null) {
                        // read mMStaticAnswerMethodModel.mVoiceAnswerBtnBehavior
                        mMStaticAnswerMethodModelMVoiceAnswerBtnBehavior = mMStaticAnswerMethodModel.getMVoiceAnswerBtnBehavior();
                    }
                    updateLiveDataRegistration(1, mMStaticAnswerMethodModelMVoiceAnswerBtnBehavior);


                    if (mMStaticAnswerMethodModelMVoiceAnswerBtnBehavior != null) {
                        // read mMStaticAnswerMethodModel.mVoiceAnswerBtnBehavior.get()
                        mMStaticAnswerMethodModelMVoiceAnswerBtnBehaviorGet = mMStaticAnswerMethodModelMVoiceAnswerBtnBehavior.getValue();
                    }
            }
            // A null Boolean unboxes to false, so the dialog button becomes disabled when no value
            // is present.
            if ((dirtyFlags & 0x304L) != 0) {



                    if (mMStaticAnswerMethodModel != null) {
                        // read mMStaticAnswerMethodModel.mBottomDialogBtnEnabled
                        mMStaticAnswerMethodModelMBottomDialogBtnEnabled = mMStaticAnswerMethodModel.getMBottomDialogBtnEnabled();
                    }
                    updateLiveDataRegistration(2, mMStaticAnswerMethodModelMBottomDialogBtnEnabled);


                    if (mMStaticAnswerMethodModelMBottomDialogBtnEnabled != null) {
                        // read mMStaticAnswerMethodModel.mBottomDialogBtnEnabled.get()
                        mMStaticAnswerMethodModelMBottomDialogBtnEnabledGet = mMStaticAnswerMethodModelMBottomDialogBtnEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mMStaticAnswerMethodModel.mBottomDialogBtnEnabled.get())
                    mMStaticAnswerMethodModelMBottomDialogBtnEnabledGetBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(mMStaticAnswerMethodModelMBottomDialogBtnEnabledGet);
            }
            // Decline behavior for the decline button, registered in slot 3.
            if ((dirtyFlags & 0x308L) != 0) {






                    if (mMStaticAnswerMethodModel != null) {
                        // read mMStaticAnswerMethodModel.mDeclineBtnBehavior
                        mMStaticAnswerMethodModelMDeclineBtnBehavior = mMStaticAnswerMethodModel.getMDeclineBtnBehavior();
                    }
                    updateLiveDataRegistration(3, mMStaticAnswerMethodModelMDeclineBtnBehavior);


                    if (mMStaticAnswerMethodModelMDeclineBtnBehavior != null) {
                        // read mMStaticAnswerMethodModel.mDeclineBtnBehavior.get()
                        mMStaticAnswerMethodModelMDeclineBtnBehaviorGet = mMStaticAnswerMethodModelMDeclineBtnBehavior.getValue();
                    }
            }
            // Video answer behavior, registered in slot 4.
            if ((dirtyFlags & 0x310L) != 0) {



                    if (mMStaticAnswerMethodModel != null) {
                        // read mMStaticAnswerMethodModel.mVideoAnswerBtnBehavior
                        mMStaticAnswerMethodModelMVideoAnswerBtnBehavior = mMStaticAnswerMethodModel.getMVideoAnswerBtnBehavior();
                    }
                    updateLiveDataRegistration(4, mMStaticAnswerMethodModelMVideoAnswerBtnBehavior);


                    if (mMStaticAnswerMethodModelMVideoAnswerBtnBehavior != null) {
                        // read mMStaticAnswerMethodModel.mVideoAnswerBtnBehavior.get()
                        mMStaticAnswerMethodModelMVideoAnswerBtnBehaviorGet = mMStaticAnswerMethodModelMVideoAnswerBtnBehavior.getValue();
                    }
            }
            // Dialog button behavior, registered in slot 5.
            if ((dirtyFlags & 0x320L) != 0) {



                    if (mMStaticAnswerMethodModel != null) {
                        // read mMStaticAnswerMethodModel.mBottomDialogBtnBehavior
                        mMStaticAnswerMethodModelMBottomDialogBtnBehavior = mMStaticAnswerMethodModel.getMBottomDialogBtnBehavior();
                    }
                    updateLiveDataRegistration(5, mMStaticAnswerMethodModelMBottomDialogBtnBehavior);


                    if (mMStaticAnswerMethodModelMBottomDialogBtnBehavior != null) {
                        // read mMStaticAnswerMethodModel.mBottomDialogBtnBehavior.get()
                        mMStaticAnswerMethodModelMBottomDialogBtnBehaviorGet = mMStaticAnswerMethodModelMBottomDialogBtnBehavior.getValue();
                    }
            }
            // A null margin value unboxes to 0.
            if ((dirtyFlags & 0x340L) != 0) {



                    if (mMStaticAnswerMethodModel != null) {
                        // read mMStaticAnswerMethodModel.mBtnTopShrinkMargin
                        mMStaticAnswerMethodModelMBtnTopShrinkMargin = mMStaticAnswerMethodModel.getMBtnTopShrinkMargin();
                    }
                    updateLiveDataRegistration(6, mMStaticAnswerMethodModelMBtnTopShrinkMargin);


                    if (mMStaticAnswerMethodModelMBtnTopShrinkMargin != null) {
                        // read mMStaticAnswerMethodModel.mBtnTopShrinkMargin.get()
                        mMStaticAnswerMethodModelMBtnTopShrinkMarginGet = mMStaticAnswerMethodModelMBtnTopShrinkMargin.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mMStaticAnswerMethodModel.mBtnTopShrinkMargin.get())
                    mMStaticAnswerMethodModelMBtnTopShrinkMarginGetInt0 = androidx.databinding.ViewDataBinding.safeUnbox(mMStaticAnswerMethodModelMBtnTopShrinkMarginGet);
            }
            // Bottom shrink margin, slot 7. A null value unboxes to 0.
            if ((dirtyFlags & 0x380L) != 0) {






                    if (mMStaticAnswerMethodModel != null) {
                        // read mMStaticAnswerMethodModel.mBtnBottomShrinkMargin
                        mMStaticAnswerMethodModelMBtnBottomShrinkMargin = mMStaticAnswerMethodModel.getMBtnBottomShrinkMargin();
                    }
                    updateLiveDataRegistration(7, mMStaticAnswerMethodModelMBtnBottomShrinkMargin);


                    if (mMStaticAnswerMethodModelMBtnBottomShrinkMargin != null) {
                        // read mMStaticAnswerMethodModel.mBtnBottomShrinkMargin.get()
                        mMStaticAnswerMethodModelMBtnBottomShrinkMarginGet = mMStaticAnswerMethodModelMBtnBottomShrinkMargin.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mMStaticAnswerMethodModel.mBtnBottomShrinkMargin.get())
                    mMStaticAnswerMethodModelMBtnBottomShrinkMarginGetInt0 = androidx.databinding.ViewDataBinding.safeUnbox(mMStaticAnswerMethodModelMBtnBottomShrinkMarginGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x340L) != 0) {

            // The value called top shrink margin sets the bottom margin of the decline, video and
            // voice buttons. Each write below uses the same mask as its read above, so a view is
            // never written with an unread default.
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setLayoutMarginBottom(this.staticBtnDeclineView, mMStaticAnswerMethodModelMBtnTopShrinkMarginGetInt0);
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setLayoutMarginBottom(this.staticVideoAnsView, mMStaticAnswerMethodModelMBtnTopShrinkMarginGetInt0);
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setLayoutMarginBottom(this.staticVoiceAnsView, mMStaticAnswerMethodModelMBtnTopShrinkMarginGetInt0);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Decline behavior goes only to the decline button.
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setBehavior(this.staticBtnDeclineView, mMStaticAnswerMethodModelMDeclineBtnBehaviorGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // Enabled state applies only to the dialog button.
            this.staticDialogDeclineView.setEnabled(mMStaticAnswerMethodModelMBottomDialogBtnEnabledGetBoolean0);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // For example, a bottom shrink margin of 12 sets only the dialog button's bottom
            // margin to 12, whatever the top value is.
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setLayoutMarginBottom(this.staticDialogDeclineView, mMStaticAnswerMethodModelMBtnBottomShrinkMarginGetInt0);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // Dialog behavior goes to the dialog button, after its enabled state and margin have
            // been written.
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setBehavior(this.staticDialogDeclineView, mMStaticAnswerMethodModelMBottomDialogBtnBehaviorGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Only the video answer button's visibility is bound. The voice answer button's
            // visibility is left as it is.
            this.staticVideoAnsView.setVisibility(mMStaticAnswerMethodModelMVideoAnswerViewVisibilityGetInt0);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // Video answer behavior for the video answer button.
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setBehavior(this.staticVideoAnsView, mMStaticAnswerMethodModelMVideoAnswerBtnBehaviorGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // Voice answer behavior for the voice answer button.
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setBehavior(this.staticVoiceAnsView, mMStaticAnswerMethodModelMVoiceAnswerBtnBehaviorGet);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): mMStaticAnswerMethodModel.mVideoAnswerViewVisibility
        flag 1 (0x2L): mMStaticAnswerMethodModel.mVoiceAnswerBtnBehavior
        flag 2 (0x4L): mMStaticAnswerMethodModel.mBottomDialogBtnEnabled
        flag 3 (0x8L): mMStaticAnswerMethodModel.mDeclineBtnBehavior
        flag 4 (0x10L): mMStaticAnswerMethodModel.mVideoAnswerBtnBehavior
        flag 5 (0x20L): mMStaticAnswerMethodModel.mBottomDialogBtnBehavior
        flag 6 (0x40L): mMStaticAnswerMethodModel.mBtnTopShrinkMargin
        flag 7 (0x80L): mMStaticAnswerMethodModel.mBtnBottomShrinkMargin
        flag 8 (0x100L): mMStaticAnswerMethodModel
        flag 9 (0x200L): null
    flag mapping end*/
}
