/*
 * Keeps the views of the action-button row (an audio button, an end button and a mute button with
 * their images and labels, inside a root LinearLayout) in step with one command model and two view
 * models. Setters and LiveData callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later reads those bits, re-reads only the affected sources, and writes only the
 * affected views. Bits 0–6 stand for the seven observed LiveData fields and bits 8–10 for the
 * three variables that drive views. Bit 11 forces a full pass. Every bit update happens under the
 * instance lock, so setters and callbacks may run on any thread while executeBindings consumes the
 * bits in one snapshot.
 */
package com.android.incallui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.BR;
import com.android.incallui.R;

public class FragmentActionButtonBindingImpl extends FragmentActionButtonBinding  {

    /**
     * Null because this layout includes no other layouts, so mapBindings has no included bindings
     * to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but receive no value from executeBindings to slots 8–12 of
        // the bindings array. Slots 0–7 hold the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.audio_bg_circle, 8);
        sViewsWithIds.put(R.id.end_button_text, 9);
        sViewsWithIds.put(R.id.mute_bg_circle, 10);
        sViewsWithIds.put(R.id.mute_selected_image, 11);
        sViewsWithIds.put(R.id.mute_image, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentActionButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13-slot size covers indexes 0–12, which is one more than the highest slot used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentActionButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed LiveData fields, ids 0–6, matching the cases in
        // onFieldChange and the ids passed to updateLiveDataRegistration. Each cast must match the
        // view type in the layout at that slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[8]
            , (com.android.incallui.oplus.callbutton.callbuttonview.FunctionButtonLayout) bindings[1]
            , (com.android.incallui.mvvm.widget.SuitableSizeTextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.android.incallui.oplus.widgets.ScaleImageView) bindings[5]
            , (com.android.incallui.mvvm.widget.SuitableSizeTextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.android.incallui.oplus.callbutton.callbuttonview.FunctionButtonLayout) bindings[6]
            , (com.android.incallui.mvvm.widget.SuitableSizeTextView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            );
        // The bound views in slots 0–7 were located through tags, and those tags are cleared once
        // each view is held in a field.
        this.audioButton.setTag(null);
        this.audioButtonText.setTag(null);
        this.audioImage.setTag(null);
        this.audioSelectedImage.setTag(null);
        this.endButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.muteButton.setTag(null);
        this.muteButtonText.setTag(null);
        // Records this binding on the root view so the root can be mapped back to it later.
        setRootTag(root);
        // Bit 11 (0x800) is part of every mask in executeBindings, so the first pass reads every
        // source and sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any pending bits are replaced. Nothing is lost,
                // because bit 11 alone already selects every block.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this reports pending work even before the first
            // pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, and nothing is stored in
        // that case.
        boolean variableSet = true;
        if (BR.mGlobeCommandModel == variableId) {
            setMGlobeCommandModel((com.android.incallui.mvvm.command_model.GlobalCommandModel) variable);
        }
        else if (BR.mCommandModel == variableId) {
            setMCommandModel((com.android.incallui.mvvm.command_model.ActionButtonCommandModel) variable);
        }
        else if (BR.mOplusInCallViewModel == variableId) {
            setMOplusInCallViewModel((com.android.incallui.mvvm.view_model.OplusInCallViewModel) variable);
        }
        else if (BR.mViewModel == variableId) {
            setMViewModel((com.android.incallui.mvvm.view_model.ActionButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMGlobeCommandModel(@Nullable com.android.incallui.mvvm.command_model.GlobalCommandModel MGlobeCommandModel) {
        // Only stores the value. No dirty bit is set and no rebind is requested.
        this.mMGlobeCommandModel = MGlobeCommandModel;
    }
    @Override
    public void setMCommandModel(@Nullable com.android.incallui.mvvm.command_model.ActionButtonCommandModel MCommandModel) {
        this.mMCommandModel = MCommandModel;
        synchronized(this) {
            // Bit 8 appears only in mask 0x900, so a new command model rebinds just the click
            // handlers of the audio and end buttons.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.mCommandModel);
        // notifyPropertyChanged tells observers of this binding that the variable changed, and
        // requestRebind schedules executeBindings to apply the new bit.
        super.requestRebind();
    }
    @Override
    public void setMOplusInCallViewModel(@Nullable com.android.incallui.mvvm.view_model.OplusInCallViewModel MOplusInCallViewModel) {
        this.mMOplusInCallViewModel = MOplusInCallViewModel;
        synchronized(this) {
            // Bit 9 is in masks 0xa1a, 0xa02, 0xa08 and 0xa10. A new in-call model therefore
            // re-reads and re-registers LiveData ids 1, 3 and 4: background color, incoming
            // animation and hang-up image.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.mOplusInCallViewModel);
        super.requestRebind();
    }
    @Override
    public void setMViewModel(@Nullable com.android.incallui.mvvm.view_model.ActionButtonViewModel MViewModel) {
        this.mMViewModel = MViewModel;
        synchronized(this) {
            // Bit 10 is in masks 0xc65, 0xc01, 0xc04, 0xc20 and 0xc40. A new view model therefore
            // re-reads LiveData ids 0, 2, 5 and 6, while the in-call blocks are skipped because
            // 0x400 & 0xa1a is 0.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.mViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was passed to updateLiveDataRegistration for that LiveData.
        // Returning true makes the base class schedule a rebind, and an unknown id returns false
        // so nothing happens.
        switch (localFieldId) {
            case 0 :
                return onChangeMViewModelMBottomShrinkPadding((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeMOplusInCallViewModelMBackgroundColorInt((com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeMViewModelMAudioImageInfo((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<kotlin.Triple<java.lang.Integer, java.lang.Integer, java.lang.Integer>>) object, fieldId);
            case 3 :
                return onChangeMOplusInCallViewModelMShowAnimationWhenIncoming((com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeMOplusInCallViewModelMHandUpImageRes((com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeMViewModelMAudioModeActivated((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeMViewModelMMuteButtonEnable((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId BR._all, so any update marks bit 0 (0x1). Only blocks
     * whose masks contain 0x1 run, that is 0xc65 and 0xc01, so only the root's bottom padding is
     * rewritten.
     */
    private boolean onChangeMViewModelMBottomShrinkPadding(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> MViewModelMBottomShrinkPadding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) selects only the background-color blocks (0xa1a, 0xa02). For example, 0x2 &
     * 0xa08 is 0, so the animation block is skipped.
     */
    private boolean onChangeMOplusInCallViewModelMBackgroundColorInt(com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Integer> MOplusInCallViewModelMBackgroundColorInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMViewModelMAudioImageInfo(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<kotlin.Triple<java.lang.Integer, java.lang.Integer, java.lang.Integer>> MViewModelMAudioImageInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMOplusInCallViewModelMShowAnimationWhenIncoming(com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean> MOplusInCallViewModelMShowAnimationWhenIncoming, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMOplusInCallViewModelMHandUpImageRes(com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Integer> MOplusInCallViewModelMHandUpImageRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20) drives only the audio button's selected state, through masks 0xc65 and 0xc20.
     */
    private boolean onChangeMViewModelMAudioModeActivated(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Boolean> MViewModelMAudioModeActivated, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40) drives only the enabled state of the mute button and its label, through masks
     * 0xc65 and 0xc40.
     */
    private boolean onChangeMViewModelMMuteButtonEnable(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Boolean> MViewModelMMuteButtonEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. An update that arrives during this pass
        // sets fresh bits and causes another pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when a model or LiveData is null. Ints then bind as 0 and
        // booleans as false.
        int mViewModelMBottomShrinkPadding = 0;
        int mOplusInCallViewModelMBackgroundColorInt = 0;
        boolean mShowAnimationWhenIncoming = false;
        java.lang.Integer mViewModelMAudioImageInfoFirst = null;
        java.lang.Integer mViewModelMAudioImageInfoSecond = null;
        java.lang.Integer mViewModelMAudioImageInfoThird = null;
        kotlin.Triple<java.lang.Integer, java.lang.Integer, java.lang.Integer> mViewModelMAudioImageInfo = null;
        boolean mViewModelMAudioModeActivated = false;
        java.lang.Integer mOplusInCallViewModelMHandUpImageRes = null;
        boolean mViewModelMMuteButtonEnable = false;
        kotlin.jvm.functions.Function0<kotlin.Unit> mCommandModelPerformAudioButtonClick = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> mCommandModelHandUpCall = null;
        // Each variable is read once into a local, so a setter running mid-pass cannot mix an old
        // model and a new one within this pass.
        com.android.incallui.mvvm.command_model.ActionButtonCommandModel mCommandModel = mMCommandModel;
        com.android.incallui.mvvm.view_model.OplusInCallViewModel mOplusInCallViewModel = mMOplusInCallViewModel;
        com.android.incallui.mvvm.view_model.ActionButtonViewModel mViewModel = mMViewModel;

        // 0x900 is bit 11 plus bit 8. With a null command model both handlers stay null and are
        // passed as null to the click adapter.
        if ((dirtyFlags & 0x900L) != 0) {

                if (mCommandModel != null) {
                    // read mCommandModel.getHandUpCall
                    mCommandModelHandUpCall = mCommandModel.getHandUpCall();
                    // read mCommandModel.getPerformAudioButtonClick
                    mCommandModelPerformAudioButtonClick = mCommandModel.getPerformAudioButtonClick();
                }
        }
        // 0xa1a is bits 1, 3 and 4 plus 9 and 11. For example, a background change (0x2) enters
        // here and runs the 0xa02 block only.
        if ((dirtyFlags & 0xa1aL) != 0) {
            if ((dirtyFlags & 0xa02L) != 0) {
                        com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Integer> mOplusInCallViewModelMBackgroundColorIntLiveData = null;
                        if (mOplusInCallViewModel != null) {
                            // read mOplusInCallViewModel.mBackgroundColorInt
                            mOplusInCallViewModelMBackgroundColorIntLiveData = mOplusInCallViewModel.getMBackgroundColorInt();
                        }
                        // Moves the observer in slot 1 to the current LiveData, or drops it when
                        // that LiveData is null. After a view-model swap, the old LiveData no
                        // longer drives this view.
                        updateLiveDataRegistration(1, mOplusInCallViewModelMBackgroundColorIntLiveData);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(mOplusInCallViewModel.mBackgroundColorInt.getValue)
                        mOplusInCallViewModelMBackgroundColorInt = androidx.databinding.ViewDataBinding.safeUnbox(mOplusInCallViewModelMBackgroundColorIntLiveData != null ? mOplusInCallViewModelMBackgroundColorIntLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0xa08L) != 0) {
                        com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean> mOplusInCallViewModelMShowAnimationWhenIncomingLiveData = null;
                        if (mOplusInCallViewModel != null) {
                            // read mOplusInCallViewModel.mShowAnimationWhenIncoming
                            mOplusInCallViewModelMShowAnimationWhenIncomingLiveData = mOplusInCallViewModel.getMShowAnimationWhenIncoming();
                        }
                        updateLiveDataRegistration(3, mOplusInCallViewModelMShowAnimationWhenIncomingLiveData);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(mOplusInCallViewModel.mShowAnimationWhenIncoming.getValue)
                        mShowAnimationWhenIncoming = androidx.databinding.ViewDataBinding.safeUnbox(mOplusInCallViewModelMShowAnimationWhenIncomingLiveData != null ? mOplusInCallViewModelMShowAnimationWhenIncomingLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0xa10L) != 0) {
                        com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Integer> mOplusInCallViewModelMHandUpImageResLiveData = null;
                        if (mOplusInCallViewModel != null) {
                            // read mOplusInCallViewModel.getMHandUpImageRes
                            mOplusInCallViewModelMHandUpImageResLiveData = mOplusInCallViewModel.getMHandUpImageRes();
                        }
                        updateLiveDataRegistration(4, mOplusInCallViewModelMHandUpImageResLiveData);

                        // Unlike the other values, this one is not unboxed. A null value reaches
                        // setImageRes as null rather than as 0.
                        if (mOplusInCallViewModelMHandUpImageResLiveData != null) {
                            // read mOplusInCallViewModel.mHandUpImageRes.getValue
                            mOplusInCallViewModelMHandUpImageRes = mOplusInCallViewModelMHandUpImageResLiveData.getValue();
                        }
            }
        }
        // 0xc65 is bits 0, 2, 5 and 6 plus 10 and 11, so changes that touch only the in-call model
        // skip this whole block.
        if ((dirtyFlags & 0xc65L) != 0) {
            if ((dirtyFlags & 0xc01L) != 0) {
                        com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> mViewModelMBottomShrinkPaddingLiveData = null;
                        if (mViewModel != null) {
                            // read mViewModel.mBottomShrinkPadding
                            mViewModelMBottomShrinkPaddingLiveData = mViewModel.getMBottomShrinkPadding();
                        }
                        updateLiveDataRegistration(0, mViewModelMBottomShrinkPaddingLiveData);

                        mViewModelMBottomShrinkPadding = androidx.databinding.ViewDataBinding.safeUnbox(mViewModelMBottomShrinkPaddingLiveData != null ? mViewModelMBottomShrinkPaddingLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                        com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<kotlin.Triple<java.lang.Integer, java.lang.Integer, java.lang.Integer>> mViewModelMAudioImageInfoLiveData = null;
                        if (mViewModel != null) {
                            // read mViewModel.getMAudioImageInfo
                            mViewModelMAudioImageInfoLiveData = mViewModel.getMAudioImageInfo();
                        }
                        updateLiveDataRegistration(2, mViewModelMAudioImageInfoLiveData);

                        if (mViewModelMAudioImageInfoLiveData != null) {
                            mViewModelMAudioImageInfo = mViewModelMAudioImageInfoLiveData.getValue();
                        }

                        // If the LiveData or its value is null, all three parts stay null. The
                        // image resources later unbox to 0.
                        if (mViewModelMAudioImageInfo != null) {
                            // image resource of the audio button
                            mViewModelMAudioImageInfoFirst = mViewModelMAudioImageInfo.getFirst();
                            // text and description of the audio button
                            mViewModelMAudioImageInfoSecond = mViewModelMAudioImageInfo.getSecond();
                            // selected image resource of the audio button
                            mViewModelMAudioImageInfoThird = mViewModelMAudioImageInfo.getThird();
                        }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                        com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Boolean> mViewModelMAudioModeActivatedLiveData = null;
                        if (mViewModel != null) {
                            // read mViewModel.mAudioModeActivated
                            mViewModelMAudioModeActivatedLiveData = mViewModel.getMAudioModeActivated();
                        }
                        updateLiveDataRegistration(5, mViewModelMAudioModeActivatedLiveData);

                        mViewModelMAudioModeActivated = androidx.databinding.ViewDataBinding.safeUnbox(mViewModelMAudioModeActivatedLiveData != null ? mViewModelMAudioModeActivatedLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                        com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Boolean> mViewModelMMuteButtonEnableLiveData = null;
                        if (mViewModel != null) {
                            // read mViewModel.mMuteButtonEnable
                            mViewModelMMuteButtonEnableLiveData = mViewModel.getMMuteButtonEnable();
                        }
                        updateLiveDataRegistration(6, mViewModelMMuteButtonEnableLiveData);

                        mViewModelMMuteButtonEnable = androidx.databinding.ViewDataBinding.safeUnbox(mViewModelMMuteButtonEnableLiveData != null ? mViewModelMMuteButtonEnableLiveData.getValue() : null);
            }
        }

        // From here on, views are written only for bits present in the snapshot. Each write
        // depends on its own mask and not on the order of these blocks.
        if ((dirtyFlags & 0x900L) != 0) {

            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setOnClickListener(this.audioButton, mCommandModelPerformAudioButtonClick);
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setOnClickListener(this.endButton, mCommandModelHandUpCall);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setSelected(this.audioButton, mViewModelMAudioModeActivated);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // The second part is unboxed to an int for both description calls but passed boxed to
            // setText. A null second part therefore gives 0 to the descriptions and null to the
            // text adapter.
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setDescription(this.audioButton, androidx.databinding.ViewDataBinding.safeUnbox(mViewModelMAudioImageInfoSecond));
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setText(this.audioButtonText, mViewModelMAudioImageInfoSecond);
            this.audioImage.setImageResource(androidx.databinding.ViewDataBinding.safeUnbox(mViewModelMAudioImageInfoFirst));
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setDescription(this.audioImage, androidx.databinding.ViewDataBinding.safeUnbox(mViewModelMAudioImageInfoSecond));
            this.audioSelectedImage.setImageResource(androidx.databinding.ViewDataBinding.safeUnbox(mViewModelMAudioImageInfoThird));
        }
        if ((dirtyFlags & 0xa10L) != 0) {

            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setImageRes(this.endButton, mOplusInCallViewModelMHandUpImageRes);
        }
        if ((dirtyFlags & 0xa02L) != 0) {

            // The background, bottom padding and incoming animation of the root each have their
            // own mask, so for example a padding change (0xc01) does not re-apply the background.
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setColorBgInt(this.mboundView0, mOplusInCallViewModelMBackgroundColorInt);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setPaddingBottom(this.mboundView0, mViewModelMBottomShrinkPadding);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.showAnimationWhenIncoming(this.mboundView0, mShowAnimationWhenIncoming);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // One boolean enables or disables both the mute button and its label together.
            this.muteButton.setEnabled(mViewModelMMuteButtonEnable);
            this.muteButtonText.setEnabled(mViewModelMMuteButtonEnable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mViewModel.mBottomShrinkPadding
        flag 1 (0x2L): mOplusInCallViewModel.mBackgroundColorInt
        flag 2 (0x4L): mViewModel.mAudioImageInfo
        flag 3 (0x8L): mOplusInCallViewModel.mShowAnimationWhenIncoming
        flag 4 (0x10L): mOplusInCallViewModel.mHandUpImageRes
        flag 5 (0x20L): mViewModel.mAudioModeActivated
        flag 6 (0x40L): mViewModel.mMuteButtonEnable
        flag 8 (0x100L): mCommandModel
        flag 9 (0x200L): mOplusInCallViewModel
        flag 10 (0x400L): mViewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
