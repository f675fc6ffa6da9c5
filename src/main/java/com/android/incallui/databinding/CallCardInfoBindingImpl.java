/*
 * Concrete binding for call_card_info that turns CallCardViewModel LiveData values into view
 * properties. Observers and setters record what changed as bits in mDirtyFlags, and requestRebind
 * later runs executeBindings. That pass snapshots and clears the bits, re-reads only the affected
 * LiveData, refreshes their observer registrations, and then writes avatar visibility, name
 * gravity, name top margin, root visibility and notice stub visibility. Finally it passes the
 * model to inflated child bindings and runs their bindings. The name margin uses a two-stage
 * choice: the emergency flag and the second-call flag pick which of two margin LiveData is read.
 */
package com.android.incallui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.android.incallui.BR;
import com.android.incallui.R;
import com.android.incallui.mvvm.utils.BindingAdapterUtilKt;

public class CallCardInfoBindingImpl extends CallCardInfoBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array filled by mapBindings. Slots
        // 0, 2 and 3 are missing here because those views carry binding expressions and are
        // located by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.call_card_secondary_info, 1);
        sViewsWithIds.put(R.id.call_card_notice, 4);
        sViewsWithIds.put(R.id.call_card_location, 5);
        sViewsWithIds.put(R.id.br_second_or_location, 6);
        sViewsWithIds.put(R.id.call_card_primary_info_number, 7);
        sViewsWithIds.put(R.id.call_card_primary_info_location, 8);
        sViewsWithIds.put(R.id.call_card_conference_participant, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public CallCardInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indices 0 to 9, one for each view this binding exposes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CallCardInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 local observable fields match ids 0 to 7 in onFieldChange and
        // updateLiveDataRegistration. Stubs are wrapped in ViewStubProxy so they can be held
        // before they inflate.
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , new ViewStubProxy((ViewStub) bindings[9])
            , new ViewStubProxy((ViewStub) bindings[5])
            , new ViewStubProxy((ViewStub) bindings[4])
            , (com.coui.appcompat.imageview.COUIRoundImageView) bindings[3]
            , (com.android.incallui.oplus.widgets.LineFeedTextView) bindings[8]
            , (com.android.incallui.oplus.widgets.AdaptiveTextSizeTextView) bindings[2]
            , (com.android.incallui.oplus.widgets.LineFeedTextView) bindings[7]
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        // setContainingBinding lets each proxy create its child binding with this binding's
        // component when the stub inflates.
        this.callCardConferenceParticipant.setContainingBinding(this);
        this.callCardLocation.setContainingBinding(this);
        this.callCardNotice.setContainingBinding(this);
        // Clearing the binding tags that were used to find these views during mapping leaves their
        // tags free.
        this.callCardPrimaryInfoAvatar.setTag(null);
        this.callCardPrimaryInfoName.setTag(null);
        this.callCardSecondaryInfo.setContainingBinding(this);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links the root view to this binding, so DataBindingUtil.getBinding on the
        // root returns this object.
        setRootTag(root);
        // Schedules the first full pass, because no view has been written yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the invalidate-all bit, and every source-bit guard in executeBindings
                // includes it, so one pass refreshes everything. Assigning it also replaces the
                // all-ones starting value of the field.
                mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a pass is still owed; the lock matches the writers, which
            // set bits from observers and setters.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.mCallCardViewModel is known here; any other id returns false so the caller can
        // tell that this layout has no such variable.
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
            // 0x100 is the model bit; every source guard includes it, so a new model re-reads all
            // LiveData and re-registers all observers.
            mDirtyFlags |= 0x100L;
        }
        // There is no equality check, so setting the same model again still forces a full rebind.
        notifyPropertyChanged(BR.mCallCardViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId n maps to dirty bit 1 << n. For example, id 6, the notice visibility, sets
        // 0x40. Unknown ids return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeMCallCardViewModelMIsEmergency((com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeMCallCardViewModelMIsSmallContactPhotoVisible((com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeMCallCardViewModelMNameShrinkMarginTop((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeMCallCardViewModelMNameShrinkGoneMarginTop((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeMCallCardViewModelMIsSmallContactPhotoVisible1((com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeMCallCardViewModelMCallStateShowDefault((com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeMCallCardViewModelMCallCardNoticeVisibility((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeMCallCardViewModelMRequireShowSecondCall((com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMCallCardViewModelMIsEmergency(com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean> MCallCardViewModelMIsEmergency, int fieldId) {
        // Only whole-value notifications (BR._all, which LiveData observers send) mark the field.
        // Returning true makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registration 1 feeds only the avatar visibility, through bit 0x2.
     */
    private boolean onChangeMCallCardViewModelMIsSmallContactPhotoVisible(com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean> MCallCardViewModelMIsSmallContactPhotoVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMCallCardViewModelMNameShrinkMarginTop(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> MCallCardViewModelMNameShrinkMarginTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMCallCardViewModelMNameShrinkGoneMarginTop(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> MCallCardViewModelMNameShrinkGoneMarginTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * This is a second registration, id 4, of the same photo-visible LiveData, so that a change to
     * it re-runs name gravity (0x10) separately from avatar visibility (0x2).
     */
    private boolean onChangeMCallCardViewModelMIsSmallContactPhotoVisible1(com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean> MCallCardViewModelMIsSmallContactPhotoVisible1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMCallCardViewModelMCallStateShowDefault(com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean> MCallCardViewModelMCallStateShowDefault, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMCallCardViewModelMCallCardNoticeVisibility(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Boolean> MCallCardViewModelMCallCardNoticeVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 re-enters the margin computation through the 0x38d guard.
     */
    private boolean onChangeMCallCardViewModelMRequireShowSecondCall(com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean> MCallCardViewModelMRequireShowSecondCall, int fieldId) {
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
        // Taking and zeroing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and is handled in a later pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the model or a LiveData is null. Booleans become false, the
        // gravity becomes CENTER, views are hidden, and the margin unboxes to 0.
        boolean mCallCardViewModelMIsEmergencyGetValue = false;
        int callCardPrimaryInfoNameCallCardViewModelMIsSmallContactPhotoVisibleGravityCenterGravityStart = 0;
        boolean mCallCardViewModelMIsEmergencyBooleanFalseBooleanTrueMCallCardViewModelRequireShowSecondCallGetValue = false;
        int callCardPrimaryInfoNameLayoutMarginTop = 0;
        java.lang.Integer mCallCardViewModelMNameShrinkGoneMarginTopGetValue = null;
        com.android.incallui.mvvm.view_model.CallCardViewModel mCallCardViewModel = mMCallCardViewModel;
        boolean mCallCardViewModelMIsSmallContactPhotoVisibleGetValue = false;
        int callCardCallCardNoticeGetRoot = 0;
        boolean mCallCardViewModelMCallStateShowDefaultGetValue = false;
        java.lang.Integer mCallCardViewModelMNameShrinkMarginTopGetValue = null;
        boolean mCallCardViewModelMIsSmallContactPhotoVisibleGetValue1 = false;
        int mCallCardViewModelMIsSmallContactPhotoVisibleViewVISIBLEViewGONE = 0;
        boolean mCallCardViewModelRequireShowSecondCallGetValue = false;
        boolean mCallCardViewModelMCallCardNoticeVisibilityGetValue = false;

        // This gate covers only the stored source bits 0x1 to 0x200. Bits from 0x400 upward are
        // added only to the local copy during this pass.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x38d combines the emergency, second-call and both margin bits with 0x100 and 0x200,
            // because any of them can change the name margin.
            if ((dirtyFlags & 0x38dL) != 0) {

                {
                    com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean> mCallCardViewModelMIsEmergency = null;
                    java.lang.Boolean mCallCardViewModelMIsEmergencyGetValue1 = null;
                        if (mCallCardViewModel != null) {
                            // read mCallCardViewModel.mIsEmergency
                            mCallCardViewModelMIsEmergency = mCallCardViewModel.getMIsEmergency();
                        }
                        // Re-points observer slot 0 at the current LiveData and drops the old one;
                        // passing null when the model is null removes observation.
                        updateLiveDataRegistration(0, mCallCardViewModelMIsEmergency);


                        if (mCallCardViewModelMIsEmergency != null) {
                            // read mCallCardViewModel.mIsEmergency.getValue()
                            mCallCardViewModelMIsEmergencyGetValue1 = mCallCardViewModelMIsEmergency.getValue();
                        }
                        // safeUnbox turns a null LiveData value into false, so an unset emergency
                        // flag counts as a non-emergency call.
                        mCallCardViewModelMIsEmergencyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mCallCardViewModelMIsEmergencyGetValue1);
                    if((dirtyFlags & 0x38dL) != 0) {
                        // 0x400 marks the non-emergency branch, the only case in which the
                        // second-call LiveData is read below.
                        if(mCallCardViewModelMIsEmergencyGetValue) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                }
            }
            // Bit 0x2, the model or a full refresh drive the avatar's visibility.
            if ((dirtyFlags & 0x302L) != 0) {


                {
                    com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean> mCallCardViewModelMIsSmallContactPhotoVisible = null;
                    java.lang.Boolean mCallCardViewModelMIsSmallContactPhotoVisibleValue = null;
                        if (mCallCardViewModel != null) {
                            // read mCallCardViewModel.mIsSmallContactPhotoVisible
                            mCallCardViewModelMIsSmallContactPhotoVisible = mCallCardViewModel.getMIsSmallContactPhotoVisible();
                        }
                        updateLiveDataRegistration(1, mCallCardViewModelMIsSmallContactPhotoVisible);


                        if (mCallCardViewModelMIsSmallContactPhotoVisible != null) {
                            // read mCallCardViewModel.mIsSmallContactPhotoVisible.getValue()
                            mCallCardViewModelMIsSmallContactPhotoVisibleValue = mCallCardViewModelMIsSmallContactPhotoVisible.getValue();
                        }
                        mCallCardViewModelMIsSmallContactPhotoVisibleGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(mCallCardViewModelMIsSmallContactPhotoVisibleValue);
                    if((dirtyFlags & 0x302L) != 0) {
                        if(mCallCardViewModelMIsSmallContactPhotoVisibleGetValue1) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read mCallCardViewModel.mIsSmallContactPhotoVisible.getValue() ? View.VISIBLE : View.GONE
                        mCallCardViewModelMIsSmallContactPhotoVisibleViewVISIBLEViewGONE = ((mCallCardViewModelMIsSmallContactPhotoVisibleGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // Same LiveData as above, but watched through slot 4 to drive the name's gravity.
            if ((dirtyFlags & 0x310L) != 0) {



                {
                    com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean> mCallCardViewModelMIsSmallContactPhotoVisible1 = null;
                    java.lang.Boolean mCallCardViewModelMIsSmallContactPhotoVisibleValue1 = null;
                        if (mCallCardViewModel != null) {
                            // read mCallCardViewModel.mIsSmallContactPhotoVisible
                            mCallCardViewModelMIsSmallContactPhotoVisible1 = mCallCardViewModel.getMIsSmallContactPhotoVisible();
                        }
                        updateLiveDataRegistration(4, mCallCardViewModelMIsSmallContactPhotoVisible1);


                        if (mCallCardViewModelMIsSmallContactPhotoVisible1 != null) {
                            // read mCallCardViewModel.mIsSmallContactPhotoVisible.getValue()
                            mCallCardViewModelMIsSmallContactPhotoVisibleValue1 = mCallCardViewModelMIsSmallContactPhotoVisible1.getValue();
                        }
                        mCallCardViewModelMIsSmallContactPhotoVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mCallCardViewModelMIsSmallContactPhotoVisibleValue1);
                    if((dirtyFlags & 0x310L) != 0) {
                        if(mCallCardViewModelMIsSmallContactPhotoVisibleGetValue) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }


                        // read mCallCardViewModel.mIsSmallContactPhotoVisible.getValue() ? Gravity.CENTER_VERTICAL|Gravity.START : Gravity.CENTER
                        callCardPrimaryInfoNameCallCardViewModelMIsSmallContactPhotoVisibleGravityCenterGravityStart = ((mCallCardViewModelMIsSmallContactPhotoVisibleGetValue) ? (android.view.Gravity.CENTER_VERTICAL|android.view.Gravity.START) : (android.view.Gravity.CENTER));
                }
            }
            // No branch bits are needed here; the unboxed value is handed straight to the
            // visibility adapter.
            if ((dirtyFlags & 0x320L) != 0) {


                {
                    com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean> mCallCardViewModelMCallStateShowDefault = null;
                    java.lang.Boolean mCallCardViewModelMCallStateShowDefaultValue = null;
                        if (mCallCardViewModel != null) {
                            // read mCallCardViewModel.mCallStateShowDefault
                            mCallCardViewModelMCallStateShowDefault = mCallCardViewModel.getMCallStateShowDefault();
                        }
                        updateLiveDataRegistration(5, mCallCardViewModelMCallStateShowDefault);


                        if (mCallCardViewModelMCallStateShowDefault != null) {
                            // read mCallCardViewModel.mCallStateShowDefault.getValue()
                            mCallCardViewModelMCallStateShowDefaultValue = mCallCardViewModelMCallStateShowDefault.getValue();
                        }
                        mCallCardViewModelMCallStateShowDefaultGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mCallCardViewModelMCallStateShowDefaultValue);
                }
            }
            // Notice visibility is computed before any stub work so that it can inflate the stub
            // later in this pass.
            if ((dirtyFlags & 0x340L) != 0) {



                {
                    com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Boolean> mCallCardViewModelMCallCardNoticeVisibility = null;
                    java.lang.Boolean mCallCardViewModelMCallCardNoticeVisibilityValue = null;
                        if (mCallCardViewModel != null) {
                            // read mCallCardViewModel.mCallCardNoticeVisibility
                            mCallCardViewModelMCallCardNoticeVisibility = mCallCardViewModel.getMCallCardNoticeVisibility();
                        }
                        updateLiveDataRegistration(6, mCallCardViewModelMCallCardNoticeVisibility);


                        if (mCallCardViewModelMCallCardNoticeVisibility != null) {
                            // read mCallCardViewModel.mCallCardNoticeVisibility.getValue()
                            mCallCardViewModelMCallCardNoticeVisibilityValue = mCallCardViewModelMCallCardNoticeVisibility.getValue();
                        }
                        mCallCardViewModelMCallCardNoticeVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mCallCardViewModelMCallCardNoticeVisibilityValue);
                    if((dirtyFlags & 0x340L) != 0) {
                        if(mCallCardViewModelMCallCardNoticeVisibilityGetValue) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }


                        // read mCallCardViewModel.mCallCardNoticeVisibility.getValue() ? View.VISIBLE : View.GONE
                        callCardCallCardNoticeGetRoot = ((mCallCardViewModelMCallCardNoticeVisibilityGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }
        // the second-call flag is only read when the call is not an emergency call
        if ((dirtyFlags & 0x400L) != 0) {

                {
                    // For an emergency call this block is skipped. Slot 7 is not refreshed and the
                    // flag stays false, which the ternary below never consults in that case.
                    com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.Boolean> mCallCardViewModelMRequireShowSecondCall = null;
                    java.lang.Boolean mCallCardViewModelMRequireShowSecondCallValue = null;
                        if (mCallCardViewModel != null) {
                            // read mCallCardViewModel.mRequireShowSecondCall
                            mCallCardViewModelMRequireShowSecondCall = mCallCardViewModel.getMRequireShowSecondCall();
                        }
                        updateLiveDataRegistration(7, mCallCardViewModelMRequireShowSecondCall);


                        if (mCallCardViewModelMRequireShowSecondCall != null) {
                            // read mCallCardViewModel.mRequireShowSecondCall.getValue()
                            mCallCardViewModelMRequireShowSecondCallValue = mCallCardViewModelMRequireShowSecondCall.getValue();
                        }
                        mCallCardViewModelRequireShowSecondCallGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mCallCardViewModelMRequireShowSecondCallValue);
                }
        }

        // Emergency forces the shrink margin; otherwise the second-call flag decides. For example,
        // emergency false with second call true sets 0x8000.
        if ((dirtyFlags & 0x38dL) != 0) {

                    // read mCallCardViewModel.mIsEmergency.getValue() ? true : mCallCardViewModel.mRequireShowSecondCall.getValue()
                    mCallCardViewModelMIsEmergencyBooleanFalseBooleanTrueMCallCardViewModelRequireShowSecondCallGetValue = ((mCallCardViewModelMIsEmergencyGetValue) ? (true) : (mCallCardViewModelRequireShowSecondCallGetValue));
                if((dirtyFlags & 0x38dL) != 0) {
                    if(mCallCardViewModelMIsEmergencyBooleanFalseBooleanTrueMCallCardViewModelRequireShowSecondCallGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
        }

        // Only the chosen margin LiveData is read and registered; the other keeps its previous
        // registration and stays null locally.
        if ((dirtyFlags & 0x8000L) != 0) {

                {
                    com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> mCallCardViewModelMNameShrinkMarginTop = null;
                        if (mCallCardViewModel != null) {
                            // read mCallCardViewModel.mNameShrinkMarginTop
                            mCallCardViewModelMNameShrinkMarginTop = mCallCardViewModel.getMNameShrinkMarginTop();
                        }
                        updateLiveDataRegistration(2, mCallCardViewModelMNameShrinkMarginTop);


                        if (mCallCardViewModelMNameShrinkMarginTop != null) {
                            // read mCallCardViewModel.mNameShrinkMarginTop.getValue()
                            mCallCardViewModelMNameShrinkMarginTopGetValue = mCallCardViewModelMNameShrinkMarginTop.getValue();
                        }
                }
        }
        // Bit 0x4000 is set when neither emergency nor second call holds, so the gone-margin value
        // is used.
        if ((dirtyFlags & 0x4000L) != 0) {

                {
                    com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Integer> mCallCardViewModelMNameShrinkGoneMarginTop = null;
                        if (mCallCardViewModel != null) {
                            // read mCallCardViewModel.mNameShrinkGoneMarginTop
                            mCallCardViewModelMNameShrinkGoneMarginTop = mCallCardViewModel.getMNameShrinkGoneMarginTop();
                        }
                        updateLiveDataRegistration(3, mCallCardViewModelMNameShrinkGoneMarginTop);


                        if (mCallCardViewModelMNameShrinkGoneMarginTop != null) {
                            // read mCallCardViewModel.mNameShrinkGoneMarginTop.getValue()
                            mCallCardViewModelMNameShrinkGoneMarginTopGetValue = mCallCardViewModelMNameShrinkGoneMarginTop.getValue();
                        }
                }
        }

        // Worked example: emergency false, second call true and mNameShrinkMarginTop 24 give a
        // margin of 24. If the chosen LiveData holds null, safeUnbox gives 0.
        if ((dirtyFlags & 0x38dL) != 0) {

                // read mCallCardViewModel.mIsEmergency.getValue() ? true : mCallCardViewModel.mRequireShowSecondCall.getValue() ? mCallCardViewModel.mNameShrinkMarginTop.getValue() : mCallCardViewModel.mNameShrinkGoneMarginTop.getValue()
                callCardPrimaryInfoNameLayoutMarginTop = androidx.databinding.ViewDataBinding.safeUnbox((mCallCardViewModelMIsEmergencyBooleanFalseBooleanTrueMCallCardViewModelRequireShowSecondCallGetValue) ? (mCallCardViewModelMNameShrinkMarginTopGetValue) : (mCallCardViewModelMNameShrinkGoneMarginTopGetValue));
        }

        if ((dirtyFlags & 0x340L) != 0) {
            // Setting a ViewStub to VISIBLE inflates it, while GONE keeps it uninflated. Once
            // inflated, the stub's visibility is no longer set here.
            if (!this.callCardNotice.isInflated()) {
                this.callCardNotice.getViewStub().setVisibility(callCardCallCardNoticeGetRoot);
            }
        }
        // This runs after the notice stub may have inflated just above, so a notice inflated in
        // this pass receives the model immediately. Later model pushes happen only on 0x100 or
        // 0x200.
        if ((dirtyFlags & 0x300L) != 0) {

            if (this.callCardNotice.isInflated()) {
                this.callCardNotice.getBinding().setVariable(BR.mCallCardViewModel, mCallCardViewModel);
            }
            if (this.callCardSecondaryInfo.isInflated()) {
                this.callCardSecondaryInfo.getBinding().setVariable(BR.mCallCardViewModel, mCallCardViewModel);
            }
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // Uses the VISIBLE or GONE value chosen from slot 1.
            this.callCardPrimaryInfoAvatar.setVisibility(mCallCardViewModelMIsSmallContactPhotoVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // Uses the gravity chosen from slot 4.
            this.callCardPrimaryInfoName.setGravity(callCardPrimaryInfoNameCallCardViewModelMIsSmallContactPhotoVisibleGravityCenterGravityStart);
        }
        if ((dirtyFlags & 0x38dL) != 0) {

            // Hands the unboxed pixel value to the project's margin adapter on every
            // margin-related change.
            BindingAdapterUtilKt.setLayoutMarginTop(this.callCardPrimaryInfoName, callCardPrimaryInfoNameLayoutMarginTop);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // Passes the raw boolean to the project's visibility adapter for the root layout.
            BindingAdapterUtilKt.setVisibility(this.mboundView0, mCallCardViewModelMCallStateShowDefaultGetValue);
        }
        // Child bindings run on every pass regardless of dirty bits, after any new model has been
        // passed to them, so pending child changes are flushed together with this binding.
        if (callCardConferenceParticipant.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(callCardConferenceParticipant.getBinding());
        }
        if (callCardLocation.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(callCardLocation.getBinding());
        }
        if (callCardNotice.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(callCardNotice.getBinding());
        }
        if (callCardSecondaryInfo.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(callCardSecondaryInfo.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
