/*
 * Keeps the call card views in step with a CallCardViewModel. It shows the call state label and
 * its content description, hides the call state text in top UI mode, sets the call state's gravity
 * and top margin, and shows or hides the no-signal row with its text. Setting the view model, or a
 * change in one of its observed values, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, reads only the values whose bits are set,
 * re-registers observers for them and writes the results to the views. The included call_card_info
 * binding gets the same view model and lifecycle owner and is executed at the end of each pass.
 */
package com.android.incallui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.android.incallui.BR;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Local field ids 0 to 8 stand for the observed values in the flag mapping at the end, bit 9 marks
 * a new view model and bit 10 a full invalidation. Bits 11 to 20 are only ever set on the local
 * copy inside executeBindings, and 0x10000, 0x80000 and 0x100000 among them decide which further
 * value gets read.
 */
public class IncallCallCardLayoutBindingImpl extends IncallCallCardLayoutBinding  {

    /**
     * Places the single included layout, call_card_info, inside the root view (index 0) and stores
     * its binding in slot 5 of the 10 slots that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds views that have ids but no bound expression, mapped to slots 6 to 9 so mapBindings can
     * find them by id; slots 0 to 4 are the tagged views and slot 5 is the include.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"call_card_info"},
            new int[] {5},
            new int[] {com.android.incallui.R.layout.call_card_info});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.incallui.R.id.oplus_call_card_verification, 6);
        sViewsWithIds.put(com.android.incallui.R.id.call_card_primary_call_state_card_icon, 7);
        sViewsWithIds.put(com.android.incallui.R.id.call_card_primary_call_state_hd_icon, 8);
        sViewsWithIds.put(com.android.incallui.R.id.call_card_primary_call_no_net_icon, 9);
    }
    /**
     * Slot 3 row held only by this class: its visibility follows mNoNetSignalVisible, and it gets
     * the same gravity as the call state text.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public IncallCallCardLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree under root, filling a 10-slot array by tag, include and id, then
        // hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private IncallCallCardLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the local field count, one per observable id 0 to 8 handled in onFieldChange; each
        // slot index used here must match the static maps, e.g. the no-signal ImageView is slot 9
        // from its id entry.
        super(bindingComponent, root, 9
            , (com.android.incallui.databinding.CallCardInfoBinding) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (com.android.incallui.mvvm.widget.SuitableSizeTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (com.android.incallui.mvvm.widget.SuitableSizeTextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (com.android.incallui.mvvm.widget.MaxWidthLinearLayout) bindings[0]
            , (com.android.incallui.mvvm.widget.SuitableSizeTextView) bindings[6]
            );
        // Ties the included binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.callCardInfoLayout);
        // Clears the binding tags that mapBindings used to find these views.
        this.callCardPrimaryCallNoNetSignal.setTag(null);
        this.callCardPrimaryCallState.setTag(null);
        this.callCardPrimaryCallStateConnectionLabel.setTag(null);
        this.incallCallCardLayout.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Marks the root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Forces the first pass to write every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x400 is in every mask executeBindings tests
                // for view model values, so this one bit makes all of them be read again.
                mDirtyFlags = 0x400L;
        }
        // The include keeps its own flags, so it has to be invalidated separately.
        callCardInfoLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or the included binding has its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (callCardInfoLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.mCallCardViewModel is accepted; any other id returns false and the value is
        // dropped.
        boolean variableSet = true;
        if (BR.mCallCardViewModel == variableId) {
            setMCallCardViewModel((com.android.incallui.mvvm.view_model.CallCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x200 is in every read mask, so a new view model makes the next pass read every value
     * again and re-register observers. With null, each registration is cleared and the views get
     * defaults: null texts, call state visible, no-signal row gone, top margin 0, gravity CENTER.
     */
    public void setMCallCardViewModel(@Nullable com.android.incallui.mvvm.view_model.CallCardViewModel MCallCardViewModel) {
        this.mMCallCardViewModel = MCallCardViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Tells listeners on this binding that the bindable variable changed.
        notifyPropertyChanged(BR.mCallCardViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // LiveData values registered in executeBindings are observed through this owner, and the
        // include gets the same owner for its own LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        callCardInfoLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings, so case n names the value registered under n, and id 2 is the included
        // binding. Returning true makes the library request a rebind, and any unknown id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeMCallCardViewModelMIsTopUiMode((com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeMCallCardViewModelMNoNetSignalText((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeCallCardInfoLayout((com.android.incallui.databinding.CallCardInfoBinding) object, fieldId);
            case 3 :
                return onChangeMCallCardViewModelMCallStateShrinkMarginTopCenter((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeMCallCardViewModelMNoNetSignalVisible((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeMCallCardViewModelMCallStateShrinkMarginTopDefault((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeMCallCardViewModelMCallStateShowDefault((com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeMCallCardViewModelMCallStateLabel((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<kotlin.Pair<java.lang.String, java.lang.String>>) object, fieldId);
            case 8 :
                return onChangeMCallCardViewModelMIsSmallContactPhotoVisible((com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported as BR._all counts and sets bit 0x1; a notification for a single
     * property id is ignored.
     */
    private boolean onChangeMCallCardViewModelMIsTopUiMode(com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.Boolean> MCallCardViewModelMIsTopUiMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2; LiveData changes are reported with BR._all, so each one counts.
     */
    private boolean onChangeMCallCardViewModelMNoNetSignalText(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.String> MCallCardViewModelMNoNetSignalText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is left out of the 0x7fb read mask, so this triggers no view model reads, only
     * executeBindingsOn for the include.
     */
    private boolean onChangeCallCardInfoLayout(com.android.incallui.databinding.CallCardInfoBinding CallCardInfoLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8, which is part of the margin mask 0x668.
     */
    private boolean onChangeMCallCardViewModelMCallStateShrinkMarginTopCenter(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> MCallCardViewModelMCallStateShrinkMarginTopCenter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10, which drives the no-signal row visibility through mask 0x610.
     */
    private boolean onChangeMCallCardViewModelMNoNetSignalVisible(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Boolean> MCallCardViewModelMNoNetSignalVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x20, which is part of the margin mask 0x668.
     */
    private boolean onChangeMCallCardViewModelMCallStateShrinkMarginTopDefault(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> MCallCardViewModelMCallStateShrinkMarginTopDefault, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x40, which is in both the gravity mask 0x740 and the margin mask 0x668, because
     * mCallStateShowDefault chooses between inputs for both.
     */
    private boolean onChangeMCallCardViewModelMCallStateShowDefault(com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean> MCallCardViewModelMCallStateShowDefault, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x80, which refreshes the label's text and content description.
     */
    private boolean onChangeMCallCardViewModelMCallStateLabel(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<kotlin.Pair<java.lang.String, java.lang.String>> MCallCardViewModelMCallStateLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x100, which is part of the gravity mask 0x740.
     */
    private boolean onChangeMCallCardViewModelMIsSmallContactPhotoVisible(com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean> MCallCardViewModelMIsSmallContactPhotoVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives while views are
        // written sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every value in this pass comes from the same view model object.
        com.android.incallui.mvvm.view_model.CallCardViewModel mMCallCardViewModel = this.mMCallCardViewModel;
        // These defaults (null, false, 0) are what the views get when the view model or an
        // observed value is null.
        com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.Boolean> mMCallCardViewModelMIsTopUiMode = null;
        com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.String> mMCallCardViewModelMNoNetSignalText = null;
        com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Boolean> mMCallCardViewModelMNoNetSignalVisible = null;
        com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean> mMCallCardViewModelMCallStateShowDefault = null;
        com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<kotlin.Pair<java.lang.String, java.lang.String>> mMCallCardViewModelMCallStateLabel = null;
        com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> mMCallCardViewModelMCallStateShrinkMarginTopCenter = null;
        com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> mMCallCardViewModelMCallStateShrinkMarginTopDefault = null;
        com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean> mMCallCardViewModelMIsSmallContactPhotoVisible = null;
        boolean mMCallCardViewModelMIsTopUiModeGetValue = false;
        int mMCallCardViewModelMIsTopUiModeGetValueViewGONEViewVISIBLE = 0;
        java.lang.String mMCallCardViewModelMNoNetSignalTextGetValue = null;
        boolean mMCallCardViewModelMNoNetSignalVisibleGetValue = false;
        int mMCallCardViewModelMNoNetSignalVisibleGetValueViewVISIBLEViewGONE = 0;
        boolean mMCallCardViewModelMCallStateShowDefaultGetValue = false;
        kotlin.Pair<java.lang.String, java.lang.String> mMCallCardViewModelMCallStateLabelGetValue = null;
        java.lang.String mMCallCardViewModelMCallStateLabelGetValueFirst = null;
        java.lang.String mMCallCardViewModelMCallStateLabelGetValueSecond = null;
        java.lang.Integer mMCallCardViewModelMCallStateShrinkMarginTopCenterGetValue = null;
        java.lang.Integer mMCallCardViewModelMCallStateShrinkMarginTopDefaultGetValue = null;
        boolean mMCallCardViewModelMIsSmallContactPhotoVisibleGetValue = false;
        int gravity = 0;
        int callStateTextTopMargin = 0;

        // 0x7fb is every source bit except 0x4, so a change only in the included binding skips all
        // view model reads.
        if ((dirtyFlags & 0x7fbL) != 0) {


            // Top UI mode true hides the call state text (GONE), while false or null shows it.
            if ((dirtyFlags & 0x601L) != 0) {
                    if (mMCallCardViewModel != null) {
                        // read mCallCardViewModel.mIsTopUiMode
                        mMCallCardViewModelMIsTopUiMode = mMCallCardViewModel.getMIsTopUiMode();
                    }
                    // Registers the observable under id 0, matching case 0 in onFieldChange; a
                    // null argument drops the previous registration.
                    updateRegistration(0, mMCallCardViewModelMIsTopUiMode);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mCallCardViewModel.mIsTopUiMode.get())
                    mMCallCardViewModelMIsTopUiModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mMCallCardViewModelMIsTopUiMode != null ? mMCallCardViewModelMIsTopUiMode.get() : null);
                if((dirtyFlags & 0x601L) != 0) {
                    if(mMCallCardViewModelMIsTopUiModeGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(mCallCardViewModel.mIsTopUiMode.get()) ? View.GONE : View.VISIBLE
                    mMCallCardViewModelMIsTopUiModeGetValueViewGONEViewVISIBLE = mMCallCardViewModelMIsTopUiModeGetValue ? android.view.View.GONE : android.view.View.VISIBLE;
            }

            // The text stays null when the view model or its LiveData is null.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (mMCallCardViewModel != null) {
                        // read mCallCardViewModel.mNoNetSignalText
                        mMCallCardViewModelMNoNetSignalText = mMCallCardViewModel.getMNoNetSignalText();
                    }
                    // Id 1 matches case 1 in onFieldChange, and the observer is tied to the
                    // lifecycle owner.
                    updateLiveDataRegistration(1, mMCallCardViewModelMNoNetSignalText);


                    if (mMCallCardViewModelMNoNetSignalText != null) {
                        // read mCallCardViewModel.mNoNetSignalText.getValue()
                        mMCallCardViewModelMNoNetSignalTextGetValue = mMCallCardViewModelMNoNetSignalText.getValue();
                    }
            }

            // true shows the row (VISIBLE), while false or null hides it (GONE).
            if ((dirtyFlags & 0x610L) != 0) {


                    if (mMCallCardViewModel != null) {
                        // read mCallCardViewModel.mNoNetSignalVisible
                        mMCallCardViewModelMNoNetSignalVisible = mMCallCardViewModel.getMNoNetSignalVisible();
                    }
                    updateLiveDataRegistration(4, mMCallCardViewModelMNoNetSignalVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mCallCardViewModel.mNoNetSignalVisible.getValue())
                    mMCallCardViewModelMNoNetSignalVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mMCallCardViewModelMNoNetSignalVisible != null ? mMCallCardViewModelMNoNetSignalVisible.getValue() : null);
                if((dirtyFlags & 0x610L) != 0) {
                    if(mMCallCardViewModelMNoNetSignalVisibleGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(mCallCardViewModel.mNoNetSignalVisible.getValue()) ? View.VISIBLE : View.GONE
                    mMCallCardViewModelMNoNetSignalVisibleGetValueViewVISIBLEViewGONE = mMCallCardViewModelMNoNetSignalVisibleGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // 0x768 covers every input of gravity and margin, so mCallStateShowDefault is read
            // whenever any of them changes, as it picks between them.
            if ((dirtyFlags & 0x768L) != 0) {

                    if (mMCallCardViewModel != null) {
                        // read mCallCardViewModel.mCallStateShowDefault
                        mMCallCardViewModelMCallStateShowDefault = mMCallCardViewModel.getMCallStateShowDefault();
                    }
                    updateLiveDataRegistration(6, mMCallCardViewModelMCallStateShowDefault);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mCallCardViewModel.mCallStateShowDefault.getValue())
                    mMCallCardViewModelMCallStateShowDefaultGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mMCallCardViewModelMCallStateShowDefault != null ? mMCallCardViewModelMCallStateShowDefault.getValue() : null);
                // For gravity, true sets 0x10000 so the small photo flag is read below, and false
                // sets 0x8000 and leaves gravity to be forced to CENTER.
                if((dirtyFlags & 0x740L) != 0) {
                    if(mMCallCardViewModelMCallStateShowDefaultGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // For the margin, true sets 0x100000 to read the default margin, and false sets
                // 0x80000 to read the center margin; only the chosen LiveData is read and
                // registered in this pass.
                if((dirtyFlags & 0x668L) != 0) {
                    if(mMCallCardViewModelMCallStateShowDefaultGetValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }

            // The pair's first value is the shown text and its second the content description; a
            // null pair leaves both null.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (mMCallCardViewModel != null) {
                        // read mCallCardViewModel.mCallStateLabel
                        mMCallCardViewModelMCallStateLabel = mMCallCardViewModel.getMCallStateLabel();
                    }
                    updateLiveDataRegistration(7, mMCallCardViewModelMCallStateLabel);


                    if (mMCallCardViewModelMCallStateLabel != null) {
                        // read mCallCardViewModel.mCallStateLabel.getValue()
                        mMCallCardViewModelMCallStateLabelGetValue = mMCallCardViewModelMCallStateLabel.getValue();
                    }


                    if (mMCallCardViewModelMCallStateLabelGetValue != null) {
                        // read mCallCardViewModel.mCallStateLabel.getValue().first
                        mMCallCardViewModelMCallStateLabelGetValueFirst = mMCallCardViewModelMCallStateLabelGetValue.getFirst();
                        // read mCallCardViewModel.mCallStateLabel.getValue().second
                        mMCallCardViewModelMCallStateLabelGetValueSecond = mMCallCardViewModelMCallStateLabelGetValue.getSecond();
                    }
            }
        }

        // Reached only when mCallStateShowDefault is false in this pass.
        if ((dirtyFlags & 0x80000L) != 0) {

                if (mMCallCardViewModel != null) {
                    // read mCallCardViewModel.mCallStateShrinkMarginTopCenter
                    mMCallCardViewModelMCallStateShrinkMarginTopCenter = mMCallCardViewModel.getMCallStateShrinkMarginTopCenter();
                }
                updateLiveDataRegistration(3, mMCallCardViewModelMCallStateShrinkMarginTopCenter);


                if (mMCallCardViewModelMCallStateShrinkMarginTopCenter != null) {
                    // read mCallCardViewModel.mCallStateShrinkMarginTopCenter.getValue()
                    mMCallCardViewModelMCallStateShrinkMarginTopCenterGetValue = mMCallCardViewModelMCallStateShrinkMarginTopCenter.getValue();
                }
        }

        // Reached only when mCallStateShowDefault is true in this pass.
        if ((dirtyFlags & 0x100000L) != 0) {

                if (mMCallCardViewModel != null) {
                    // read mCallCardViewModel.mCallStateShrinkMarginTopDefault
                    mMCallCardViewModelMCallStateShrinkMarginTopDefault = mMCallCardViewModel.getMCallStateShrinkMarginTopDefault();
                }
                updateLiveDataRegistration(5, mMCallCardViewModelMCallStateShrinkMarginTopDefault);


                if (mMCallCardViewModelMCallStateShrinkMarginTopDefault != null) {
                    // read mCallCardViewModel.mCallStateShrinkMarginTopDefault.getValue()
                    mMCallCardViewModelMCallStateShrinkMarginTopDefaultGetValue = mMCallCardViewModelMCallStateShrinkMarginTopDefault.getValue();
                }
        }

        // Reached only when mCallStateShowDefault is true, e.g. photo visible gives
        // CENTER_VERTICAL and hidden or null gives CENTER.
        if ((dirtyFlags & 0x10000L) != 0) {

                if (mMCallCardViewModel != null) {
                    // read mCallCardViewModel.mIsSmallContactPhotoVisible
                    mMCallCardViewModelMIsSmallContactPhotoVisible = mMCallCardViewModel.getMIsSmallContactPhotoVisible();
                }
                updateLiveDataRegistration(8, mMCallCardViewModelMIsSmallContactPhotoVisible);


                // read androidx.databinding.ViewDataBinding.safeUnbox(mCallCardViewModel.mIsSmallContactPhotoVisible.getValue())
                mMCallCardViewModelMIsSmallContactPhotoVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mMCallCardViewModelMIsSmallContactPhotoVisible != null ? mMCallCardViewModelMIsSmallContactPhotoVisible.getValue() : null);
            if((dirtyFlags & 0x10000L) != 0) {
                if(mMCallCardViewModelMIsSmallContactPhotoVisibleGetValue) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // read mCallCardViewModel.mIsSmallContactPhotoVisible.getValue() ? android.view.Gravity.CENTER_VERTICAL : android.view.Gravity.CENTER
                gravity = mMCallCardViewModelMIsSmallContactPhotoVisibleGetValue ? android.view.Gravity.CENTER_VERTICAL : android.view.Gravity.CENTER;
        }

        // With showDefault false, CENTER replaces whatever the photo branch would give. The else
        // value is never written, because the gravity setters below run under the same 0x740 mask.
        if ((dirtyFlags & 0x740L) != 0) {

                // the small contact photo only affects the gravity when the call state shows by default
                if (!mMCallCardViewModelMCallStateShowDefaultGetValue) {
                        gravity = android.view.Gravity.CENTER;
                }
        } else {
                gravity = 0;
        }

        // safeUnbox turns a null Integer into 0, e.g. showDefault true with a default margin of 24
        // gives 24, and showDefault false with a null center margin gives 0.
        if ((dirtyFlags & 0x668L) != 0) {

            // read androidx.databinding.ViewDataBinding.safeUnbox(mCallStateShowDefault ? mCallStateShrinkMarginTopDefault : mCallStateShrinkMarginTopCenter)
            callStateTextTopMargin = androidx.databinding.ViewDataBinding.safeUnbox(mMCallCardViewModelMCallStateShowDefaultGetValue ? mMCallCardViewModelMCallStateShrinkMarginTopDefaultGetValue : mMCallCardViewModelMCallStateShrinkMarginTopCenterGetValue);
        }
        // The include gets the view model only on a new view model or full invalidation, and it
        // observes that model's values itself.
        if ((dirtyFlags & 0x600L) != 0) {

                this.callCardInfoLayout.setMCallCardViewModel(mMCallCardViewModel);
        }
        if ((dirtyFlags & 0x602L) != 0) {

                TextViewBindingAdapter.setText(this.callCardPrimaryCallNoNetSignal, mMCallCardViewModelMNoNetSignalTextGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {

                this.callCardPrimaryCallState.setVisibility(mMCallCardViewModelMIsTopUiModeGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x740L) != 0) {

            // The same gravity goes to the call state text and to the no-signal row.
            this.callCardPrimaryCallState.setGravity(gravity);
            this.mboundView3.setGravity(gravity);
        }
        if ((dirtyFlags & 0x668L) != 0) {

                // Applied through the project's setLayoutMarginTop binding adapter.
                com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setLayoutMarginTop(this.callCardPrimaryCallState, callStateTextTopMargin);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            if(androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                // Reads out the pair's second value while the first is displayed.
                this.callCardPrimaryCallStateConnectionLabel.setContentDescription(mMCallCardViewModelMCallStateLabelGetValueSecond);
            }
            TextViewBindingAdapter.setText(this.callCardPrimaryCallStateConnectionLabel, mMCallCardViewModelMCallStateLabelGetValueFirst);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            this.mboundView3.setVisibility(mMCallCardViewModelMNoNetSignalVisibleGetValueViewVISIBLEViewGONE);
        }
        // Runs the included binding's pending work after this one, also when only bit 0x4 was
        // dirty.
        executeBindingsOn(callCardInfoLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mCallCardViewModel.mIsTopUiMode
        flag 1 (0x2L): mCallCardViewModel.mNoNetSignalText
        flag 2 (0x4L): callCardInfoLayout
        flag 3 (0x8L): mCallCardViewModel.mCallStateShrinkMarginTopCenter
        flag 4 (0x10L): mCallCardViewModel.mNoNetSignalVisible
        flag 5 (0x20L): mCallCardViewModel.mCallStateShrinkMarginTopDefault
        flag 6 (0x40L): mCallCardViewModel.mCallStateShowDefault
        flag 7 (0x80L): mCallCardViewModel.mCallStateLabel
        flag 8 (0x100L): mCallCardViewModel.mIsSmallContactPhotoVisible
        flag 9 (0x200L): mCallCardViewModel
        flag 10 (0x400L): invalidate all
        flag 11 (0x800L): mCallCardViewModel.mIsTopUiMode.get()?android.view.View.GONE:android.view.View.VISIBLE
        flag 12 (0x1000L): mCallCardViewModel.mIsTopUiMode.get()?android.view.View.GONE:android.view.View.VISIBLE
        flag 13 (0x2000L): mCallCardViewModel.mIsSmallContactPhotoVisible.getValue()?android.view.Gravity.CENTER_VERTICAL:android.view.Gravity.CENTER
        flag 14 (0x4000L): mCallCardViewModel.mIsSmallContactPhotoVisible.getValue()?android.view.Gravity.CENTER_VERTICAL:android.view.Gravity.CENTER
        flag 15 (0x8000L): mCallCardViewModel.mCallStateShowDefault.getValue()?(gravity by small contact photo):android.view.Gravity.CENTER
        flag 16 (0x10000L): mCallCardViewModel.mCallStateShowDefault.getValue()?(gravity by small contact photo):android.view.Gravity.CENTER
        flag 17 (0x20000L): mCallCardViewModel.mNoNetSignalVisible.getValue()?android.view.View.VISIBLE:android.view.View.GONE
        flag 18 (0x40000L): mCallCardViewModel.mNoNetSignalVisible.getValue()?android.view.View.VISIBLE:android.view.View.GONE
        flag 19 (0x80000L): mCallCardViewModel.mCallStateShowDefault.getValue()?mCallStateShrinkMarginTopDefault.getValue():mCallStateShrinkMarginTopCenter.getValue()
        flag 20 (0x100000L): mCallCardViewModel.mCallStateShowDefault.getValue()?mCallStateShrinkMarginTopDefault.getValue():mCallStateShrinkMarginTopCenter.getValue()
    flag mapping end*/
}
