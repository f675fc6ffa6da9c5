/*
 * Binds three view models to the floating incoming-call portrait layout: a
 * NaviPortraitFloatingWindowViewModel, a shared FloatingWindowViewModel, and a
 * FloatingWindowCommandViewModel that only feeds gesture detectors. Setting a view model, or a
 * change reported by one of its observable fields, sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the object lock, re-reads only
 * the dirty fields, moves the observers onto the current observables, and pushes the values into
 * the views. Bits 0–21 match the observer slot ids used by onFieldChange and updateRegistration.
 * Bits 22–24 stand for the three view models, and bit 25 for a full invalidation that every mask
 * in executeBindings includes.
 */
package com.android.incallui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.BR;
import com.android.incallui.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The three view models live in the inherited fields mCommandViewModel, mViewModel and
 * mCommonViewModel. Every read or write of mDirtyFlags goes through synchronized(this), so a
 * setter or observer callback on another thread cannot lose a bit against the snapshot-and-clear
 * at the start of executeBindings.
 */
public class OplusIncallFloatingNaviPortraitViewBindingImpl extends OplusIncallFloatingNaviPortraitViewBinding  {

    /**
     * No included sub-layouts are bound, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions are located by resource id and stored at fixed indexes
     * 13–19 of the bindings array. Indexes 0–12 hold the views that carry expressions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // All seven id-located views (indexes 13–19) are handed to the base constructor as
        // references, but no statement in executeBindings writes to any of them.
        sViewsWithIds.put(R.id.oplus_display_info_area, 13);
        sViewsWithIds.put(R.id.secondline, 14);
        sViewsWithIds.put(R.id.left_area_info, 15);
        sViewsWithIds.put(R.id.left_btn_decline, 16);
        sViewsWithIds.put(R.id.left_btn_speaker, 17);
        sViewsWithIds.put(R.id.right_btn_answer, 18);
        sViewsWithIds.put(R.id.right_btn_decline, 19);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The root layout and these two text views have no field in the base binding, so they are kept
     * here. The two text views only ever receive a text color, taken from
     * viewModel.firstLineColor.
     */
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;

    /**
     * Walks the view tree under root once with mapBindings and fills a 20-slot array, indexes
     * 0–19, by binding tag or by the ids in sViewsWithIds. It then hands that array to the private
     * constructor.
     */
    public OplusIncallFloatingNaviPortraitViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast assumes the slot holds a view of exactly that class. A layout that puts a
     * different view type at one of these indexes fails here with a ClassCastException.
     */
    private OplusIncallFloatingNaviPortraitViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 22 is the number of observer slots, one for each localFieldId 0–21 that onFieldChange
        // dispatches and executeBindings registers. Raising the count of observed fields means
        // changing this number, the switch, the handlers and the bit masks together.
        super(bindingComponent, root, 22
            , (android.widget.TextSwitcher) bindings[1]
            , (android.widget.TextSwitcher) bindings[5]
            , (com.android.incallui.oplus.widgets.AutoWrapTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageSwitcher) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageSwitcher) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[8]
            );
        // Only the views at indexes 0–12 have their tags reset to null after mapping. The
        // id-located views at 13–19 are left as they are.
        this.firstLine.setTag(null);
        this.incomingCallLocation.setTag(null);
        this.incomingCallMark.setTag(null);
        this.incomingCallMarkAutoWrap.setTag(null);
        this.leftButton.setTag(null);
        // Index 0 is the layout root. It later receives the gesture detector, the layout width and
        // the attach-state listener.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.oplusCallCardIdIcon.setTag(null);
        this.oplusFloatIncommingCallVerification.setTag(null);
        this.oplusFloatIncommingRttLabel.setTag(null);
        this.rightButton.setTag(null);
        this.thirdline.setTag(null);
        // Stores this binding as the root view's tag, so the binding can be retrieved from the
        // inflated view.
        setRootTag(root);
        // Schedules the first full pass. Until some dirty bit leads to executeBindings, the views
        // keep whatever the layout inflated them with.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: bit 25 alone is enough. Every mask tested in executeBindings
        // contains 0x2000000, so on the next pass all reads, registrations and view updates run,
        // and any per-field bits that were pending are covered by this one bit. It also replaces
        // the all-ones starting value of mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x2000000L;
        }
        // Asks for a pass instead of binding inline, so the views are not changed before this
        // method returns.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether a single field bit, a view model bit or the
            // bit-25 full invalidation. executeBindings clears all of them at its start, so this
            // turns false again once a pass has begun.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.commandViewModel == variableId) {
            setCommandViewModel((com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowCommandViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.NaviPortraitFloatingWindowViewModel) variable);
        }
        else if (BR.commonViewModel == variableId) {
            setCommonViewModel((com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowViewModel) variable);
        }
        else {
            // False tells the caller that this layout declares no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommandViewModel(com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowCommandViewModel CommandViewModel) {
        // The field itself is written outside the lock; only the dirty bit is guarded. Bit 22
        // (0x400000) is tested in just one mask, 0x2400000 in executeBindings, which reattaches
        // the gesture detectors on leftButton, the root and rightButton. The command view model
        // has no observed fields, so only calling this setter again, or invalidateAll, reruns that
        // block.
        this.mCommandViewModel = CommandViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        // Notifies listeners on this binding that the variable changed. requestRebind then
        // schedules the pass that applies it.
        notifyPropertyChanged(BR.commandViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.NaviPortraitFloatingWindowViewModel ViewModel) {
        // Bit 23 (0x800000) is part of every mask for values read from this view model: thirdLine
        // content and visibility, rightBtnBehavior, firstLineColor,
        // rttVerifiedTextLeftDrawableRes, layoutWidth and the attach listener. Replacing the view
        // model therefore re-reads and re-registers all of them in one pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setCommonViewModel(com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowViewModel CommonViewModel) {
        // Bit 24 (0x1000000) is part of every mask for values read from the common view model.
        // Replacing it re-reads all sixteen of its observed fields and rebinds the first line, the
        // location, the call mark, the verification text, the RTT label, the card id icon and
        // leftButton.
        this.mCommonViewModel = CommonViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(BR.commonViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observable registered under slot localFieldId reports a change. The slot
        // numbers match the first argument of each updateRegistration call in executeBindings, and
        // each handler sets bit 1<<localFieldId. For example, slot 12 (numberAndLocation) sets
        // 0x1000, which falls inside mask 0x3001020, so the next pass re-reads both
        // numberAndLocation and isNeedNumberAndLocationTextAnim. The casts assume the object is
        // the type registered for that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThirdLineContent((com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelThirdLineVisibility((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeCommonViewModelFirstLineContent((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelRightBtnBehavior((com.android.incallui.clean.domain.interactor.LocalObservableField<com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior>) object, fieldId);
            case 4 :
                return onChangeCommonViewModelRttVerifiedVisibility((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeCommonViewModelIsNeedNumberAndLocationTextAnim((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelFirstLineColor((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeCommonViewModelFirstLineVisibility((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeCommonViewModelCallMark((com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeCommonViewModelRttVerifiedContent((com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeCommonViewModelCallMarkVisibility((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeCommonViewModelLeftBtnBehavior((com.android.incallui.clean.domain.interactor.LocalObservableField<com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior>) object, fieldId);
            case 12 :
                return onChangeCommonViewModelNumberAndLocation((com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeCommonViewModelRttVerifiedTextPadding((com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.Integer>) object, fieldId);
            case 14 :
                return onChangeCommonViewModelDoCallCardIdIconAnim((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelRttVerifiedTextLeftDrawableRes((com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.Integer>) object, fieldId);
            case 16 :
                return onChangeViewModelLayoutWidth((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
            case 17 :
                return onChangeCommonViewModelGoneCallMarkAutoWrapWithAnim((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeCommonViewModelRttVerifiedTextColor((com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.Integer>) object, fieldId);
            case 19 :
                return onChangeCommonViewModelRttLabelVisibility((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
            case 20 :
                return onChangeCommonViewModelNumberAndLocationVisibility((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
            case 21 :
                return onChangeCommonViewModelRttLabelContent((com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String>) object, fieldId);
        }
        // A slot outside 0–21 is not one this binding registered, so it reports no change.
        return false;
    }
    private boolean onChangeViewModelThirdLineContent(com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String> ViewModelThirdLineContent, int fieldId) {
        // Only a whole-object change (BR._all) marks slot 0 dirty. A notice carrying any other
        // property id returns false, leaves mDirtyFlags untouched and causes no rebind. The same
        // rule holds in each handler below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) drives only the animated visibility of thirdline.
     */
    private boolean onChangeViewModelThirdLineVisibility(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> ViewModelThirdLineVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10) drives only the visibility of oplusFloatIncommingCallVerification.
     */
    private boolean onChangeCommonViewModelRttVerifiedVisibility(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> CommonViewModelRttVerifiedVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20) shares its block with bit 12. A change to either one re-reads both, because
     * both feed the same setTextSwitcher call on incomingCallLocation.
     */
    private boolean onChangeCommonViewModelIsNeedNumberAndLocationTextAnim(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean> CommonViewModelIsNeedNumberAndLocationTextAnim, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 21 (0x200000) drives only the text of oplusFloatIncommingRttLabel.
     */
    private boolean onChangeCommonViewModelRttLabelContent(com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String> CommonViewModelRttLabelContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8) drives only the behavior applied to rightButton.
     */
    private boolean onChangeViewModelRightBtnBehavior(com.android.incallui.clean.domain.interactor.LocalObservableField<com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior> ViewModelRightBtnBehavior, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 (0x10000) drives only the width of the root layout.
     */
    private boolean onChangeViewModelLayoutWidth(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> ViewModelLayoutWidth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40) drives the text color of both mboundView2 and mboundView3.
     */
    private boolean onChangeViewModelFirstLineColor(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> ViewModelFirstLineColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80) drives only the plain visibility of firstLine. Its content is bit 2.
     */
    private boolean onChangeCommonViewModelFirstLineVisibility(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> CommonViewModelFirstLineVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 (0x800) drives only the behavior applied to leftButton, taken from the common view
     * model, not from viewModel.
     */
    private boolean onChangeCommonViewModelLeftBtnBehavior(com.android.incallui.clean.domain.interactor.LocalObservableField<com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior> CommonViewModelLeftBtnBehavior, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 (0x8000) drives only the left compound drawable of
     * oplusFloatIncommingCallVerification.
     */
    private boolean onChangeViewModelRttVerifiedTextLeftDrawableRes(com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.Integer> ViewModelRttVerifiedTextLeftDrawableRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 19 (0x80000) drives only the visibility of oplusFloatIncommingRttLabel.
     */
    private boolean onChangeCommonViewModelRttLabelVisibility(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> CommonViewModelRttLabelVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 (0x200) drives only the text of oplusFloatIncommingCallVerification.
     */
    private boolean onChangeCommonViewModelRttVerifiedContent(com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String> CommonViewModelRttVerifiedContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17 (0x20000) drives only the callMarkAutoWrapAnim call on incomingCallMarkAutoWrap.
     */
    private boolean onChangeCommonViewModelGoneCallMarkAutoWrapWithAnim(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean> CommonViewModelGoneCallMarkAutoWrapWithAnim, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 20 (0x100000) drives only the visibility of incomingCallLocation.
     */
    private boolean onChangeCommonViewModelNumberAndLocationVisibility(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> CommonViewModelNumberAndLocationVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18 (0x40000) drives only the text color of oplusFloatIncommingCallVerification.
     */
    private boolean onChangeCommonViewModelRttVerifiedTextColor(com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.Integer> CommonViewModelRttVerifiedTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4) drives only the text switched into firstLine.
     */
    private boolean onChangeCommonViewModelFirstLineContent(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.String> CommonViewModelFirstLineContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 (0x1000) shares its block with bit 5, as described above for slot 5.
     */
    private boolean onChangeCommonViewModelNumberAndLocation(com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String> CommonViewModelNumberAndLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100) drives only the text of incomingCallMark.
     */
    private boolean onChangeCommonViewModelCallMark(com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String> CommonViewModelCallMark, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 (0x400) drives only the visibility of incomingCallMark.
     */
    private boolean onChangeCommonViewModelCallMarkVisibility(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> CommonViewModelCallMarkVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 (0x2000) drives only the compound drawable padding of
     * oplusFloatIncommingCallVerification.
     */
    private boolean onChangeCommonViewModelRttVerifiedTextPadding(com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.Integer> CommonViewModelRttVerifiedTextPadding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 (0x4000) drives only the doCallCardIdIconAnim call on oplusCallCardIdIcon.
     */
    private boolean onChangeCommonViewModelDoCallCardIdIconAnim(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean> CommonViewModelDoCallCardIdIconAnim, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under one lock. A bit set by another thread after this point survives
        // into mDirtyFlags and triggers the next pass instead of being wiped mid-pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the whole pass working on one set of view models, even if a setter
        // swaps a field meanwhile. That setter also sets its bit, so the swap is applied on the
        // following pass.
        com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowCommandViewModel commandViewModel = mCommandViewModel;
        com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.NaviPortraitFloatingWindowViewModel viewModel = mViewModel;
        com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowViewModel commonViewModel = mCommonViewModel;

        // These defaults are what the views receive when a view model or an observable is null:
        // null for Strings, Booleans, Integers and behaviors, and 0 for the values unboxed to int.
        java.lang.String viewModelThirdLineContentGet = null;
        java.lang.Integer viewModelThirdLineVisibilityGet = null;
        com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior viewModelRightBtnBehaviorGet = null;
        int viewModelFirstLineColorGet = 0;
        java.lang.Integer viewModelRttVerifiedTextLeftDrawableResGet = null;
        int viewModelLayoutWidthGet = 0;
        android.view.View.OnAttachStateChangeListener viewModelAttachStateChangeListener = null;
        com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String> viewModelThirdLineContent = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> viewModelThirdLineVisibility = null;
        com.android.incallui.clean.domain.interactor.LocalObservableField<com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior> viewModelRightBtnBehavior = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> viewModelFirstLineColor = null;
        com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.Integer> viewModelRttVerifiedTextLeftDrawableRes = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> viewModelLayoutWidth = null;

        java.lang.String commonViewModelFirstLineContentGet = null;
        int commonViewModelRttVerifiedVisibilityGet = 0;
        java.lang.Boolean commonViewModelIsNeedNumberAndLocationTextAnimGet = null;
        java.lang.String commonViewModelNumberAndLocationGet = null;
        int commonViewModelFirstLineVisibilityGet = 0;
        java.lang.String commonViewModelCallMarkGet = null;
        java.lang.String commonViewModelRttVerifiedContentGet = null;
        int commonViewModelCallMarkVisibilityGet = 0;
        com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior commonViewModelLeftBtnBehaviorGet = null;
        int commonViewModelRttVerifiedTextPaddingGet = 0;
        java.lang.Boolean commonViewModelDoCallCardIdIconAnimGet = null;
        java.lang.Boolean commonViewModelGoneCallMarkAutoWrapWithAnimGet = null;
        int commonViewModelRttVerifiedTextColorGet = 0;
        int commonViewModelRttLabelVisibilityGet = 0;
        int commonViewModelNumberAndLocationVisibilityGet = 0;
        java.lang.String commonViewModelRttLabelContentGet = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.String> commonViewModelFirstLineContent = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> commonViewModelRttVerifiedVisibility = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean> commonViewModelNeedNumberAndLocationTextAnim = null;
        com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String> commonViewModelNumberAndLocation = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> commonViewModelFirstLineVisibility = null;
        com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String> commonViewModelCallMark = null;
        com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String> commonViewModelRttVerifiedContent = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> commonViewModelCallMarkVisibility = null;
        com.android.incallui.clean.domain.interactor.LocalObservableField<com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior> commonViewModelLeftBtnBehavior = null;
        com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.Integer> commonViewModelRttVerifiedTextPadding = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean> commonViewModelDoCallCardIdIconAnim = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean> commonViewModelGoneCallMarkAutoWrapWithAnim = null;
        com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.Integer> commonViewModelRttVerifiedTextColor = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> commonViewModelRttLabelVisibility = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> commonViewModelNumberAndLocationVisibility = null;
        com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String> commonViewModelRttLabelContent = null;

        // 0x281804b is bit 25, bit 23 and the field bits 0, 1, 3, 6, 15 and 16. When none of them
        // is set, every viewModel read is skipped.
        if ((dirtyFlags & 0x281804bL) != 0) {


                // Each inner mask is one field bit plus bits 23 and 25. With 0x2800001 the block
                // runs when thirdLineContent changed, when viewModel was replaced, or on a full
                // invalidation.
                if ((dirtyFlags & 0x2800001L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.thirdLineContent
                            viewModelThirdLineContent = viewModel.getThirdLineContent();
                        }
                        // Moves slot 0 onto the observable just read, or clears it when null. A
                        // field from a replaced view model therefore stops reporting into this
                        // binding, and later changes arrive through onFieldChange as slot 0.
                        updateRegistration(0, viewModelThirdLineContent);


                        // A null observable leaves the text null, and thirdline then gets null
                        // text.
                        if (viewModelThirdLineContent != null) {
                            // read ViewModel.thirdLineContent.get()
                            viewModelThirdLineContentGet = viewModelThirdLineContent.get();
                        }
                }
                if ((dirtyFlags & 0x2800002L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.thirdLineVisibility
                            viewModelThirdLineVisibility = viewModel.getThirdLineVisibility();
                        }
                        // Registration runs even when viewModel is null, so the old slot-1
                        // observer is released.
                        updateRegistration(1, viewModelThirdLineVisibility);


                        if (viewModelThirdLineVisibility != null) {
                            // read ViewModel.thirdLineVisibility.get()
                            viewModelThirdLineVisibilityGet = viewModelThirdLineVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x2800008L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.rightBtnBehavior
                            viewModelRightBtnBehavior = viewModel.getRightBtnBehavior();
                        }
                        // Slot 3; the behavior value may remain null and is passed to the adapter
                        // as is.
                        updateRegistration(3, viewModelRightBtnBehavior);


                        if (viewModelRightBtnBehavior != null) {
                            // read ViewModel.rightBtnBehavior.get()
                            viewModelRightBtnBehaviorGet = viewModelRightBtnBehavior.get();
                        }
                }
                if ((dirtyFlags & 0x2800040L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.firstLineColor
                            viewModelFirstLineColor = viewModel.getFirstLineColor();
                        }
                        // Slot 6; a null view model or observable clears this observer.
                        updateRegistration(6, viewModelFirstLineColor);


                        // read ViewModel.firstLineColor.get()
                        viewModelFirstLineColorGet = ViewDataBinding.safeUnbox(viewModelFirstLineColor != null ? viewModelFirstLineColor.get() : null);
                }
                if ((dirtyFlags & 0x2808000L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.rttVerifiedTextLeftDrawableRes
                            viewModelRttVerifiedTextLeftDrawableRes = viewModel.getRttVerifiedTextLeftDrawableRes();
                        }
                        // Slot 15; the drawable value stays a boxed Integer, so null reaches the
                        // adapter unchanged.
                        updateRegistration(15, viewModelRttVerifiedTextLeftDrawableRes);


                        if (viewModelRttVerifiedTextLeftDrawableRes != null) {
                            // read ViewModel.rttVerifiedTextLeftDrawableRes.get()
                            viewModelRttVerifiedTextLeftDrawableResGet = viewModelRttVerifiedTextLeftDrawableRes.get();
                        }
                }
                if ((dirtyFlags & 0x2810000L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.layoutWidth
                            viewModelLayoutWidth = viewModel.getLayoutWidth();
                        }
                        // Slot 16 follows the same register-then-read order as the slots above.
                        updateRegistration(16, viewModelLayoutWidth);


                        // read ViewModel.layoutWidth.get()
                        viewModelLayoutWidthGet = ViewDataBinding.safeUnbox(viewModelLayoutWidth != null ? viewModelLayoutWidth.get() : null);
                }
                // The attach listener has no observer slot and only bits 23 and 25 guard it. If
                // the view model later hands out a different listener, it is picked up only after
                // setViewModel or invalidateAll.
                if ((dirtyFlags & 0x2800000L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.attachStateChangeListener
                            viewModelAttachStateChangeListener  = viewModel.getAttachStateChangeListener();
                        }
                }
        }
        // 0x33e7fb4 is bit 25, bit 24 and the sixteen common field bits 2, 4, 5, 7–14 and 17–21.
        // When none is set, every commonViewModel read is skipped.
        if ((dirtyFlags & 0x33e7fb4L) != 0) {


                if ((dirtyFlags & 0x3000004L) != 0) {

                        if (commonViewModel != null) {
                            // read commonViewModel.firstLineContent
                            commonViewModelFirstLineContent = commonViewModel.getFirstLineContent();
                        }
                        // Slot 2; same register-then-read pattern as above, keyed to bit 24
                        // instead of 23.
                        updateRegistration(2, commonViewModelFirstLineContent);


                        if (commonViewModelFirstLineContent != null) {
                            // read commonViewModel.firstLineContent.get()
                            commonViewModelFirstLineContentGet = commonViewModelFirstLineContent.get();
                        }
                }
                if ((dirtyFlags & 0x3000010L) != 0) {

                        if (commonViewModel != null) {
                            // read commonViewModel.rttVerifiedVisibility
                            commonViewModelRttVerifiedVisibility = commonViewModel.getRttVerifiedVisibility();
                        }
                        // Slot 4 now tracks the current rttVerifiedVisibility observable.
                        updateRegistration(4, commonViewModelRttVerifiedVisibility);


                        // read commonViewModel.rttVerifiedVisibility.get()
                        commonViewModelRttVerifiedVisibilityGet = ViewDataBinding.safeUnbox(commonViewModelRttVerifiedVisibility != null ? commonViewModelRttVerifiedVisibility.get() : null);
                }
                // 0x3001020 combines bit 5 and bit 12, so both observables are read and registered
                // whenever either changes. For example, dirty bits 0x20 AND 0x3001020 is nonzero,
                // so numberAndLocation is re-read even though only the animation flag changed.
                if ((dirtyFlags & 0x3001020L) != 0) {

                        if (commonViewModel != null) {
                            // read commonViewModel.isNeedNumberAndLocationTextAnim
                            commonViewModelNeedNumberAndLocationTextAnim = commonViewModel.isNeedNumberAndLocationTextAnim();
                            // read commonViewModel.numberAndLocation
                            commonViewModelNumberAndLocation = commonViewModel.getNumberAndLocation();
                        }
                        // Two slots are refreshed here, 5 and 12, each of which maps back to this
                        // same block.
                        updateRegistration(5, commonViewModelNeedNumberAndLocationTextAnim);
                        updateRegistration(12, commonViewModelNumberAndLocation);


                        // The animation flag stays a nullable Boolean and is passed to
                        // setTextSwitcher as is.
                        if (commonViewModelNeedNumberAndLocationTextAnim != null) {
                            // read commonViewModel.isNeedNumberAndLocationTextAnim.get()
                            commonViewModelIsNeedNumberAndLocationTextAnimGet = commonViewModelNeedNumberAndLocationTextAnim.get();
                        }
                        if (commonViewModelNumberAndLocation != null) {
                            // read commonViewModel.numberAndLocation.get()
                            commonViewModelNumberAndLocationGet = commonViewModelNumberAndLocation.get();
                        }
                }
                if ((dirtyFlags & 0x3000080L) != 0) {

                        if (commonViewModel != null) {
                            // read commonViewModel.firstLineVisibility
                            commonViewModelFirstLineVisibility = commonViewModel.getFirstLineVisibility();
                        }
                        // Slot 7 now tracks the current firstLineVisibility observable.
                        updateRegistration(7, commonViewModelFirstLineVisibility);


                        // read commonViewModel.firstLineVisibility.get()
                        commonViewModelFirstLineVisibilityGet = ViewDataBinding.safeUnbox(commonViewModelFirstLineVisibility != null ? commonViewModelFirstLineVisibility.get() : null);
                }
                if ((dirtyFlags & 0x3000100L) != 0) {

                        if (commonViewModel != null) {
                            // read commonViewModel.callMark
                            commonViewModelCallMark = commonViewModel.getCallMark();
                        }
                        // Slot 8; the mark text stays null when absent.
                        updateRegistration(8, commonViewModelCallMark);


                        if (commonViewModelCallMark != null) {
                            // read commonViewModel.callMark.get()
                            commonViewModelCallMarkGet = commonViewModelCallMark.get();
                        }
                }
                if ((dirtyFlags & 0x3000200L) != 0) {

                        if (commonViewModel != null) {
                            // read commonViewModel.rttVerifiedContent
                            commonViewModelRttVerifiedContent = commonViewModel.getRttVerifiedContent();
                        }
                        // Slot 9; the verification text stays null when absent.
                        updateRegistration(9, commonViewModelRttVerifiedContent);


                        if (commonViewModelRttVerifiedContent != null) {
                            // read commonViewModel.rttVerifiedContent.get()
                            commonViewModelRttVerifiedContentGet = commonViewModelRttVerifiedContent.get();
                        }
                }
                if ((dirtyFlags & 0x3000400L) != 0) {

                        if (commonViewModel != null) {
                            // read commonViewModel.callMarkVisibility
                            commonViewModelCallMarkVisibility = commonViewModel.getCallMarkVisibility();
                        }
                        // Slot 10 now tracks the current callMarkVisibility observable.
                        updateRegistration(10, commonViewModelCallMarkVisibility);


                        // read commonViewModel.callMarkVisibility.get()
                        commonViewModelCallMarkVisibilityGet = ViewDataBinding.safeUnbox(commonViewModelCallMarkVisibility != null ? commonViewModelCallMarkVisibility.get() : null);
                }
                if ((dirtyFlags & 0x3000800L) != 0) {

                        if (commonViewModel != null) {
                            // read commonViewModel.leftBtnBehavior
                            commonViewModelLeftBtnBehavior = commonViewModel.getLeftBtnBehavior();
                        }
                        // Slot 11; the behavior may stay null and is passed to the adapter for
                        // leftButton.
                        updateRegistration(11, commonViewModelLeftBtnBehavior);


                        if (commonViewModelLeftBtnBehavior != null) {
                            // read commonViewModel.leftBtnBehavior.get()
                            commonViewModelLeftBtnBehaviorGet = commonViewModelLeftBtnBehavior.get();
                        }
                }
                if ((dirtyFlags & 0x3002000L) != 0) {

                        if (commonViewModel != null) {
                            // read commonViewModel.rttVerifiedTextPadding
                            commonViewModelRttVerifiedTextPadding = commonViewModel.getRttVerifiedTextPadding();
                        }
                        // Slot 13 now tracks the current rttVerifiedTextPadding observable.
                        updateRegistration(13, commonViewModelRttVerifiedTextPadding);


                        // read commonViewModel.rttVerifiedTextPadding.get()
                        commonViewModelRttVerifiedTextPaddingGet = ViewDataBinding.safeUnbox(commonViewModelRttVerifiedTextPadding != null ? commonViewModelRttVerifiedTextPadding.get() : null);
                }
                if ((dirtyFlags & 0x3004000L) != 0) {

                        if (commonViewModel != null) {
                            // read commonViewModel.doCallCardIdIconAnim
                            commonViewModelDoCallCardIdIconAnim = commonViewModel.getDoCallCardIdIconAnim();
                        }
                        // Slot 14; the flag stays a nullable Boolean for doCallCardIdIconAnim.
                        updateRegistration(14, commonViewModelDoCallCardIdIconAnim);


                        if (commonViewModelDoCallCardIdIconAnim != null) {
                            // read commonViewModel.doCallCardIdIconAnim.get()
                            commonViewModelDoCallCardIdIconAnimGet = commonViewModelDoCallCardIdIconAnim.get();
                        }
                }
                if ((dirtyFlags & 0x3020000L) != 0) {

                        if (commonViewModel != null) {
                            // read commonViewModel.goneCallMarkAutoWrapWithAnim
                            commonViewModelGoneCallMarkAutoWrapWithAnim = commonViewModel.getGoneCallMarkAutoWrapWithAnim();
                        }
                        // Slot 17; the flag stays a nullable Boolean for callMarkAutoWrapAnim.
                        updateRegistration(17, commonViewModelGoneCallMarkAutoWrapWithAnim);


                        if (commonViewModelGoneCallMarkAutoWrapWithAnim != null) {
                            // read commonViewModel.goneCallMarkAutoWrapWithAnim.get()
                            commonViewModelGoneCallMarkAutoWrapWithAnimGet = commonViewModelGoneCallMarkAutoWrapWithAnim.get();
                        }
                }
                if ((dirtyFlags & 0x3040000L) != 0) {

                        if (commonViewModel != null) {
                            // read commonViewModel.rttVerifiedTextColor
                            commonViewModelRttVerifiedTextColor = commonViewModel.getRttVerifiedTextColor();
                        }
                        // Slot 18 now tracks the current rttVerifiedTextColor observable.
                        updateRegistration(18, commonViewModelRttVerifiedTextColor);


                        // read commonViewModel.rttVerifiedTextColor.get()
                        commonViewModelRttVerifiedTextColorGet = ViewDataBinding.safeUnbox(commonViewModelRttVerifiedTextColor != null ? commonViewModelRttVerifiedTextColor.get() : null);
                }
                if ((dirtyFlags & 0x3080000L) != 0) {

                        if (commonViewModel != null) {
                            // read commonViewModel.rttLabelVisibility
                            commonViewModelRttLabelVisibility = commonViewModel.getRttLabelVisibility();
                        }
                        // Slot 19 now tracks the current rttLabelVisibility observable.
                        updateRegistration(19, commonViewModelRttLabelVisibility);


                        // read commonViewModel.rttLabelVisibility.get()
                        commonViewModelRttLabelVisibilityGet = ViewDataBinding.safeUnbox(commonViewModelRttLabelVisibility != null ? commonViewModelRttLabelVisibility.get() : null);
                }
                if ((dirtyFlags & 0x3100000L) != 0) {

                        if (commonViewModel != null) {
                            // read commonViewModel.numberAndLocationVisibility
                            commonViewModelNumberAndLocationVisibility = commonViewModel.getNumberAndLocationVisibility();
                        }
                        // Slot 20 now tracks the current numberAndLocationVisibility observable.
                        updateRegistration(20, commonViewModelNumberAndLocationVisibility);


                        // read commonViewModel.numberAndLocationVisibility.get()
                        commonViewModelNumberAndLocationVisibilityGet = ViewDataBinding.safeUnbox(commonViewModelNumberAndLocationVisibility != null ? commonViewModelNumberAndLocationVisibility.get() : null);
                }
                if ((dirtyFlags & 0x3200000L) != 0) {

                        if (commonViewModel != null) {
                            // read commonViewModel.rttLabelContent
                            commonViewModelRttLabelContent = commonViewModel.getRttLabelContent();
                        }
                        // Slot 21; the label text stays null when absent.
                        updateRegistration(21, commonViewModelRttLabelContent);


                        if (commonViewModelRttLabelContent != null) {
                            // read commonViewModel.rttLabelContent.get()
                            commonViewModelRttLabelContentGet = commonViewModelRttLabelContent.get();
                        }
                }
        }
        // From here on only views are written. Each test repeats the mask of the read block that
        // produced its value, so it runs exactly when that value was freshly read.
        if ((dirtyFlags & 0x3000080L) != 0) {
            // firstLine's visibility is applied before its content is switched in, within the same
            // pass.
            this.firstLine.setVisibility(commonViewModelFirstLineVisibilityGet);
        }
        if ((dirtyFlags & 0x3000004L) != 0) {

            // No animation flag is passed for the first line, only the content.
            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setTextSwitcher(this.firstLine, commonViewModelFirstLineContentGet, (java.lang.Boolean) null);
        }
        if ((dirtyFlags & 0x3100000L) != 0) {
            // The location view's visibility has its own bit (20) and is set separately from its
            // text.
            this.incomingCallLocation.setVisibility(commonViewModelNumberAndLocationVisibilityGet);
        }
        if ((dirtyFlags & 0x3001020L) != 0) {
            // Receives both the location text and whether to animate it; either may be null.
            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setTextSwitcher(this.incomingCallLocation, commonViewModelNumberAndLocationGet, commonViewModelIsNeedNumberAndLocationTextAnimGet);
        }
        if ((dirtyFlags & 0x3000100L) != 0) {

            // The call mark text and its visibility come from separate bits, 8 and 10, and may
            // update in different passes.
            TextViewBindingAdapter.setText(this.incomingCallMark, commonViewModelCallMarkGet);
        }
        if ((dirtyFlags & 0x3000400L) != 0) {
            this.incomingCallMark.setVisibility(commonViewModelCallMarkVisibilityGet);
        }
        if ((dirtyFlags & 0x3020000L) != 0) {

            // Receives the nullable Boolean as read; with a null common view model it is null.
            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.callMarkAutoWrapAnim(this.incomingCallMarkAutoWrap, commonViewModelGoneCallMarkAutoWrapWithAnimGet);
        }
        // 0x2400000 is bits 22 and 25 only, so the three detectors are reattached when the command
        // view model is replaced or on a full invalidation, never on field changes. They always
        // receive the same commandViewModel, possibly null.
        if ((dirtyFlags & 0x2400000L) != 0) {

            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setBottomGravityGestureDetectorForButton(this.leftButton, commandViewModel);
            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setBottomGravityGestureDetectorForLayout(this.mboundView0, commandViewModel);
            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setBottomGravityGestureDetectorForButton(this.rightButton, commandViewModel);
        }
        if ((dirtyFlags & 0x3000800L) != 0) {

            // leftButton takes its behavior from commonViewModel.leftBtnBehavior, while
            // rightButton below uses viewModel.rightBtnBehavior. Both pass true as the third
            // argument.
            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.adaptFloatingWindowButtonBehavior(this.leftButton, commonViewModelLeftBtnBehaviorGet, true);
        }
        if ((dirtyFlags & 0x2810000L) != 0) {

            // The root width comes from viewModel, bit 16, and is 0 when unavailable.
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setLayoutWidth(this.mboundView0, viewModelLayoutWidthGet);
        }
        if ((dirtyFlags & 0x2800000L) != 0) {

            // Runs under bits 23 and 25 only, matching the read block for the listener.
            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setOnAttachStateChangeListener(this.mboundView0, viewModelAttachStateChangeListener);
        }
        if ((dirtyFlags & 0x2800040L) != 0) {

            // Both text views always get the same color value, since one read feeds both calls.
            this.mboundView2.setTextColor(viewModelFirstLineColorGet);
            this.mboundView3.setTextColor(viewModelFirstLineColorGet);
        }
        if ((dirtyFlags & 0x3004000L) != 0) {

            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.doCallCardIdIconAnim(this.oplusCallCardIdIcon, commonViewModelDoCallCardIdIconAnimGet);
        }
        if ((dirtyFlags & 0x3002000L) != 0) {
            // The verification view is written from five independent blocks: padding, text, color,
            // visibility and left drawable. Each is re-applied only when its own bit or a view
            // model bit is set.
            this.oplusFloatIncommingCallVerification.setCompoundDrawablePadding(commonViewModelRttVerifiedTextPaddingGet);
        }
        if ((dirtyFlags & 0x3000200L) != 0) {

            TextViewBindingAdapter.setText(this.oplusFloatIncommingCallVerification, commonViewModelRttVerifiedContentGet);
        }
        if ((dirtyFlags & 0x3040000L) != 0) {
            this.oplusFloatIncommingCallVerification.setTextColor(commonViewModelRttVerifiedTextColorGet);
        }
        if ((dirtyFlags & 0x3000010L) != 0) {
            this.oplusFloatIncommingCallVerification.setVisibility(commonViewModelRttVerifiedVisibilityGet);
        }
        if ((dirtyFlags & 0x2808000L) != 0) {

            // Only the first of the five Integer arguments carries a value; the other four are
            // always null.
            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setCompoundDrawablesWithIntrinsicBounds(this.oplusFloatIncommingCallVerification, viewModelRttVerifiedTextLeftDrawableResGet, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null);
        }
        if ((dirtyFlags & 0x3200000L) != 0) {

            // The RTT label text and its visibility are applied under separate masks, bits 21 and
            // 19.
            TextViewBindingAdapter.setText(this.oplusFloatIncommingRttLabel, commonViewModelRttLabelContentGet);
        }
        if ((dirtyFlags & 0x3080000L) != 0) {
            this.oplusFloatIncommingRttLabel.setVisibility(commonViewModelRttLabelVisibilityGet);
        }
        if ((dirtyFlags & 0x2800008L) != 0) {

            // The right button's behavior comes from viewModel, bit 3, and may be null.
            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.adaptFloatingWindowButtonBehavior(this.rightButton, viewModelRightBtnBehaviorGet, true);
        }
        if ((dirtyFlags & 0x2800001L) != 0) {

            // thirdline's text is set from viewModel with a plain TextView adapter.
            TextViewBindingAdapter.setText(this.thirdline, viewModelThirdLineContentGet);
        }
        if ((dirtyFlags & 0x2800002L) != 0) {

            // Visibility here goes through animeVisibility with a boxed Integer that may be null,
            // unlike the plain setVisibility calls above.
            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.animeVisibility(this.thirdline, viewModelThirdLineVisibilityGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.thirdLineContent
        flag 1 (0x2L): viewModel.thirdLineVisibility
        flag 2 (0x4L): commonViewModel.firstLineContent
        flag 3 (0x8L): viewModel.rightBtnBehavior
        flag 4 (0x10L): commonViewModel.rttVerifiedVisibility
        flag 5 (0x20L): commonViewModel.isNeedNumberAndLocationTextAnim
        flag 6 (0x40L): viewModel.firstLineColor
        flag 7 (0x80L): commonViewModel.firstLineVisibility
        flag 8 (0x100L): commonViewModel.callMark
        flag 9 (0x200L): commonViewModel.rttVerifiedContent
        flag 10 (0x400L): commonViewModel.callMarkVisibility
        flag 11 (0x800L): commonViewModel.leftBtnBehavior
        flag 12 (0x1000L): commonViewModel.numberAndLocation
        flag 13 (0x2000L): commonViewModel.rttVerifiedTextPadding
        flag 14 (0x4000L): commonViewModel.doCallCardIdIconAnim
        flag 15 (0x8000L): viewModel.rttVerifiedTextLeftDrawableRes
        flag 16 (0x10000L): viewModel.layoutWidth
        flag 17 (0x20000L): commonViewModel.goneCallMarkAutoWrapWithAnim
        flag 18 (0x40000L): commonViewModel.rttVerifiedTextColor
        flag 19 (0x80000L): commonViewModel.rttLabelVisibility
        flag 20 (0x100000L): commonViewModel.numberAndLocationVisibility
        flag 21 (0x200000L): commonViewModel.rttLabelContent
        flag 22 (0x400000L): commandViewModel
        flag 23 (0x800000L): viewModel
        flag 24 (0x1000000L): commonViewModel
        flag 25 (0x2000000L): null
    flag mapping end*/
}
