/*
 * Keeps the views of a floating window layout in step with three view models. The command model
 * supplies gesture handling; the shared model supplies texts, visibilities, RTT details and night
 * mode; the layout model supplies sizes, colours and button settings. Setters and observable-field
 * callbacks only record what changed, as bits in mDirtyFlags set under a lock on this object, and
 * then ask for a rebind. executeBindings later takes and clears that mask, reads only the dirty
 * values, re-subscribes to the observable fields it read, and pushes the values into the views,
 * mostly through adapter functions. The constructor locates every view before its final
 * invalidateAll, and a view model change reaches the screen only on the next executeBindings pass.
 */
package com.android.incallui.databinding;

import android.view.View;

import com.android.incallui.BR;
import com.android.incallui.R;

/**
 * Fills in the view fields and view model references that this class uses but does not declare,
 * and adds the views that have no inherited field. The bit layout of mDirtyFlags is listed in the
 * flag mapping at the end of the class; every mask in executeBindings is built from those bits.
 */
public class OplusIncallFloatingDefaultViewBindingImpl extends OplusIncallFloatingDefaultViewBinding  {

    /**
     * With no included layouts, mapBindings builds no nested bindings, and hasPendingBindings only
     * needs to look at this binding's own flags.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, for views found by id rather than by a binding
     * tag in the layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These four views take slots 17 to 20, after the seventeen tagged slots 0 to 16. They are
        // handed to the superclass but get no setTag(null) call here and are never updated by
        // executeBindings.
        sViewsWithIds.put(R.id.left_btn_decline, 17);
        sViewsWithIds.put(R.id.left_btn_speaker, 18);
        sViewsWithIds.put(R.id.right_btn_answer, 19);
        sViewsWithIds.put(R.id.right_button_decline_icon, 20);
    }
    // views
    private final com.android.incallui.oplus.incomingfloatingwindow.presentation.view.FloatingWindowConstraintLayout mboundView0;
    /**
     * Slot 14. A full rebind gives it a fixed green text colour, and its start drawable follows
     * videoToVoiceAnswerBtnRes together with night mode.
     */
    private final android.widget.TextView mboundView14;
    /**
     * Slot 2. Its text colour follows viewModel.firstLineColor, passed with the night-mode flag,
     * so it changes when either of them changes.
     */
    private final android.widget.TextView mboundView2;
    /**
     * Slot 3. It is coloured by the same call pattern as slot 2, so the two always receive the
     * same colour and night-mode inputs in a pass.
     */
    private final android.widget.TextView mboundView3;
    /**
     * Slot 6. Its text colour comes from the second-line colour resource, adjusted by night mode,
     * and is reapplied only when night mode, the shared model or a full rebind is dirty.
     */
    private final com.android.incallui.oplus.widgets.AdaptiveFontWeightTextView mboundView6;
    /**
     * Slot 7. It is treated exactly like slot 6, with the same resource and the same night-mode
     * flag.
     */
    private final com.android.incallui.oplus.widgets.AdaptiveFontWeightTextView mboundView7;
    /**
     * Slot 13. It only gets a selector background whose look depends on night mode; no text or
     * visibility is bound to it.
     */
    private final android.view.View mboundView13;

    /**
     * Asks mapBindings for an array of 21 slots: the tagged views fill 0 to 16 and the views
     * listed in sViewsWithIds fill 17 to 20. It then hands the array to the private constructor.
     */
    public OplusIncallFloatingDefaultViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the view class the layout must hold there. A layout whose view at a
     * slot has another class fails here with a ClassCastException.
     */
    private OplusIncallFloatingDefaultViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 22 is the number of observer slots, 0 through 21. It matches the ids used by
        // updateRegistration and handled by onFieldChange, so adding an observable field means
        // raising this count and adding a case.
        super(bindingComponent, root, 22
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextSwitcher) bindings[1]
            , (android.widget.TextSwitcher) bindings[5]
            , (com.android.incallui.oplus.widgets.AutoWrapTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageSwitcher) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageSwitcher) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[12]
            );
        // Every view located through a binding tag has that tag cleared once it is stored, so the
        // layout marker does not stay on the view.
        this.callCardIdIcon.setTag(null);
        this.firstLine.setTag(null);
        this.incomingCallLocation.setTag(null);
        this.incomingCallMark.setTag(null);
        this.incomingCallMarkAutoWrap.setTag(null);
        this.leftButton.setTag(null);
        // Slot 0 is the root layout. It takes the most bindings: background, outline, margin,
        // width, attach listener, gesture detector and the RTT constraint update.
        this.mboundView0 = (com.android.incallui.oplus.incomingfloatingwindow.presentation.view.FloatingWindowConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (com.android.incallui.oplus.widgets.AdaptiveFontWeightTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.android.incallui.oplus.widgets.AdaptiveFontWeightTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.rightButton.setTag(null);
        this.rttLabel.setTag(null);
        this.rttVerification.setTag(null);
        this.videoToVoiceButton.setTag(null);
        // Records this binding on the root view, so the binding can later be found from that view.
        setRootTag(root);
        // Called last, so the first rebind sees every field assigned. It also replaces the
        // all-ones starting value of mDirtyFlags with the single full-rebind bit.
        invalidateAll();
    }

    /**
     * Marks everything for rebinding by setting only bit 25, and drops any other pending bits.
     * Nothing is lost by this: every block in executeBindings tests a mask that includes
     * 0x2000000. For example, a pending 0x8 becomes 0x2000000, and 0x2000000 & 0x2900008 is still
     * non-zero, so the left button is rebound anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, because bit 25 alone already selects every read and
                // apply block.
                mDirtyFlags = 0x2000000L;
        }
        // Schedules executeBindings instead of running it here, so several changes made together
        // are applied in one pass.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, that is, from a setter, a field change or
     * invalidateAll until executeBindings clears the mask. No included bindings exist to check.
     */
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
     * Routes a variable id from the generated BR constants to the matching typed setter. A known
     * id with a value of the wrong class throws a ClassCastException from the cast, while null is
     * passed through and clears that model.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.commandViewModel == variableId) {
            setCommandViewModel((com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowCommandViewModel) variable);
        }
        else if (BR.commonViewModel == variableId) {
            setCommonViewModel((com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.DefaultFloatingWindowViewModel) variable);
        }
        else {
            // An unknown id changes nothing and reports false, so callers can try other bindings.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 22. That bit appears in just one apply mask, 0x2400000, so replacing the command
     * model only re-attaches the gesture detectors; no field of it is ever read or observed.
     */
    @Override
    public void setCommandViewModel(com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowCommandViewModel CommandViewModel) {
        // The reference is written outside the lock. executeBindings copies it into a local at the
        // start of each pass, so a pass works with a single model throughout.
        this.mCommandViewModel = CommandViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        // Tells callbacks registered on this binding that the variable changed, before the rebind
        // is requested.
        notifyPropertyChanged(BR.commandViewModel);
        super.requestRebind();
    }
    /**
     * Sets bit 23. That bit is in every mask that reads a field of the shared model and in every
     * apply block that uses one. Replacing the model therefore re-reads all its fields and moves
     * every observer registration to the new model's fields, or drops it when the model is null.
     */
    @Override
    public void setCommonViewModel(com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowViewModel CommonViewModel) {
        this.mCommonViewModel = CommonViewModel;
        synchronized(this) {
            // Bit 23 also appears in viewModel-side read masks such as 0x3900800, because those
            // apply blocks also need the night-mode value from this model.
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.commonViewModel);
        super.requestRebind();
    }
    /**
     * Sets bit 24. Besides every viewModel read, this bit is in masks 0x3800212 and 0x3909808. So
     * a new layout model also re-reads the shared model's two RTT visibility fields and its
     * night-mode flag, which share apply calls with this model's values.
     */
    @Override
    public void setViewModel(com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.DefaultFloatingWindowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an observed field registered in slot localFieldId reports a change. Case n hands
     * off to a handler that sets bit 1 << n, so slot 20 sets 0x100000, the night-mode bit. A slot
     * outside 0 to 21 returns false and marks nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast is unchecked. The object is whatever updateRegistration stored for this
                // slot in the last executeBindings.
                return onChangeCommonViewModelFirstLineContent((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCommonViewModelRttVerifiedVisibility((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeCommonViewModelCallMark((com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeCommonViewModelLeftBtnBehavior((com.android.incallui.clean.domain.interactor.LocalObservableField<com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior>) object, fieldId);
            case 4 :
                return onChangeViewModelNeedAdaptConstraintForRtt((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelRttVerifiedTextLeftDrawableRes((com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelLayoutWidth((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeCommonViewModelGoneCallMarkAutoWrapWithAnim((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeCommonViewModelRttVerifiedTextColor((com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeCommonViewModelRttLabelVisibility((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelVideoToVoiceAnswerBtnVisibility((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelVideoToVoiceAnswerBtnRes((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelRightBtnBehavior((com.android.incallui.clean.domain.interactor.LocalObservableField<com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior>) object, fieldId);
            case 13 :
                return onChangeViewModelLayoutTopMargin((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
            case 14 :
                return onChangeCommonViewModelIsNeedNumberAndLocationTextAnim((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelFirstLineColor((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
            case 16 :
                return onChangeCommonViewModelRttVerifiedContent((com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeCommonViewModelCallMarkVisibility((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
            case 18 :
                return onChangeCommonViewModelNumberAndLocation((com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeCommonViewModelRttVerifiedTextPadding((com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.Integer>) object, fieldId);
            case 20 :
                return onChangeCommonViewModelIsNightModeActive((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeCommonViewModelRttLabelContent((com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String>) object, fieldId);
        }
        // Reached only for a slot this binding never registers.
        return false;
    }
    /**
     * Slot 0. Only a change reported for the whole field (BR._all) counts; any other property id
     * returns false and leaves the flags alone. Bit 0x1 re-reads the content and resets the
     * firstLine text switcher.
     */
    private boolean onChangeCommonViewModelFirstLineContent(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.String> CommonViewModelFirstLineContent, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Slot 1, bit 0x2. It falls inside mask 0x3800212, so both RTT visibility fields and
     * needAdaptConstraintForRtt are re-read. The inner mask 0x2800002 then applies the new
     * visibility to rttVerification, and the root's RTT constraints are updated.
     */
    private boolean onChangeCommonViewModelRttVerifiedVisibility(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> CommonViewModelRttVerifiedVisibility, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    /**
     * Slot 2, bit 0x4. It only re-reads the call mark text and sets it on incomingCallMark.
     */
    private boolean onChangeCommonViewModelCallMark(com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String> CommonViewModelCallMark, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    /**
     * Slot 3, bit 0x8. Besides the left button's own block, this bit is in the night-mode read
     * mask 0x3909808, so night mode is read again and passed to adaptFloatingWindowButtonBehavior
     * with the new behaviour.
     */
    private boolean onChangeCommonViewModelLeftBtnBehavior(com.android.incallui.clean.domain.interactor.LocalObservableField<com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior> CommonViewModelLeftBtnBehavior, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    /**
     * Slot 4, bit 0x10. It sits inside 0x3800212, so both RTT visibility fields of the shared
     * model are re-read even though they did not change, because the constraint update takes all
     * three values in one call.
     */
    private boolean onChangeViewModelNeedAdaptConstraintForRtt(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean> ViewModelNeedAdaptConstraintForRtt, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    /**
     * Slot 5, bit 0x20. Only the start drawable of rttVerification is redone; no other block tests
     * this bit.
     */
    private boolean onChangeViewModelRttVerifiedTextLeftDrawableRes(com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.Integer> ViewModelRttVerifiedTextLeftDrawableRes, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    /**
     * Slot 6, bit 0x40. It re-reads layoutWidth and applies it to the root through setLayoutWidth.
     */
    private boolean onChangeViewModelLayoutWidth(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> ViewModelLayoutWidth, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    /**
     * Slot 7, bit 0x80. It re-reads the flag and passes it to callMarkAutoWrapAnim on
     * incomingCallMarkAutoWrap.
     */
    private boolean onChangeCommonViewModelGoneCallMarkAutoWrapWithAnim(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean> CommonViewModelGoneCallMarkAutoWrapWithAnim, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }
    /**
     * Slot 8, bit 0x100. It re-reads the text colour of rttVerification; a missing field unboxes
     * to 0.
     */
    private boolean onChangeCommonViewModelRttVerifiedTextColor(com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.Integer> CommonViewModelRttVerifiedTextColor, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }
    /**
     * Slot 9, bit 0x200. It behaves like slot 1 for the RTT group. For example, a flag value of
     * 0x200 passes the outer test 0x3800212 but fails the inner 0x2800002, so only rttLabel's
     * visibility and the root constraints are reapplied.
     */
    private boolean onChangeCommonViewModelRttLabelVisibility(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> CommonViewModelRttLabelVisibility, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }
    /**
     * Slot 10, bit 0x400. It re-reads the visibility and hands it to animeVisibility for
     * videoToVoiceButton.
     */
    private boolean onChangeViewModelVideoToVoiceAnswerBtnVisibility(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> ViewModelVideoToVoiceAnswerBtnVisibility, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }
    /**
     * Slot 11, bit 0x800. It is also in mask 0x3909808, so night mode is re-read and passed along
     * with the new drawable for slot 14.
     */
    private boolean onChangeViewModelVideoToVoiceAnswerBtnRes(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> ViewModelVideoToVoiceAnswerBtnRes, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        return true;
    }
    /**
     * Slot 12, bit 0x1000. As with the left button, night mode is re-read through mask 0x3909808
     * so the right button gets both values.
     */
    private boolean onChangeViewModelRightBtnBehavior(com.android.incallui.clean.domain.interactor.LocalObservableField<com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior> ViewModelRightBtnBehavior, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        return true;
    }
    /**
     * Slot 13, bit 0x2000. It re-reads the top margin and sets it on the root; a missing field
     * gives a margin of 0.
     */
    private boolean onChangeViewModelLayoutTopMargin(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> ViewModelLayoutTopMargin, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        return true;
    }
    /**
     * Slot 14, bit 0x4000. It shares mask 0x2844000 with numberAndLocation, so both are re-read
     * and passed together to the incomingCallLocation switcher.
     */
    private boolean onChangeCommonViewModelIsNeedNumberAndLocationTextAnim(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean> CommonViewModelIsNeedNumberAndLocationTextAnim, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        return true;
    }
    /**
     * Slot 15, bit 0x8000. It is in mask 0x3909808, so night mode is re-read and both first-line
     * text views get the new colour with it.
     */
    private boolean onChangeViewModelFirstLineColor(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> ViewModelFirstLineColor, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        return true;
    }
    /**
     * Slot 16, bit 0x10000. It re-reads the text and sets it on rttVerification.
     */
    private boolean onChangeCommonViewModelRttVerifiedContent(com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String> CommonViewModelRttVerifiedContent, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        return true;
    }
    /**
     * Slot 17, bit 0x20000. It re-reads the visibility of incomingCallMark. A null field unboxes
     * to 0, which is View.VISIBLE.
     */
    private boolean onChangeCommonViewModelCallMarkVisibility(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> CommonViewModelCallMarkVisibility, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        return true;
    }
    /**
     * Slot 18, bit 0x40000. It shares the 0x2844000 block with slot 14.
     */
    private boolean onChangeCommonViewModelNumberAndLocation(com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String> CommonViewModelNumberAndLocation, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        return true;
    }
    /**
     * Slot 19, bit 0x80000. It re-reads the compound drawable padding of rttVerification; a
     * missing field gives 0.
     */
    private boolean onChangeCommonViewModelRttVerifiedTextPadding(com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.Integer> CommonViewModelRttVerifiedTextPadding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        return true;
    }
    /**
     * Slot 20, bit 0x100000. This bit reaches the most blocks: the night-mode resource block, both
     * buttons, the slot 14 drawable and the slot 2 and 3 colours. It also makes the viewModel
     * fields those blocks need (slots 11, 12 and 15) and leftBtnBehavior be read again.
     */
    private boolean onChangeCommonViewModelIsNightModeActive(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean> CommonViewModelIsNightModeActive, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        return true;
    }
    /**
     * Slot 21, bit 0x200000. It re-reads the label text and sets it on rttLabel.
     */
    private boolean onChangeCommonViewModelRttLabelContent(com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String> CommonViewModelRttLabelContent, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        return true;
    }

    /**
     * Runs in three stages: it takes the dirty mask, reads values from the shared model and then
     * from the layout model, and finally applies them in per-view blocks. A read block and the
     * apply block that uses its value are selected by matching masks, so every value an apply
     * block uses was read in the same pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask under the lock means a change that arrives during the pass
        // sets a new bit and triggers another pass, rather than being wiped out by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null or 0. A read block that is skipped leaves its defaults in
        // place, and those defaults reach no view, because the matching apply block is skipped
        // too.
        java.lang.Integer viewModelVideoToVoiceAnswerBtnResGet = null;
        java.lang.String commonViewModelNumberAndLocationGet = null;
        java.lang.Boolean commonViewModelIsNightModeActiveGet = null;
        // The three view model references are copied once, so the whole pass uses the same models
        // even if a setter runs during it.
        com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowCommandViewModel commandViewModel = mCommandViewModel;
        java.lang.Integer commonViewModelRttVerifiedVisibilityGet = null;
        java.lang.Boolean commonViewModelIsNeedNumberAndLocationTextAnimGet = null;
        java.lang.Boolean viewModelNeedAdaptConstraintForRttGet = null;
        com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior viewModelRightBtnBehaviorGet = null;
        com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowViewModel commonViewModel = mCommonViewModel;
        com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.DefaultFloatingWindowViewModel viewModel = mViewModel;
        java.lang.Integer viewModelRttVerifiedTextLeftDrawableResGet = null;
        java.lang.String commonViewModelCallMarkGet = null;
        java.lang.Integer viewModelVideoToVoiceAnswerBtnVisibilityGet = null;
        int commonViewModelRttVerifiedTextColorGet = 0;
        // These int locals hold safeUnbox results, which turn a null Integer into 0.
        int viewModelLayoutWidthGet_androidDatabindingViewDataBindingSafeUnboxViewModelLayoutWidthGet = 0;
        int viewModelLayoutTopMarginGet_androidDatabindingViewDataBindingSafeUnboxViewModelLayoutTopMarginGet = 0;
        com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior commonViewModelLeftBtnBehaviorGet = null;
        android.view.View.OnAttachStateChangeListener viewModelAttachStateChangeListenerGet = null;
        java.lang.Boolean commonViewModelGoneCallMarkAutoWrapWithAnimGet = null;
        java.lang.Integer commonViewModelRttLabelVisibilityGet = null;
        java.lang.String commonViewModelRttVerifiedContentGet = null;
        int commonViewModelRttVerifiedVisibilityGet_androidDatabindingViewDataBindingSafeUnboxCommonViewModelRttVerifiedVisibilityGet = 0;
        int commonViewModelRttLabelVisibilityGet_androidDatabindingViewDataBindingSafeUnboxCommonViewModelRttLabelVisibilityGet = 0;
        java.lang.String commonViewModelRttLabelContentGet = null;
        java.lang.String commonViewModelFirstLineContentGet_commonViewModelFirstLineContentGetString = null;
        java.lang.Integer viewModelFirstLineColorGet = null;
        int commonViewModelCallMarkVisibilityGet_androidDatabindingViewDataBindingSafeUnboxCommonViewModelCallMarkVisibilityGet = 0;
        int commonViewModelRttVerifiedTextPaddingGet_androidDatabindingViewDataBindingSafeUnboxCommonViewModelRttVerifiedTextPaddingGet = 0;

        // Bits 25, 24, 23, 21 to 14, 12, 11, 9, 8, 7 and 4 to 0. Only bits 5, 6, 10, 13 and 22 are
        // missing; they concern layout-model fields or the command model, which never need a
        // shared-model value.
        if ((dirtyFlags & 0x3bfdb9fL) != 0) {


                // Bits 0, 23 and 25: the content itself, a new shared model, or a full rebind.
                if (((dirtyFlags & 0x2800001L) != 0)) {
                        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.String> commonViewModelFirstLineContent = null;
                        if (commonViewModel != null) {
                            // read commonViewModel.firstLineContent
                            commonViewModelFirstLineContent = commonViewModel.getFirstLineContent();
                        }
                        // Subscribes slot 0 to the field just fetched and drops any earlier
                        // subscription in that slot, so later changes arrive through
                        // onFieldChange. A null field leaves the slot unsubscribed.
                        updateRegistration(0, commonViewModelFirstLineContent);


                        // With no model or no field, the content stays null and null is passed to
                        // the text switcher.
                        if (commonViewModelFirstLineContent != null) {
                            // read commonViewModel.firstLineContent.get()
                            commonViewModelFirstLineContentGet_commonViewModelFirstLineContentGetString = commonViewModelFirstLineContent.get();
                        }
                }
                // This mask includes viewModel bits 24 and 4 as well as shared-model bits 1 and 9,
                // because the constraint update combines these two visibilities with
                // viewModel.needAdaptConstraintForRtt. Both fields are read together whichever of
                // them changed.
                if (((dirtyFlags & 0x3800212L) != 0)) {
                        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> commonViewModelRttVerifiedVisibility = null;
                        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> commonViewModelRttLabelVisibility = null;
                        if (commonViewModel != null) {
                            // read commonViewModel.rttVerifiedVisibility
                            commonViewModelRttVerifiedVisibility = commonViewModel.getRttVerifiedVisibility();
                            // read commonViewModel.rttLabelVisibility
                            commonViewModelRttLabelVisibility = commonViewModel.getRttLabelVisibility();
                        }
                        // Slots 1 and 9 are re-registered on each visit to this block, so a
                        // replaced field object is observed in place of the old one.
                        updateRegistration(1, commonViewModelRttVerifiedVisibility);
                        updateRegistration(9, commonViewModelRttLabelVisibility);


                        if (commonViewModelRttVerifiedVisibility != null) {
                            // read commonViewModel.rttVerifiedVisibility.get()
                            commonViewModelRttVerifiedVisibilityGet = commonViewModelRttVerifiedVisibility.get();
                        }
                        if (commonViewModelRttLabelVisibility != null) {
                            // read commonViewModel.rttLabelVisibility.get()
                            commonViewModelRttLabelVisibilityGet = commonViewModelRttLabelVisibility.get();
                        }
                        // The inner masks are narrower than the outer block. Each view's
                        // visibility is unboxed only when its own field, the shared model or a
                        // full rebind is dirty, so a change to one field does not reset the other
                        // view.
                        if (((dirtyFlags & 0x2800002L) != 0)) {
                            commonViewModelRttVerifiedVisibilityGet_androidDatabindingViewDataBindingSafeUnboxCommonViewModelRttVerifiedVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(commonViewModelRttVerifiedVisibilityGet);
                        }
                        if (((dirtyFlags & 0x2800200L) != 0)) {
                            commonViewModelRttLabelVisibilityGet_androidDatabindingViewDataBindingSafeUnboxCommonViewModelRttLabelVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(commonViewModelRttLabelVisibilityGet);
                        }
                }
                // Bits 2, 23 and 25 select re-reading the call mark text.
                if (((dirtyFlags & 0x2800004L) != 0)) {
                        com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String> commonViewModelCallMark = null;
                        if (commonViewModel != null) {
                            // read commonViewModel.callMark
                            commonViewModelCallMark = commonViewModel.getCallMark();
                        }
                        updateRegistration(2, commonViewModelCallMark);


                        if (commonViewModelCallMark != null) {
                            // read commonViewModel.callMark.get()
                            commonViewModelCallMarkGet = commonViewModelCallMark.get();
                        }
                }
                // Bit 20, night mode, is part of this mask. The left-button apply block runs when
                // night mode changes and needs the current behaviour value to pass along with it.
                if (((dirtyFlags & 0x2900008L) != 0)) {
                        com.android.incallui.clean.domain.interactor.LocalObservableField<com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior> commonViewModelLeftBtnBehavior = null;
                        if (commonViewModel != null) {
                            // read commonViewModel.leftBtnBehavior
                            commonViewModelLeftBtnBehavior = commonViewModel.getLeftBtnBehavior();
                        }
                        updateRegistration(3, commonViewModelLeftBtnBehavior);


                        if (commonViewModelLeftBtnBehavior != null) {
                            // read commonViewModel.leftBtnBehavior.get()
                            commonViewModelLeftBtnBehaviorGet = commonViewModelLeftBtnBehavior.get();
                        }
                }
                // Bits 7, 23 and 25 select this block.
                if (((dirtyFlags & 0x2800080L) != 0)) {
                        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean> commonViewModelGoneCallMarkAutoWrapWithAnim = null;
                        if (commonViewModel != null) {
                            // read commonViewModel.goneCallMarkAutoWrapWithAnim
                            commonViewModelGoneCallMarkAutoWrapWithAnim = commonViewModel.getGoneCallMarkAutoWrapWithAnim();
                        }
                        updateRegistration(7, commonViewModelGoneCallMarkAutoWrapWithAnim);


                        if (commonViewModelGoneCallMarkAutoWrapWithAnim != null) {
                            // read commonViewModel.goneCallMarkAutoWrapWithAnim.get()
                            commonViewModelGoneCallMarkAutoWrapWithAnimGet = commonViewModelGoneCallMarkAutoWrapWithAnim.get();
                        }
                }
                // The colour is unboxed directly, so with no model or field rttVerification's text
                // colour is set to 0.
                if (((dirtyFlags & 0x2800100L) != 0)) {
                        com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.Integer> commonViewModelRttVerifiedTextColor = null;
                        if (commonViewModel != null) {
                            // read commonViewModel.rttVerifiedTextColor
                            commonViewModelRttVerifiedTextColor = commonViewModel.getRttVerifiedTextColor();
                        }
                        updateRegistration(8, commonViewModelRttVerifiedTextColor);


                        // read commonViewModel.rttVerifiedTextColor.get()
                        commonViewModelRttVerifiedTextColorGet = androidx.databinding.ViewDataBinding.safeUnbox(commonViewModelRttVerifiedTextColor != null ? commonViewModelRttVerifiedTextColor.get() : null);
                }
                // Bits 14 and 18 share one block, because a single setTextSwitcher call takes both
                // the text and the animation flag.
                if (((dirtyFlags & 0x2844000L) != 0)) {
                        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean> commonViewModelIsNeedNumberAndLocationTextAnim = null;
                        com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String> commonViewModelNumberAndLocation = null;
                        if (commonViewModel != null) {
                            // read commonViewModel.isNeedNumberAndLocationTextAnim
                            commonViewModelIsNeedNumberAndLocationTextAnim = commonViewModel.isNeedNumberAndLocationTextAnim();
                            // read commonViewModel.numberAndLocation
                            commonViewModelNumberAndLocation = commonViewModel.getNumberAndLocation();
                        }
                        updateRegistration(14, commonViewModelIsNeedNumberAndLocationTextAnim);
                        updateRegistration(18, commonViewModelNumberAndLocation);


                        if (commonViewModelIsNeedNumberAndLocationTextAnim != null) {
                            // read commonViewModel.isNeedNumberAndLocationTextAnim.get()
                            commonViewModelIsNeedNumberAndLocationTextAnimGet = commonViewModelIsNeedNumberAndLocationTextAnim.get();
                        }
                        if (commonViewModelNumberAndLocation != null) {
                            // read commonViewModel.numberAndLocation.get()
                            commonViewModelNumberAndLocationGet = commonViewModelNumberAndLocation.get();
                        }
                }
                // Bits 16, 23 and 25 select this block.
                if (((dirtyFlags & 0x2810000L) != 0)) {
                        com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String> commonViewModelRttVerifiedContent = null;
                        if (commonViewModel != null) {
                            // read commonViewModel.rttVerifiedContent
                            commonViewModelRttVerifiedContent = commonViewModel.getRttVerifiedContent();
                        }
                        updateRegistration(16, commonViewModelRttVerifiedContent);


                        if (commonViewModelRttVerifiedContent != null) {
                            // read commonViewModel.rttVerifiedContent.get()
                            commonViewModelRttVerifiedContentGet = commonViewModelRttVerifiedContent.get();
                        }
                }
                // A null model or field unboxes to 0, so incomingCallMark is made visible
                // (View.VISIBLE is 0), not hidden.
                if (((dirtyFlags & 0x2820000L) != 0)) {
                        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> commonViewModelCallMarkVisibility = null;
                        if (commonViewModel != null) {
                            // read commonViewModel.callMarkVisibility
                            commonViewModelCallMarkVisibility = commonViewModel.getCallMarkVisibility();
                        }
                        updateRegistration(17, commonViewModelCallMarkVisibility);


                        // read commonViewModel.callMarkVisibility.get()
                        commonViewModelCallMarkVisibilityGet_androidDatabindingViewDataBindingSafeUnboxCommonViewModelCallMarkVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(commonViewModelCallMarkVisibility != null ? commonViewModelCallMarkVisibility.get() : null);
                }
                // A missing field gives a compound drawable padding of 0.
                if (((dirtyFlags & 0x2880000L) != 0)) {
                        com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.Integer> commonViewModelRttVerifiedTextPadding = null;
                        if (commonViewModel != null) {
                            // read commonViewModel.rttVerifiedTextPadding
                            commonViewModelRttVerifiedTextPadding = commonViewModel.getRttVerifiedTextPadding();
                        }
                        updateRegistration(19, commonViewModelRttVerifiedTextPadding);


                        // read commonViewModel.rttVerifiedTextPadding.get()
                        commonViewModelRttVerifiedTextPaddingGet_androidDatabindingViewDataBindingSafeUnboxCommonViewModelRttVerifiedTextPaddingGet = androidx.databinding.ViewDataBinding.safeUnbox(commonViewModelRttVerifiedTextPadding != null ? commonViewModelRttVerifiedTextPadding.get() : null);
                }
                // Bits 25, 24, 23, 20, 15, 12, 11 and 3. Night mode is read whenever any value it
                // is paired with changes: firstLineColor, rightBtnBehavior,
                // videoToVoiceAnswerBtnRes or leftBtnBehavior, as well as when night mode itself
                // changes.
                if (((dirtyFlags & 0x3909808L) != 0)) {
                        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean> commonViewModelIsNightModeActive = null;
                        if (commonViewModel != null) {
                            // read commonViewModel.isNightModeActive
                            commonViewModelIsNightModeActive = commonViewModel.isNightModeActive();
                        }
                        // Slot 20 is registered here. Because this block runs for many bits, the
                        // subscription is also refreshed on every such pass.
                        updateRegistration(20, commonViewModelIsNightModeActive);


                        if (commonViewModelIsNightModeActive != null) {
                            // read commonViewModel.isNightModeActive.get()
                            commonViewModelIsNightModeActiveGet = commonViewModelIsNightModeActive.get();
                        }
                }
                // Bits 21, 23 and 25 select this block.
                if (((dirtyFlags & 0x2a00000L) != 0)) {
                        com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String> commonViewModelRttLabelContent = null;
                        if (commonViewModel != null) {
                            // read commonViewModel.rttLabelContent
                            commonViewModelRttLabelContent = commonViewModel.getRttLabelContent();
                        }
                        updateRegistration(21, commonViewModelRttLabelContent);


                        if (commonViewModelRttLabelContent != null) {
                            // read commonViewModel.rttLabelContent.get()
                            commonViewModelRttLabelContentGet = commonViewModelRttLabelContent.get();
                        }
                }
        }
        // Bits 25, 24, 23, 20, 15, 13, 12 to 9, 6 to 4 and 1. Shared-model bits 1, 9, 20 and 23
        // are included because some layout-model values are applied together with RTT visibility
        // or night mode.
        if ((dirtyFlags & 0x390be72L) != 0) {


                // Uses the same mask as the shared-model RTT visibility block, so all three inputs
                // to the constraint update are read in the same pass.
                if (((dirtyFlags & 0x3800212L) != 0)) {
                        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean> viewModelNeedAdaptConstraintForRtt = null;
                        if (viewModel != null) {
                            // read viewModel.needAdaptConstraintForRtt
                            viewModelNeedAdaptConstraintForRtt = viewModel.getNeedAdaptConstraintForRtt();
                        }
                        updateRegistration(4, viewModelNeedAdaptConstraintForRtt);


                        if (viewModelNeedAdaptConstraintForRtt != null) {
                            // read viewModel.needAdaptConstraintForRtt.get()
                            viewModelNeedAdaptConstraintForRttGet = viewModelNeedAdaptConstraintForRtt.get();
                        }
                }
                // Bits 5, 24 and 25. No shared-model value is involved, so this block does not
                // depend on bit 23.
                if (((dirtyFlags & 0x3000020L) != 0)) {
                        com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.Integer> viewModelRttVerifiedTextLeftDrawableRes = null;
                        if (viewModel != null) {
                            // read viewModel.rttVerifiedTextLeftDrawableRes
                            viewModelRttVerifiedTextLeftDrawableRes = viewModel.getRttVerifiedTextLeftDrawableRes();
                        }
                        updateRegistration(5, viewModelRttVerifiedTextLeftDrawableRes);


                        if (viewModelRttVerifiedTextLeftDrawableRes != null) {
                            // read viewModel.rttVerifiedTextLeftDrawableRes.get()
                            viewModelRttVerifiedTextLeftDrawableResGet = viewModelRttVerifiedTextLeftDrawableRes.get();
                        }
                }
                // A missing field gives a width of 0, which setLayoutWidth receives as is.
                if (((dirtyFlags & 0x3000040L) != 0)) {
                        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> viewModelLayoutWidth = null;
                        if (viewModel != null) {
                            // read viewModel.layoutWidth
                            viewModelLayoutWidth = viewModel.getLayoutWidth();
                        }
                        updateRegistration(6, viewModelLayoutWidth);


                        // read viewModel.layoutWidth.get()
                        viewModelLayoutWidthGet_androidDatabindingViewDataBindingSafeUnboxViewModelLayoutWidthGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLayoutWidth != null ? viewModelLayoutWidth.get() : null);
                }
                // The listener is read with a plain getter and is not observed. It is refreshed
                // only when the layout model is replaced or a full rebind runs.
                if (((dirtyFlags & 0x3000000L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.attachStateChangeListener
                            viewModelAttachStateChangeListenerGet = viewModel.getAttachStateChangeListener();
                        }
                }
                // Bits 10, 24 and 25 select the visibility read for videoToVoiceButton.
                if (((dirtyFlags & 0x3000400L) != 0)) {
                        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> viewModelVideoToVoiceAnswerBtnVisibility = null;
                        if (viewModel != null) {
                            // read viewModel.videoToVoiceAnswerBtnVisibility
                            viewModelVideoToVoiceAnswerBtnVisibility = viewModel.getVideoToVoiceAnswerBtnVisibility();
                        }
                        updateRegistration(10, viewModelVideoToVoiceAnswerBtnVisibility);


                        if (viewModelVideoToVoiceAnswerBtnVisibility != null) {
                            // read viewModel.videoToVoiceAnswerBtnVisibility.get()
                            viewModelVideoToVoiceAnswerBtnVisibilityGet = viewModelVideoToVoiceAnswerBtnVisibility.get();
                        }
                }
                // This mask includes bits 20 and 23, so the drawable is read again whenever night
                // mode or the shared model changes.
                if (((dirtyFlags & 0x3900800L) != 0)) {
                        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> viewModelVideoToVoiceAnswerBtnRes = null;
                        if (viewModel != null) {
                            // read viewModel.videoToVoiceAnswerBtnRes
                            viewModelVideoToVoiceAnswerBtnRes = viewModel.getVideoToVoiceAnswerBtnRes();
                        }
                        updateRegistration(11, viewModelVideoToVoiceAnswerBtnRes);


                        if (viewModelVideoToVoiceAnswerBtnRes != null) {
                            // read viewModel.videoToVoiceAnswerBtnRes.get()
                            viewModelVideoToVoiceAnswerBtnResGet = viewModelVideoToVoiceAnswerBtnRes.get();
                        }
                }
                // It shares bits 20 and 23 with the drawable block for the same reason: the right
                // button's apply call also takes night mode.
                if (((dirtyFlags & 0x3901000L) != 0)) {
                        com.android.incallui.clean.domain.interactor.LocalObservableField<com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior> viewModelRightBtnBehavior = null;
                        if (viewModel != null) {
                            // read viewModel.rightBtnBehavior
                            viewModelRightBtnBehavior = viewModel.getRightBtnBehavior();
                        }
                        updateRegistration(12, viewModelRightBtnBehavior);


                        if (viewModelRightBtnBehavior != null) {
                            // read viewModel.rightBtnBehavior.get()
                            viewModelRightBtnBehaviorGet = viewModelRightBtnBehavior.get();
                        }
                }
                // A missing field gives a top margin of 0.
                if (((dirtyFlags & 0x3002000L) != 0)) {
                        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> viewModelLayoutTopMargin = null;
                        if (viewModel != null) {
                            // read viewModel.layoutTopMargin
                            viewModelLayoutTopMargin = viewModel.getLayoutTopMargin();
                        }
                        updateRegistration(13, viewModelLayoutTopMargin);


                        // read viewModel.layoutTopMargin.get()
                        viewModelLayoutTopMarginGet_androidDatabindingViewDataBindingSafeUnboxViewModelLayoutTopMarginGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLayoutTopMargin != null ? viewModelLayoutTopMargin.get() : null);
                }
                // It is re-read when night mode or the shared model changes, because the colour is
                // always passed together with night mode.
                if (((dirtyFlags & 0x3908000L) != 0)) {
                        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> viewModelFirstLineColor = null;
                        if (viewModel != null) {
                            // read viewModel.firstLineColor
                            viewModelFirstLineColor = viewModel.getFirstLineColor();
                        }
                        updateRegistration(15, viewModelFirstLineColor);


                        if (viewModelFirstLineColor != null) {
                            // read viewModel.firstLineColor.get()
                            viewModelFirstLineColorGet = viewModelFirstLineColor.get();
                        }
                }
        }

        // Bits 20, 23 and 25. The dimension and colour resources are looked up again on each run,
        // and only the night-mode value decides how each adapter uses them.
        if ((dirtyFlags & 0x2900000L) != 0) {

                com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setImageResourceForNoNet(this.callCardIdIcon, commonViewModelIsNightModeActiveGet);
                // The blur radius, default background colour and corner radius are boxed to match
                // the adapter's parameters.
                com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setBlurBackgroundDrawable(this.mboundView0, java.lang.Float.valueOf(this.mboundView0.getResources().getDimension(R.dimen.floating_window_background_blur_radius)), java.lang.Integer.valueOf(getColorFromResource(this.mboundView0, R.color.incall_floating_window_default_background_color)), java.lang.Float.valueOf(this.mboundView0.getResources().getDimension(R.dimen.floating_window_default_type_background_corner_radius)), commonViewModelIsNightModeActiveGet);
                com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setBackgroundResource(this.mboundView13, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView13.getContext(), R.drawable.floating_window_bg_video_to_voice_divider_selector), commonViewModelIsNightModeActiveGet);
                com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setTextColor(this.mboundView6, getColorFromResource(this.mboundView6, R.color.incall_floating_window_second_line_color), commonViewModelIsNightModeActiveGet);
                com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setTextColor(this.mboundView7, getColorFromResource(this.mboundView7, R.color.incall_floating_window_second_line_color), commonViewModelIsNightModeActiveGet);
                com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setTextColor(this.rttLabel, getColorFromResource(this.rttLabel, R.color.incall_floating_window_second_line_color), commonViewModelIsNightModeActiveGet);
                com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setBackgroundResource(this.videoToVoiceButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.videoToVoiceButton.getContext(), R.drawable.floating_window_bg_video_to_voice_button_selector), commonViewModelIsNightModeActiveGet);
        }
        // The third argument is always null for the first line, whereas the location switcher gets
        // the animation flag.
        if ((dirtyFlags & 0x2800001L) != 0) {

                com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setTextSwitcher(this.firstLine, commonViewModelFirstLineContentGet_commonViewModelFirstLineContentGetString, null);
        }
        // The same mask as the read block, so the text and the flag are both current.
        if ((dirtyFlags & 0x2844000L) != 0) {

                com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setTextSwitcher(this.incomingCallLocation, commonViewModelNumberAndLocationGet, commonViewModelIsNeedNumberAndLocationTextAnimGet);
        }
        // The mark text is set independently of its visibility, which has its own mask.
        if ((dirtyFlags & 0x2800004L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.incomingCallMark, commonViewModelCallMarkGet);
        }
        // The value was already unboxed, so a missing field ends up here as 0.
        if ((dirtyFlags & 0x2820000L) != 0) {

                this.incomingCallMark.setVisibility(commonViewModelCallMarkVisibilityGet_androidDatabindingViewDataBindingSafeUnboxCommonViewModelCallMarkVisibilityGet);
        }
        // It hands the boxed flag to callMarkAutoWrapAnim, which may be null when the model or
        // field is missing.
        if ((dirtyFlags & 0x2800080L) != 0) {

                com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.callMarkAutoWrapAnim(this.incomingCallMarkAutoWrap, commonViewModelGoneCallMarkAutoWrapWithAnimGet);
        }
        // Runs only when the command model is replaced or on a full rebind. It passes the current
        // reference to the two buttons, the root and the video-to-voice button, even when that
        // reference is null.
        if ((dirtyFlags & 0x2400000L) != 0) {

                com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setTopGravityGestureDetectorForButton(this.leftButton, commandViewModel);
                com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setTopGravityGestureDetectorForLayout(this.mboundView0, commandViewModel);
                com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setTopGravityGestureDetectorForButton(this.rightButton, commandViewModel);
                com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setFloatingWindowVideoToVoiceBtnGestureDetector(this.videoToVoiceButton, commandViewModel);
        }
        // It passes the behaviour with night mode. A night-mode change alone reaches here, because
        // bit 20 is in the mask.
        if ((dirtyFlags & 0x2900008L) != 0) {

                com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.adaptFloatingWindowButtonBehavior(this.leftButton, commonViewModelLeftBtnBehaviorGet, commonViewModelIsNightModeActiveGet);
        }
        // The margin and width blocks test only layout-model bits, so shared-model changes leave
        // the root's size alone.
        if ((dirtyFlags & 0x3002000L) != 0) {

                com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setLayoutMarginTop(this.mboundView0, viewModelLayoutTopMarginGet_androidDatabindingViewDataBindingSafeUnboxViewModelLayoutTopMarginGet);
        }
        if ((dirtyFlags & 0x3000040L) != 0) {

                com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setLayoutWidth(this.mboundView0, viewModelLayoutWidthGet_androidDatabindingViewDataBindingSafeUnboxViewModelLayoutWidthGet);
        }
        // It re-sets the attach listener on the root only when the layout model changes or a full
        // rebind runs.
        if ((dirtyFlags & 0x3000000L) != 0) {

                com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setOnAttachStateChangeListener(this.mboundView0, viewModelAttachStateChangeListenerGet);
        }
        // It combines one value from the layout model and two from the shared model, all read
        // under this same mask. For example, a flag value of 0x10 reaches here with freshly read
        // visibilities.
        if ((dirtyFlags & 0x3800212L) != 0) {

                com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.updateFloatingWindowViewConstraintForRtt(this.mboundView0, viewModelNeedAdaptConstraintForRttGet, commonViewModelRttLabelVisibilityGet, commonViewModelRttVerifiedVisibilityGet);
        }
        // Only a full rebind, including the first one after construction, reaches this block. The
        // outline and the green colour of slot 14 never change afterwards.
        if ((dirtyFlags & 0x2000000L) != 0) {

                com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setRoundRectOutline(this.mboundView0, this.mboundView0.getResources().getDimension(R.dimen.floating_window_default_type_background_corner_radius), this.mboundView0.getResources().getDimension(R.dimen.floating_window_default_type_background_shadow_y_offset));
                this.mboundView14.setTextColor(getColorFromResource(this.mboundView14, R.color.incall_floating_window_green_color));
        }
        // The drawable resource sits in the first of the four relative positions, passed with
        // night mode.
        if ((dirtyFlags & 0x3900800L) != 0) {

                com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setCompoundDrawablesRelative(this.mboundView14, viewModelVideoToVoiceAnswerBtnResGet, null, null, null, commonViewModelIsNightModeActiveGet);
        }
        // Both first-line views get the same colour and night-mode flag.
        if ((dirtyFlags & 0x3908000L) != 0) {

                com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setTextColor(this.mboundView2, viewModelFirstLineColorGet, commonViewModelIsNightModeActiveGet);
                com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setTextColor(this.mboundView3, viewModelFirstLineColorGet, commonViewModelIsNightModeActiveGet);
        }
        // This mirrors the left-button call, with values from the layout model.
        if ((dirtyFlags & 0x3901000L) != 0) {

                com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.adaptFloatingWindowButtonBehavior(this.rightButton, viewModelRightBtnBehaviorGet, commonViewModelIsNightModeActiveGet);
        }
        if ((dirtyFlags & 0x2a00000L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rttLabel, commonViewModelRttLabelContentGet);
        }
        // The visibility was unboxed under the matching inner mask, so an unchanged field's last
        // value is not overwritten.
        if ((dirtyFlags & 0x2800200L) != 0) {

                this.rttLabel.setVisibility(commonViewModelRttLabelVisibilityGet_androidDatabindingViewDataBindingSafeUnboxCommonViewModelRttLabelVisibilityGet);
        }
        // The padding is 0 when the model or field is missing.
        if ((dirtyFlags & 0x2880000L) != 0) {

                this.rttVerification.setCompoundDrawablePadding(commonViewModelRttVerifiedTextPaddingGet_androidDatabindingViewDataBindingSafeUnboxCommonViewModelRttVerifiedTextPaddingGet);
        }
        if ((dirtyFlags & 0x2810000L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rttVerification, commonViewModelRttVerifiedContentGet);
        }
        // This uses the unboxed colour, so a missing value becomes 0.
        if ((dirtyFlags & 0x2800100L) != 0) {

                this.rttVerification.setTextColor(commonViewModelRttVerifiedTextColorGet);
        }
        // It applies the visibility unboxed under mask 0x2800002.
        if ((dirtyFlags & 0x2800002L) != 0) {

                this.rttVerification.setVisibility(commonViewModelRttVerifiedVisibilityGet_androidDatabindingViewDataBindingSafeUnboxCommonViewModelRttVerifiedVisibilityGet);
        }
        // Only the left slot of the intrinsic-bounds drawable setter is given a resource; the
        // other four arguments are null.
        if ((dirtyFlags & 0x3000020L) != 0) {

                com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setCompoundDrawablesWithIntrinsicBounds(this.rttVerification, viewModelRttVerifiedTextLeftDrawableResGet, null, null, null, null);
        }
        // It hands the boxed visibility to animeVisibility rather than calling setVisibility
        // directly.
        if ((dirtyFlags & 0x3000400L) != 0) {

                com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.animeVisibility(this.videoToVoiceButton, viewModelVideoToVoiceAnswerBtnVisibilityGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonViewModel.firstLineContent
        flag 1 (0x2L): commonViewModel.rttVerifiedVisibility
        flag 2 (0x4L): commonViewModel.callMark
        flag 3 (0x8L): commonViewModel.leftBtnBehavior
        flag 4 (0x10L): viewModel.needAdaptConstraintForRtt
        flag 5 (0x20L): viewModel.rttVerifiedTextLeftDrawableRes
        flag 6 (0x40L): viewModel.layoutWidth
        flag 7 (0x80L): commonViewModel.goneCallMarkAutoWrapWithAnim
        flag 8 (0x100L): commonViewModel.rttVerifiedTextColor
        flag 9 (0x200L): commonViewModel.rttLabelVisibility
        flag 10 (0x400L): viewModel.videoToVoiceAnswerBtnVisibility
        flag 11 (0x800L): viewModel.videoToVoiceAnswerBtnRes
        flag 12 (0x1000L): viewModel.rightBtnBehavior
        flag 13 (0x2000L): viewModel.layoutTopMargin
        flag 14 (0x4000L): commonViewModel.isNeedNumberAndLocationTextAnim
        flag 15 (0x8000L): viewModel.firstLineColor
        flag 16 (0x10000L): commonViewModel.rttVerifiedContent
        flag 17 (0x20000L): commonViewModel.callMarkVisibility
        flag 18 (0x40000L): commonViewModel.numberAndLocation
        flag 19 (0x80000L): commonViewModel.rttVerifiedTextPadding
        flag 20 (0x100000L): commonViewModel.isNightModeActive
        flag 21 (0x200000L): commonViewModel.rttLabelContent
        flag 22 (0x400000L): commandViewModel
        flag 23 (0x800000L): commonViewModel
        flag 24 (0x1000000L): viewModel
        flag 25 (0x2000000L): invalidateAll
    flag mapping end*/
}
