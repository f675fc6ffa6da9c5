/*
 * Keeps the views of a floating incoming-call window in driver mode in step with three view
 * models, using the androidx data binding runtime. Setters and observable-field callbacks only
 * record what changed, as bits in mDirtyFlags, and then ask for a rebind. executeBindings later
 * takes and clears those bits under the object's lock, re-reads only the affected values,
 * re-registers listeners on the observable fields it read, and pushes the values into views
 * through binding adapters. Bits 0–14 stand for fifteen observable fields, bits 15–17 for the
 * three view-model variables, and bit 18 for a full refresh, which the constructor requests last.
 */
package com.android.incallui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.android.incallui.BR;
import com.android.incallui.R;

/**
 * The base class holds the view references passed up from the private constructor and the
 * inherited view-model fields. This class adds textView3 and textView4 and all the update logic.
 * Every read and write of mDirtyFlags happens inside synchronized(this), while views are written
 * only in executeBindings.
 */
public class OplusIncallFloatingDriverModeViewBindingImpl extends OplusIncallFloatingDriverModeViewBinding {

    /**
     * Null tells mapBindings that this layout includes no other bound layouts, so it has none to
     * resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id. Slots 11–16
     * come from this table and slots 0–10 are filled from binding tags, all within the 17-slot
     * array that the public constructor requests.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.left_btn_decline, 11);
        sViewsWithIds.put(R.id.left_btn_speaker, 12);
        sViewsWithIds.put(R.id.oplus_display_info_area, 13);
        sViewsWithIds.put(R.id.secondline, 14);
        sViewsWithIds.put(R.id.right_btn_answer, 15);
        sViewsWithIds.put(R.id.right_button_decline_icon, 16);
    }
    // views
    private final android.widget.TextView textView3;
    /**
     * textView3 (slot 3) and textView4 (slot 4) are held only by this class, not the base. Their
     * only binding is the text color applied in the first-line-color block of executeBindings.
     */
    private final android.widget.TextView textView4;

    /**
     * Walks the inflated view tree once with mapBindings into a 17-element array (slots 0–16) and
     * hands it to the private constructor, so every view lookup is done before any field is
     * assigned.
     */
    public OplusIncallFloatingDriverModeViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled bindings array and wires each slot to a typed view reference; slot 0 is
     * cast to the root layout type.
     */
    private OplusIncallFloatingDriverModeViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 passed here is the count of observable-field slots. It matches cases 0–14 in
        // onFieldChange and the first argument of every updateRegistration call, so adding a field
        // means raising this count as well.
        super(bindingComponent, root, 15
            , (android.widget.TextSwitcher) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.android.incallui.oplus.widgets.AutoWrapTextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageSwitcher) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (com.android.incallui.oplus.incomingfloatingwindow.presentation.view.FloatingWindowConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageSwitcher) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the binding tags that mapBindings used to find these views, leaving each view's
        // tag free. Each of these views must exist in the layout, since every call dereferences it
        // directly.
        this.firstLine.setTag(null);
        this.incomingCallLocation.setTag(null);
        this.incomingCallMark.setTag(null);
        this.incomingCallMarkAutoWrap.setTag(null);
        this.leftButton.setTag(null);
        // These two are assigned here, after super, because they are final fields of this class
        // rather than of the base.
        this.textView3 = (android.widget.TextView) bindings[3];
        this.textView3.setTag(null);
        this.textView4 = (android.widget.TextView) bindings[4];
        this.textView4.setTag(null);
        this.oplusCallCardIdIcon.setTag(null);
        this.oplusTickerContent.setTag(null);
        this.rightButton.setTag(null);
        this.thirdline.setTag(null);
        // Ties this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings pass; without this call
        // the views would keep their layout defaults until some setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them, leaving only bit 18 set, which
                // also overwrites the field's all-ones start value. Every mask tested in
                // executeBindings contains 0x40000, so one pass refreshes every view; for example
                // 0x40000 & 0x7181b = 0x40000, which is nonzero, so the viewModel block runs.
                mDirtyFlags = 0x40000L;
        }
        // Called after leaving the lock, so scheduling never holds this object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change was recorded that the next executeBindings has not yet
            // cleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches on BR variable ids and returns false for an id this layout does not declare,
        // so callers can tell the value was ignored. A value of the wrong type for a known id
        // fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.commandViewModel == variableId) {
            setCommandViewModel((com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowCommandViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.DriveModeFloatingWindowViewModel) variable);
        }
        else if (BR.commonViewModel == variableId) {
            setCommonViewModel((com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommandViewModel(com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowCommandViewModel CommandViewModel) {
        // The three setters follow the same order: store the reference, set the variable's bit
        // under the lock, notify this binding's observers, then request a rebind. The bit must be
        // set before requestRebind, because the scheduled pass reads only flagged work. Null is
        // accepted, and executeBindings then treats every field of that model as absent.
        this.mCommandViewModel = CommandViewModel;
        synchronized(this) {
            // Bit 15 (0x8000) drives only the gesture-detector block (mask 0x48000) on leftButton,
            // rightButton and oplusTickerContent.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.commandViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.DriveModeFloatingWindowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 16 is in every mask built on viewModel. It is also in the night-mode read mask
            // 0x71118, because the right button and the text colors combine viewModel values with
            // night mode.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setCommonViewModel(com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowViewModel CommonViewModel) {
        this.mCommonViewModel = CommonViewModel;
        synchronized(this) {
            // Bit 17 re-reads every commonViewModel field. It also sits in masks 0x71008 and
            // 0x71010, since those bindings take night mode from commonViewModel.
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.commonViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The runtime calls this when an observable registered through updateRegistration reports
        // a change, and localFieldId is the slot given at registration. Slot n maps to dirty bit 1
        // << n; for example, slot 11 (layoutWidth) sets 0x800. A true result means a bit was set
        // and a rebind follows, while an unknown slot falls through to false.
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
                return onChangeViewModelFirstLineColor((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeCommonViewModelFirstLineVisibility((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeCommonViewModelCallMark((com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeCommonViewModelCallMarkVisibility((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeCommonViewModelLeftBtnBehavior((com.android.incallui.clean.domain.interactor.LocalObservableField<com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior>) object, fieldId);
            case 9 :
                return onChangeCommonViewModelNumberAndLocation((com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeCommonViewModelDoCallCardIdIconAnim((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelLayoutWidth((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeCommonViewModelIsNightModeActive((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeCommonViewModelGoneCallMarkAutoWrapWithAnim((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeCommonViewModelNumberAndLocationVisibility((com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Like every handler below, reacts only to fieldId BR._all. A notification for any other
     * property id returns false and causes no rebind.
     */
    private boolean onChangeViewModelThirdLineContent(com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String> ViewModelThirdLineContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0 is read and applied under mask 0x50001 (this bit, viewModel or full
                // refresh) to set the third line's text.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThirdLineVisibility(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> ViewModelThirdLineVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 1 feeds only the animated third-line visibility, through mask 0x50002.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelFirstLineContent(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.String> CommonViewModelFirstLineContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 2 is tested only by mask 0x60004, which re-reads the first line's text and
                // hands it to setTextSwitcher.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightBtnBehavior(com.android.incallui.clean.domain.interactor.LocalObservableField<com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior> ViewModelRightBtnBehavior, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 3 alone gives 0x8 & 0x71008 = 0x8, so the right-button behavior is re-read
                // and reapplied together with the current night-mode value.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstLineColor(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> ViewModelFirstLineColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 4 recolors textView3 and textView4 through mask 0x71010.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelFirstLineVisibility(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> CommonViewModelFirstLineVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelCallMark(com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String> CommonViewModelCallMark, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelCallMarkVisibility(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> CommonViewModelCallMarkVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelLeftBtnBehavior(com.android.incallui.clean.domain.interactor.LocalObservableField<com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior> CommonViewModelLeftBtnBehavior, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelNumberAndLocation(com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String> CommonViewModelNumberAndLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelDoCallCardIdIconAnim(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean> CommonViewModelDoCallCardIdIconAnim, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLayoutWidth(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> ViewModelLayoutWidth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 11 (0x800) is in mask 0x50800 both where the width is read and where
                // setLayoutWidth applies it to the root layout.
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelIsNightModeActive(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean> CommonViewModelIsNightModeActive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 12 fans out widely: it matches masks 0x61000, 0x61100, 0x71008 and 0x71010,
                // so one night-mode change recolors text and the background and re-adapts both
                // buttons.
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelGoneCallMarkAutoWrapWithAnim(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean> CommonViewModelGoneCallMarkAutoWrapWithAnim, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 13 triggers only callMarkAutoWrapAnim on incomingCallMarkAutoWrap, through
                // mask 0x62000.
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelNumberAndLocationVisibility(com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> CommonViewModelNumberAndLocationVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 14 updates only the location line's visibility, through mask 0x64000.
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives during this pass
        // sets fresh bits and is handled in the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each model reference is read once into a local, so the whole pass works from one set of
        // models even if a setter runs meanwhile.
        com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowCommandViewModel commandViewModel = mCommandViewModel;
        com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.DriveModeFloatingWindowViewModel viewModel = mViewModel;
        com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowViewModel commonViewModel = mCommonViewModel;
        // Locals keep their null or 0 defaults when a model or field is absent or its bit is
        // clear. Each mask that applies a value to a view is a subset of the mask under which that
        // value was read, so a view never receives an unread default by accident.
        com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String> viewModelThirdLineContent = null;
        java.lang.String viewModelThirdLineContentGet = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> viewModelThirdLineVisibility = null;
        java.lang.Integer viewModelThirdLineVisibilityGet = null;
        com.android.incallui.clean.domain.interactor.LocalObservableField<com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior> viewModelRightBtnBehavior = null;
        com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior viewModelRightBtnBehaviorGet = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> viewModelFirstLineColor = null;
        java.lang.Integer viewModelFirstLineColorGet = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> viewModelLayoutWidth = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModellayoutWidthGet = 0;
        android.view.View.OnAttachStateChangeListener viewViewModelOnAttachStateChangeListenerGet = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.String> commonViewModelFirstLineContent = null;
        java.lang.String commonViewModelFirstLineContentGet = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> commonViewModelFirstLineVisibility = null;
        int safeUnboxCommonViewModelfirstLineVisibilityGet = 0;
        com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String> commonViewModelCallMark = null;
        java.lang.String commonViewModelCallMarkGet = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> commonViewModelCallMarkVisibility = null;
        int safeUnboxCommonViewModelcallMarkVisibilityGet = 0;
        com.android.incallui.clean.domain.interactor.LocalObservableField<com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior> commonViewModelLeftBtnBehavior = null;
        com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior commonViewModelLeftBtnBehaviorGet = null;
        com.android.incallui.clean.domain.interactor.LocalObservableField<java.lang.String> commonViewModelNumberAndLocation = null;
        java.lang.String commonViewModelNumberAndLocationGet = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean> commonViewModelDoCallCardIdIconAnim = null;
        java.lang.Boolean commonViewModelDoCallCardIdIconAnimGet = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean> commonViewModelIsNightModeActive = null;
        java.lang.Boolean commonViewModelIsNightModeActiveGet = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Boolean> commonViewModelGoneCallMarkAutoWrapWithAnim = null;
        java.lang.Boolean commonViewModelGoneCallMarkAutoWrapWithAnimGet = null;
        com.android.incallui.clean.domain.interactor.NonNullObservableField<java.lang.Integer> commonViewModelNumberAndLocationVisibility = null;
        int safeUnboxCommonViewModelnumberAndLocationVisibilityGet = 0;

        // Outer guard for the viewModel reads. For example, a change to the call mark alone (0x40)
        // gives 0x40 & 0x7181b = 0, so this whole block is skipped.
        if ((dirtyFlags & 0x7181bL) != 0) {

            if ((dirtyFlags & 0x50001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.thirdLineContent
                    viewModelThirdLineContent = viewModel.getThirdLineContent();
                }
                // Registration happens before the null check. When the field is null, the slot's
                // old listener is dropped, so a field from a replaced view model no longer
                // triggers rebinds.
                updateRegistration(0, viewModelThirdLineContent);
                if (viewModelThirdLineContent != null) {
                    // read viewModel.thirdLineContent.get()
                    viewModelThirdLineContentGet = viewModelThirdLineContent.get();
                }
            }
            if ((dirtyFlags & 0x50002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.thirdLineVisibility
                    viewModelThirdLineVisibility = viewModel.getThirdLineVisibility();
                }
                // The visibility is kept as a boxed Integer and is not passed through safeUnbox,
                // so a null value reaches animeVisibility as null.
                updateRegistration(1, viewModelThirdLineVisibility);
                if (viewModelThirdLineVisibility != null) {
                    // read viewModel.thirdLineVisibility.get()
                    viewModelThirdLineVisibilityGet = viewModelThirdLineVisibility.get();
                }
            }
            // The right-button behavior is also re-read on night-mode and commonViewModel bits,
            // because the adapter at the end needs both values in the same pass.
            if ((dirtyFlags & 0x71008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.rightBtnBehavior
                    viewModelRightBtnBehavior = viewModel.getRightBtnBehavior();
                }
                updateRegistration(3, viewModelRightBtnBehavior);
                if (viewModelRightBtnBehavior != null) {
                    // read viewModel.rightBtnBehavior.get()
                    viewModelRightBtnBehaviorGet = viewModelRightBtnBehavior.get();
                }
            }
            // First-line color uses the same widened mask, 0x71010, so the local color is filled
            // whenever night mode forces a recolor.
            if ((dirtyFlags & 0x71010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.firstLineColor
                    viewModelFirstLineColor = viewModel.getFirstLineColor();
                }
                updateRegistration(4, viewModelFirstLineColor);
                if (viewModelFirstLineColor != null) {
                    // read viewModel.firstLineColor.get()
                    viewModelFirstLineColorGet = viewModelFirstLineColor.get();
                }
            }
            if ((dirtyFlags & 0x50800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.layoutWidth
                    viewModelLayoutWidth = viewModel.getLayoutWidth();
                }
                // safeUnbox turns a null Integer into 0, so with no viewModel or no layoutWidth
                // field, setLayoutWidth receives 0.
                updateRegistration(11, viewModelLayoutWidth);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.layoutWidth.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModellayoutWidthGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLayoutWidth != null ? viewModelLayoutWidth.get() : null);
            }
            // The attach listener comes from a plain getter, not an observable, so it is refreshed
            // only when viewModel is replaced or on a full refresh.
            if ((dirtyFlags & 0x50000L) != 0) {

                    // read viewModel != null ? viewModel.getAttachStateChangeListener() : null
                    viewViewModelOnAttachStateChangeListenerGet = ((viewModel != null) ? viewModel.getAttachStateChangeListener() : null);
            }
        }
        // Outer guard for the commonViewModel reads. It includes bit 16, so night mode is re-read
        // when only viewModel is replaced.
        if ((dirtyFlags & 0x777fcL) != 0) {

            if ((dirtyFlags & 0x60004L) != 0) {
                if (commonViewModel != null) {
                    // read commonViewModel.firstLineContent
                    commonViewModelFirstLineContent = commonViewModel.getFirstLineContent();
                }
                updateRegistration(2, commonViewModelFirstLineContent);
                if (commonViewModelFirstLineContent != null) {
                    // read commonViewModel.firstLineContent.get()
                    commonViewModelFirstLineContentGet = commonViewModelFirstLineContent.get();
                }
            }
            // safeUnbox maps a null visibility to 0, which is View.VISIBLE, so a missing
            // commonViewModel leaves firstLine shown.
            if ((dirtyFlags & 0x60020L) != 0) {
                if (commonViewModel != null) {
                    // read commonViewModel.firstLineVisibility
                    commonViewModelFirstLineVisibility = commonViewModel.getFirstLineVisibility();
                }
                updateRegistration(5, commonViewModelFirstLineVisibility);
                // read androidx.databinding.ViewDataBinding.safeUnbox(commonViewModel.firstLineVisibility.get())
                safeUnboxCommonViewModelfirstLineVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(commonViewModelFirstLineVisibility != null ? commonViewModelFirstLineVisibility.get() : null);
            }
            if ((dirtyFlags & 0x60040L) != 0) {
                if (commonViewModel != null) {
                    // read commonViewModel.callMark
                    commonViewModelCallMark = commonViewModel.getCallMark();
                }
                updateRegistration(6, commonViewModelCallMark);
                if (commonViewModelCallMark != null) {
                    // read commonViewModel.callMark.get()
                    commonViewModelCallMarkGet = commonViewModelCallMark.get();
                }
            }
            // The same null-to-0 rule applies, so a missing call-mark visibility shows
            // incomingCallMark.
            if ((dirtyFlags & 0x60080L) != 0) {
                if (commonViewModel != null) {
                    // read commonViewModel.callMarkVisibility
                    commonViewModelCallMarkVisibility = commonViewModel.getCallMarkVisibility();
                }
                updateRegistration(7, commonViewModelCallMarkVisibility);
                // read androidx.databinding.ViewDataBinding.safeUnbox(commonViewModel.callMarkVisibility.get())
                safeUnboxCommonViewModelcallMarkVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(commonViewModelCallMarkVisibility != null ? commonViewModelCallMarkVisibility.get() : null);
            }
            // The left-button behavior is re-read on night-mode changes too, for the same
            // paired-adapter reason as the right button.
            if ((dirtyFlags & 0x61100L) != 0) {
                if (commonViewModel != null) {
                    // read commonViewModel.leftBtnBehavior
                    commonViewModelLeftBtnBehavior = commonViewModel.getLeftBtnBehavior();
                }
                updateRegistration(8, commonViewModelLeftBtnBehavior);
                if (commonViewModelLeftBtnBehavior != null) {
                    // read commonViewModel.leftBtnBehavior.get()
                    commonViewModelLeftBtnBehaviorGet = commonViewModelLeftBtnBehavior.get();
                }
            }
            if ((dirtyFlags & 0x60200L) != 0) {
                if (commonViewModel != null) {
                    // read commonViewModel.numberAndLocation
                    commonViewModelNumberAndLocation = commonViewModel.getNumberAndLocation();
                }
                updateRegistration(9, commonViewModelNumberAndLocation);
                if (commonViewModelNumberAndLocation != null) {
                    // read commonViewModel.numberAndLocation.get()
                    commonViewModelNumberAndLocationGet = commonViewModelNumberAndLocation.get();
                }
            }
            if ((dirtyFlags & 0x60400L) != 0) {
                if (commonViewModel != null) {
                    // read commonViewModel.doCallCardIdIconAnim
                    commonViewModelDoCallCardIdIconAnim = commonViewModel.getDoCallCardIdIconAnim();
                }
                updateRegistration(10, commonViewModelDoCallCardIdIconAnim);
                if (commonViewModelDoCallCardIdIconAnim != null) {
                    // read commonViewModel.doCallCardIdIconAnim.get()
                    commonViewModelDoCallCardIdIconAnimGet = commonViewModelDoCallCardIdIconAnim.get();
                }
            }
            // Mask 0x71118 is the union of every mask that consumes night mode: 0x61000, 0x61100,
            // 0x71008 and 0x71010. Each is a subset, so the value is always present when any of
            // them runs.
            if ((dirtyFlags & 0x71118L) != 0) {
                if (commonViewModel != null) {
                    // read commonViewModel.isNightModeActive
                    commonViewModelIsNightModeActive = commonViewModel.isNightModeActive();
                }
                // Night-mode values stay boxed and are passed to the adapters as Boolean, so a
                // null value is handed on unchanged.
                updateRegistration(12, commonViewModelIsNightModeActive);
                if (commonViewModelIsNightModeActive != null) {
                    // read commonViewModel.isNightModeActive.get()
                    commonViewModelIsNightModeActiveGet = commonViewModelIsNightModeActive.get();
                }
            }
            if ((dirtyFlags & 0x62000L) != 0) {
                if (commonViewModel != null) {
                    // read commonViewModel.goneCallMarkAutoWrapWithAnim
                    commonViewModelGoneCallMarkAutoWrapWithAnim = commonViewModel.getGoneCallMarkAutoWrapWithAnim();
                }
                updateRegistration(13, commonViewModelGoneCallMarkAutoWrapWithAnim);
                if (commonViewModelGoneCallMarkAutoWrapWithAnim != null) {
                    // read commonViewModel.goneCallMarkAutoWrapWithAnim.get()
                    commonViewModelGoneCallMarkAutoWrapWithAnimGet = commonViewModelGoneCallMarkAutoWrapWithAnim.get();
                }
            }
            // A null numberAndLocationVisibility field becomes 0 through safeUnbox, so the
            // location line stays visible.
            if ((dirtyFlags & 0x64000L) != 0) {
                if (commonViewModel != null) {
                    // read commonViewModel.numberAndLocationVisibility
                    commonViewModelNumberAndLocationVisibility = commonViewModel.getNumberAndLocationVisibility();
                }
                updateRegistration(14, commonViewModelNumberAndLocationVisibility);
                // read androidx.databinding.ViewDataBinding.safeUnbox(commonViewModel.numberAndLocationVisibility.get())
                safeUnboxCommonViewModelnumberAndLocationVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(commonViewModelNumberAndLocationVisibility != null ? commonViewModelNumberAndLocationVisibility.get() : null);
            }
        }

        // From here on, values are pushed into views. Each block checks only its own mask, so
        // views unaffected by this pass are not touched.
        if ((dirtyFlags & 0x60020L) != 0) {

            this.firstLine.setVisibility(safeUnboxCommonViewModelfirstLineVisibilityGet);
        }
        if ((dirtyFlags & 0x60004L) != 0) {

            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setTextSwitcher(this.firstLine, commonViewModelFirstLineContentGet, null);
        }
        // The location text and its visibility are independent blocks, so changing one leaves the
        // other view property alone.
        if ((dirtyFlags & 0x60200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.incomingCallLocation, commonViewModelNumberAndLocationGet);
        }
        if ((dirtyFlags & 0x64000L) != 0) {

            this.incomingCallLocation.setVisibility(safeUnboxCommonViewModelnumberAndLocationVisibilityGet);
        }
        // A night-mode change, a commonViewModel replacement or a full refresh recolors the
        // location text, and passes night mode to the card-id icon's image adapter. It also
        // rebuilds the root layout's blurred background from a color resource and two dimension
        // resources (blur radius and corner radius), and recolors the third line.
        if ((dirtyFlags & 0x61000L) != 0) {

            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setTextColor(this.incomingCallLocation, getColorFromResource(this.incomingCallLocation, R.color.incall_floating_window_second_line_color), commonViewModelIsNightModeActiveGet);
            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setImageResource(this.oplusCallCardIdIcon, null, commonViewModelIsNightModeActiveGet);
            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setBlurBackgroundDrawable(this.oplusTickerContent, this.oplusTickerContent.getResources().getDimension(R.dimen.floating_window_background_blur_radius), getColorFromResource(this.oplusTickerContent, R.color.incall_floating_window_drive_mode_background_color), this.oplusTickerContent.getResources().getDimension(R.dimen.floating_window_drive_mode_background_corner_radius), commonViewModelIsNightModeActiveGet);
            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setTextColor(this.thirdline, getColorFromResource(this.thirdline, R.color.incall_floating_window_first_line_color), commonViewModelIsNightModeActiveGet);
        }
        if ((dirtyFlags & 0x60040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.incomingCallMark, commonViewModelCallMarkGet);
        }
        if ((dirtyFlags & 0x60080L) != 0) {

            this.incomingCallMark.setVisibility(safeUnboxCommonViewModelcallMarkVisibilityGet);
        }
        // Only the gone-with-animation flag (bit 13), commonViewModel or a full refresh reaches
        // the auto-wrap animation.
        if ((dirtyFlags & 0x62000L) != 0) {

            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.callMarkAutoWrapAnim(this.incomingCallMarkAutoWrap, commonViewModelGoneCallMarkAutoWrapWithAnimGet);
        }
        // The gesture detectors depend only on commandViewModel and a full refresh. A null
        // commandViewModel is passed through to all three adapters as is.
        if ((dirtyFlags & 0x48000L) != 0) {

            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setTopGravityGestureDetectorForButton(this.leftButton, commandViewModel);
            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setTopGravityGestureDetectorForLayout(this.oplusTickerContent, commandViewModel);
            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setTopGravityGestureDetectorForButton(this.rightButton, commandViewModel);
        }
        // Mask 0x61100 covers the left-button behavior, night mode, commonViewModel and a full
        // refresh, and each input is re-read under 0x61100 or a superset of it.
        if ((dirtyFlags & 0x61100L) != 0) {

            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.adaptFloatingWindowButtonBehavior(this.leftButton, commonViewModelLeftBtnBehaviorGet, commonViewModelIsNightModeActiveGet);
        }
        // A night-mode change on its own (0x1000) matches this mask and recolors both text views.
        // It can use the current color, because 0x1000 is also in the read mask 0x71010.
        if ((dirtyFlags & 0x71010L) != 0) {

            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setTextColor(this.textView3, viewModelFirstLineColorGet, commonViewModelIsNightModeActiveGet);
            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setTextColor(this.textView4, viewModelFirstLineColorGet, commonViewModelIsNightModeActiveGet);
        }
        // The boxed flag is passed as is, so a null value reaches doCallCardIdIconAnim
        // unconverted.
        if ((dirtyFlags & 0x60400L) != 0) {

            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.doCallCardIdIconAnim(this.oplusCallCardIdIcon, commonViewModelDoCallCardIdIconAnimGet);
        }
        // The width is applied to the root layout, the same view that gets the gesture detector,
        // the background and the attach listener.
        if ((dirtyFlags & 0x50800L) != 0) {

            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setLayoutWidth(this.oplusTickerContent, androidxDatabindingViewDataBindingSafeUnboxViewModellayoutWidthGet);
        }
        // Reruns only on viewModel replacement or a full refresh, so a null listener is set when
        // viewModel is null.
        if ((dirtyFlags & 0x50000L) != 0) {

            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.setOnAttachStateChangeListener(this.oplusTickerContent, viewViewModelOnAttachStateChangeListenerGet);
        }
        // The right button combines viewModel's behavior with commonViewModel's night mode, so it
        // reruns when either model or either field changes.
        if ((dirtyFlags & 0x71008L) != 0) {

            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.adaptFloatingWindowButtonBehavior(this.rightButton, viewModelRightBtnBehaviorGet, commonViewModelIsNightModeActiveGet);
        }
        // Only the text is set here; the third line's color comes from the night-mode block above.
        if ((dirtyFlags & 0x50001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdline, viewModelThirdLineContentGet);
        }
        if ((dirtyFlags & 0x50002L) != 0) {

            // Unlike the other visibilities, this goes through an animating adapter with a
            // possibly null boxed Integer rather than setVisibility.
            com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt.animeVisibility(this.thirdline, viewModelThirdLineVisibilityGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
