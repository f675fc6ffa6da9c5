/*
 * Binds one floating incoming-call view in landscape to three view models: a command model that
 * supplies touch handling, a layout-specific model, and a shared common model. Setters and
 * field-change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes those bits, reads just the matching observable fields, and pushes the values into the
 * views. Each observable field also gets a fixed local id, 0 to 21, through updateRegistration.
 * That id is how onFieldChange knows which bit to set when the field reports a change.
 */
package com.android.incallui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.BR;
import com.android.incallui.R;
import com.android.incallui.clean.domain.interactor.LocalObservableField;
import com.android.incallui.clean.domain.interactor.NonNullObservableField;
import com.android.incallui.mvvm.utils.BindingAdapterUtilKt;
import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowBindingAdapterUtilsKt;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowCommandViewModel;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowViewModel;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.NaviLandscapeFloatingWindowViewModel;
import com.android.incallui.oplus.widgets.AutoWrapTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The superclass holds the view fields this class fills in, such as firstLine and rightButton, and
 * the mCommandViewModel, mViewModel and mCommonViewModel variables it assigns.
 */
public class OplusIncallFloatingNaviLandscapeViewBindingImpl extends OplusIncallFloatingNaviLandscapeViewBinding  {

    /**
     * This layout has no included sub-layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 13 to 18 of the bindings array. These views are found by id only and
     * are passed to the superclass, but no expression in executeBindings ever writes to them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.left_btn_decline, 13);
        sViewsWithIds.put(R.id.left_btn_speaker, 14);
        sViewsWithIds.put(R.id.oplus_display_info_area, 15);
        sViewsWithIds.put(R.id.secondline, 16);
        sViewsWithIds.put(R.id.right_btn_answer, 17);
        sViewsWithIds.put(R.id.right_button_decline_icon, 18);
    }
    // one bit per observed field (0-21), one per variable (22-24) and one for invalidateAll (25)
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * These two TextViews have no field in the superclass. They are kept here only so
     * executeBindings can give both the view model's first-line colour.
     */
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;

    /**
     * mapBindings walks the inflated tree and fills an array of 19 slots, indexes 0 to 18. Tagged
     * views go into slots 0 to 12 and the id-mapped views into 13 to 18. The private constructor
     * then casts each slot to its view type.
     */
    public OplusIncallFloatingNaviLandscapeViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private OplusIncallFloatingNaviLandscapeViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 22 is the number of local field ids this binding can observe, matching the cases 0
        // to 21 in onFieldChange. The order of the casts must match the superclass constructor's
        // parameters, since a wrong slot index gives a ClassCastException or binds the wrong view.
        super(bindingComponent, root, 22
            , (android.widget.TextSwitcher) bindings[2]
            , (android.widget.TextSwitcher) bindings[6]
            , (com.android.incallui.oplus.widgets.AutoWrapTextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageSwitcher) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageSwitcher) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags mapBindings used to locate these views, so the tag slot is free again
        // for anything else that uses it.
        this.firstLine.setTag(null);
        this.incomingCallLocation.setTag(null);
        this.incomingCallMark.setTag(null);
        this.incomingCallMarkAutoWrap.setTag(null);
        this.leftButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.oplusCallCardIdIcon.setTag(null);
        this.oplusFloatIncommingCallVerification.setTag(null);
        this.oplusFloatIncommingRttLabel.setTag(null);
        this.rightButton.setTag(null);
        this.thirdline.setTag(null);
        // Registers this binding on the root before the first rebind is requested. invalidateAll
        // then marks everything dirty, so the first executeBindings fills every bound view even if
        // no variable is ever set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops any bits already set. That loses
                // nothing because every mask tested in executeBindings includes bit 0x2000000, so
                // this one bit alone re-reads every field and rewrites every bound view.
                mDirtyFlags = 0x2000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero mask means a rebind is still owed. Before the constructor's invalidateAll
            // runs, the field starts at -1L, which also counts as pending.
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
            setCommandViewModel((FloatingWindowCommandViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((NaviLandscapeFloatingWindowViewModel) variable);
        }
        else if (BR.commonViewModel == variableId) {
            setCommonViewModel((FloatingWindowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommandViewModel(FloatingWindowCommandViewModel CommandViewModel) {
        // The variable is stored before its dirty bit is set. That way an executeBindings pass
        // that sees the bit also sees the new object. Only bits 22 and 0x2000000 select the
        // command model's work in executeBindings.
        this.mCommandViewModel = CommandViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        // Tells observers of this binding that the variable changed, then schedules
        // executeBindings. The actual view updates happen there, not here.
        notifyPropertyChanged(BR.commandViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(NaviLandscapeFloatingWindowViewModel ViewModel) {
        // Setting the layout model marks bit 0x800000. Every viewModel mask in executeBindings
        // includes that bit, so replacing the model re-reads all of its fields, re-registers them,
        // and refreshes the attach-state listener.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setCommonViewModel(FloatingWindowViewModel CommonViewModel) {
        // Setting the common model marks bit 0x1000000. Every commonViewModel mask includes that
        // bit, so all sixteen of its fields are read again and moved to the new object's
        // observables.
        this.mCommonViewModel = CommonViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(BR.commonViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThirdLineContent((LocalObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelThirdLineVisibility((NonNullObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeCommonViewModelFirstLineContent((NonNullObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelRightBtnBehavior((LocalObservableField<com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior>) object, fieldId);
            case 4 :
                return onChangeCommonViewModelRttVerifiedVisibility((NonNullObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeCommonViewModelIsNeedNumberAndLocationTextAnim((NonNullObservableField<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelFirstLineColor((NonNullObservableField<Integer>) object, fieldId);
            case 7 :
                return onChangeCommonViewModelFirstLineVisibility((NonNullObservableField<Integer>) object, fieldId);
            case 8 :
                return onChangeCommonViewModelCallMark((LocalObservableField<String>) object, fieldId);
            case 9 :
                return onChangeCommonViewModelRttVerifiedContent((LocalObservableField<String>) object, fieldId);
            case 10 :
                return onChangeCommonViewModelCallMarkVisibility((NonNullObservableField<Integer>) object, fieldId);
            case 11 :
                return onChangeCommonViewModelLeftBtnBehavior((LocalObservableField<com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior>) object, fieldId);
            case 12 :
                return onChangeCommonViewModelNumberAndLocation((LocalObservableField<String>) object, fieldId);
            case 13 :
                return onChangeCommonViewModelRttVerifiedTextPadding((LocalObservableField<Integer>) object, fieldId);
            case 14 :
                return onChangeCommonViewModelDoCallCardIdIconAnim((NonNullObservableField<Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelRttVerifiedTextLeftDrawableRes((LocalObservableField<Integer>) object, fieldId);
            case 16 :
                return onChangeViewModelLayoutWidth((NonNullObservableField<Integer>) object, fieldId);
            case 17 :
                return onChangeCommonViewModelGoneCallMarkAutoWrapWithAnim((NonNullObservableField<Boolean>) object, fieldId);
            case 18 :
                return onChangeCommonViewModelRttVerifiedTextColor((LocalObservableField<Integer>) object, fieldId);
            case 19 :
                return onChangeCommonViewModelRttLabelVisibility((NonNullObservableField<Integer>) object, fieldId);
            case 20 :
                return onChangeCommonViewModelNumberAndLocationVisibility((NonNullObservableField<Integer>) object, fieldId);
            case 21 :
                return onChangeCommonViewModelRttLabelContent((LocalObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelThirdLineContent(LocalObservableField<String> ViewModelThirdLineContent, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty. A change reported for some
        // other property id returns false and leaves the view as it is. This same pattern repeats
        // in every onChange method below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThirdLineVisibility(NonNullObservableField<Integer> ViewModelThirdLineVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightBtnBehavior(LocalObservableField<com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior> ViewModelRightBtnBehavior, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 is local id 3, the right button's behaviour. executeBindings tests
                    // it with mask 0x2800008 and passes the result to
                    // adaptFloatingWindowButtonBehavior for rightButton.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstLineColor(NonNullObservableField<Integer> ViewModelFirstLineColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLayoutWidth(NonNullObservableField<Integer> ViewModelLayoutWidth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10000 is local id 16, the layout width. Its mask 0x2810000 leads to
                    // setLayoutWidth on the root RelativeLayout.
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRttVerifiedTextLeftDrawableRes(LocalObservableField<Integer> ViewModelRttVerifiedTextLeftDrawableRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8000 is local id 15. It drives the left compound drawable of the
                    // verification text through mask 0x2808000.
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelFirstLineContent(NonNullObservableField<String> CommonViewModelFirstLineContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelRttVerifiedVisibility(NonNullObservableField<Integer> CommonViewModelRttVerifiedVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelIsNeedNumberAndLocationTextAnim(NonNullObservableField<Boolean> CommonViewModelIsNeedNumberAndLocationTextAnim, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelFirstLineVisibility(NonNullObservableField<Integer> CommonViewModelFirstLineVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelGoneCallMarkAutoWrapWithAnim(NonNullObservableField<Boolean> CommonViewModelGoneCallMarkAutoWrapWithAnim, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelDoCallCardIdIconAnim(NonNullObservableField<Boolean> CommonViewModelDoCallCardIdIconAnim, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelCallMark(LocalObservableField<String> CommonViewModelCallMark, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelNumberAndLocation(LocalObservableField<String> CommonViewModelNumberAndLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1000 shares one read block, mask 0x3001020, with bit 0x20 (id 5). So a
                    // change to either the number-and-location text or its animation flag makes
                    // executeBindings read both and call setTextSwitcher once with the pair.
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelRttVerifiedTextPadding(LocalObservableField<Integer> CommonViewModelRttVerifiedTextPadding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelCallMarkVisibility(NonNullObservableField<Integer> CommonViewModelCallMarkVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelRttVerifiedTextColor(LocalObservableField<Integer> CommonViewModelRttVerifiedTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelRttLabelVisibility(NonNullObservableField<Integer> CommonViewModelRttLabelVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelRttVerifiedContent(LocalObservableField<String> CommonViewModelRttVerifiedContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelLeftBtnBehavior(LocalObservableField<com.android.incallui.oplus.incomingfloatingwindow.domain.bean.FloatingWindowButtonBehavior> CommonViewModelLeftBtnBehavior, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelNumberAndLocationVisibility(NonNullObservableField<Integer> CommonViewModelNumberAndLocationVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModelRttLabelContent(LocalObservableField<String> CommonViewModelRttLabelContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Runs in three steps. It takes the pending bits, then reads the values and re-registers
        // the fields under the two variables, then writes to the views. Any step whose mask does
        // not intersect the taken bits is skipped, and its local stays at null or 0.
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, and all later work uses the copy
            // without holding it. A field that changes while this method runs sets a fresh bit in
            // mDirtyFlags and asks for another rebind, so that change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FloatingWindowCommandViewModel commandViewModel = mCommandViewModel;
        NaviLandscapeFloatingWindowViewModel viewModel = mViewModel;
        FloatingWindowViewModel commonViewModel = mCommonViewModel;
        // Bits 0x400000 (command model set) and 0x2000000 (invalidate all). The command model has
        // no observed fields, so only these two bits cause its gesture detectors to be applied
        // again.
        long commandViewModelDirty = dirtyFlags & 0x2400000L;

        String viewModelThirdLineContentGet = null;
        Integer viewModelThirdLineVisibilityGet = null;
        FloatingWindowButtonBehavior viewModelRightBtnBehaviorGet = null;
        int viewModelFirstLineColorGet = 0;
        Integer viewModelRttVerifiedTextLeftDrawableResGet = null;
        int viewModelLayoutWidthGet = 0;
        View.OnAttachStateChangeListener viewModelAttachStateChangeListener = null;

        // 0x281804b is the union of the viewModel field bits 0, 1, 3, 6, 15 and 16, plus 0x800000
        // and 0x2000000. If none of them is set, the whole layout-model read block is skipped.
        if ((dirtyFlags & 0x281804bL) != 0) {
            if ((dirtyFlags & 0x2800001L) != 0) {
                LocalObservableField<String> viewModelThirdLineContent = null;
                if (viewModel != null) {
                    viewModelThirdLineContent = viewModel.getThirdLineContent();
                }
                // Points local id 0 at the current observable. If viewModel is null, the argument
                // is null, so the id follows no field and the text stays null. The view then
                // receives null. The same read-and-register pattern is used for each field below.
                updateRegistration(0, viewModelThirdLineContent);
                if (viewModelThirdLineContent != null) {
                    viewModelThirdLineContentGet = viewModelThirdLineContent.get();
                }
            }
            if ((dirtyFlags & 0x2800002L) != 0) {
                NonNullObservableField<Integer> viewModelThirdLineVisibility = null;
                if (viewModel != null) {
                    viewModelThirdLineVisibility = viewModel.getThirdLineVisibility();
                }
                updateRegistration(1, viewModelThirdLineVisibility);
                if (viewModelThirdLineVisibility != null) {
                    viewModelThirdLineVisibilityGet = viewModelThirdLineVisibility.get();
                }
            }
            if ((dirtyFlags & 0x2800008L) != 0) {
                LocalObservableField<FloatingWindowButtonBehavior> viewModelRightBtnBehavior = null;
                if (viewModel != null) {
                    viewModelRightBtnBehavior = viewModel.getRightBtnBehavior();
                }
                updateRegistration(3, viewModelRightBtnBehavior);
                if (viewModelRightBtnBehavior != null) {
                    viewModelRightBtnBehaviorGet = viewModelRightBtnBehavior.get();
                }
            }
            if ((dirtyFlags & 0x2800040L) != 0) {
                NonNullObservableField<Integer> viewModelFirstLineColor = null;
                if (viewModel != null) {
                    viewModelFirstLineColor = viewModel.getFirstLineColor();
                }
                updateRegistration(6, viewModelFirstLineColor);
                // safeUnbox turns a missing Integer into 0. So with no view model or an empty
                // field, the colour passed on is 0 rather than a NullPointerException.
                viewModelFirstLineColorGet = ViewDataBinding.safeUnbox(viewModelFirstLineColor != null ? viewModelFirstLineColor.get() : null);
            }
            if ((dirtyFlags & 0x2808000L) != 0) {
                LocalObservableField<Integer> viewModelRttVerifiedTextLeftDrawableRes = null;
                if (viewModel != null) {
                    viewModelRttVerifiedTextLeftDrawableRes = viewModel.getRttVerifiedTextLeftDrawableRes();
                }
                updateRegistration(15, viewModelRttVerifiedTextLeftDrawableRes);
                if (viewModelRttVerifiedTextLeftDrawableRes != null) {
                    viewModelRttVerifiedTextLeftDrawableResGet = viewModelRttVerifiedTextLeftDrawableRes.get();
                }
            }
            if ((dirtyFlags & 0x2810000L) != 0) {
                NonNullObservableField<Integer> viewModelLayoutWidth = null;
                if (viewModel != null) {
                    viewModelLayoutWidth = viewModel.getLayoutWidth();
                }
                updateRegistration(16, viewModelLayoutWidth);
                // The width is unboxed the same way, so a null view model or an empty field gives
                // width 0 to setLayoutWidth.
                viewModelLayoutWidthGet = ViewDataBinding.safeUnbox(viewModelLayoutWidth != null ? viewModelLayoutWidth.get() : null);
            }
            // The attach-state listener is a plain getter and is not registered for observation.
            // It is read again only when the viewModel variable itself is replaced or everything
            // is invalidated (mask 0x2800000).
            if ((dirtyFlags & 0x2800000L) != 0 && viewModel != null) {
                viewModelAttachStateChangeListener = viewModel.getAttachStateChangeListener();
            }
        }

        String commonViewModelFirstLineContentGet = null;
        int commonViewModelRttVerifiedVisibilityGet = 0;
        Boolean commonViewModelIsNeedNumberAndLocationTextAnimGet = null;
        String commonViewModelNumberAndLocationGet = null;
        int commonViewModelFirstLineVisibilityGet = 0;
        String commonViewModelCallMarkGet = null;
        String commonViewModelRttVerifiedContentGet = null;
        int commonViewModelCallMarkVisibilityGet = 0;
        FloatingWindowButtonBehavior commonViewModelLeftBtnBehaviorGet = null;
        int commonViewModelRttVerifiedTextPaddingGet = 0;
        Boolean commonViewModelDoCallCardIdIconAnimGet = null;
        Boolean commonViewModelGoneCallMarkAutoWrapWithAnimGet = null;
        int commonViewModelRttVerifiedTextColorGet = 0;
        int commonViewModelRttLabelVisibilityGet = 0;
        int commonViewModelNumberAndLocationVisibilityGet = 0;
        String commonViewModelRttLabelContentGet = null;

        // 0x33e7fb4 combines the common-model field bits 2, 4, 5, 7 to 14 and 17 to 21 with
        // 0x1000000 and 0x2000000. Fields 0, 1, 3, 6, 15 and 16 belong to viewModel and are
        // handled above.
        if ((dirtyFlags & 0x33e7fb4L) != 0) {
            if ((dirtyFlags & 0x3000004L) != 0) {
                NonNullObservableField<String> commonViewModelFirstLineContent = null;
                if (commonViewModel != null) {
                    commonViewModelFirstLineContent = commonViewModel.getFirstLineContent();
                }
                updateRegistration(2, commonViewModelFirstLineContent);
                if (commonViewModelFirstLineContent != null) {
                    commonViewModelFirstLineContentGet = commonViewModelFirstLineContent.get();
                }
            }
            if ((dirtyFlags & 0x3000010L) != 0) {
                NonNullObservableField<Integer> commonViewModelRttVerifiedVisibility = null;
                if (commonViewModel != null) {
                    commonViewModelRttVerifiedVisibility = commonViewModel.getRttVerifiedVisibility();
                }
                updateRegistration(4, commonViewModelRttVerifiedVisibility);
                // The unboxed visibility is 0 when the common model or its field is missing. 0
                // equals View.VISIBLE, so the RTT verification view is shown in that case instead
                // of hidden.
                commonViewModelRttVerifiedVisibilityGet = ViewDataBinding.safeUnbox(commonViewModelRttVerifiedVisibility != null ? commonViewModelRttVerifiedVisibility.get() : null);
            }
            if ((dirtyFlags & 0x3001020L) != 0) {
                NonNullObservableField<Boolean> commonViewModelIsNeedNumberAndLocationTextAnim = null;
                LocalObservableField<String> commonViewModelNumberAndLocation = null;
                if (commonViewModel != null) {
                    commonViewModelIsNeedNumberAndLocationTextAnim = commonViewModel.isNeedNumberAndLocationTextAnim();
                    commonViewModelNumberAndLocation = commonViewModel.getNumberAndLocation();
                }
                updateRegistration(5, commonViewModelIsNeedNumberAndLocationTextAnim);
                // Both observables are registered before either is read, and the two values are
                // always passed on together. This keeps the switcher's text and its animation flag
                // consistent even when only one of them changed.
                updateRegistration(12, commonViewModelNumberAndLocation);
                if (commonViewModelIsNeedNumberAndLocationTextAnim != null) {
                    commonViewModelIsNeedNumberAndLocationTextAnimGet = commonViewModelIsNeedNumberAndLocationTextAnim.get();
                }
                if (commonViewModelNumberAndLocation != null) {
                    commonViewModelNumberAndLocationGet = commonViewModelNumberAndLocation.get();
                }
            }
            if ((dirtyFlags & 0x3000080L) != 0) {
                NonNullObservableField<Integer> commonViewModelFirstLineVisibility = null;
                if (commonViewModel != null) {
                    commonViewModelFirstLineVisibility = commonViewModel.getFirstLineVisibility();
                }
                updateRegistration(7, commonViewModelFirstLineVisibility);
                commonViewModelFirstLineVisibilityGet = ViewDataBinding.safeUnbox(commonViewModelFirstLineVisibility != null ? commonViewModelFirstLineVisibility.get() : null);
            }
            if ((dirtyFlags & 0x3000100L) != 0) {
                LocalObservableField<String> commonViewModelCallMark = null;
                if (commonViewModel != null) {
                    commonViewModelCallMark = commonViewModel.getCallMark();
                }
                updateRegistration(8, commonViewModelCallMark);
                if (commonViewModelCallMark != null) {
                    commonViewModelCallMarkGet = commonViewModelCallMark.get();
                }
            }
            if ((dirtyFlags & 0x3000200L) != 0) {
                LocalObservableField<String> commonViewModelRttVerifiedContent = null;
                if (commonViewModel != null) {
                    commonViewModelRttVerifiedContent = commonViewModel.getRttVerifiedContent();
                }
                updateRegistration(9, commonViewModelRttVerifiedContent);
                if (commonViewModelRttVerifiedContent != null) {
                    commonViewModelRttVerifiedContentGet = commonViewModelRttVerifiedContent.get();
                }
            }
            if ((dirtyFlags & 0x3000400L) != 0) {
                NonNullObservableField<Integer> commonViewModelCallMarkVisibility = null;
                if (commonViewModel != null) {
                    commonViewModelCallMarkVisibility = commonViewModel.getCallMarkVisibility();
                }
                updateRegistration(10, commonViewModelCallMarkVisibility);
                commonViewModelCallMarkVisibilityGet = ViewDataBinding.safeUnbox(commonViewModelCallMarkVisibility != null ? commonViewModelCallMarkVisibility.get() : null);
            }
            if ((dirtyFlags & 0x3000800L) != 0) {
                LocalObservableField<FloatingWindowButtonBehavior> commonViewModelLeftBtnBehavior = null;
                if (commonViewModel != null) {
                    commonViewModelLeftBtnBehavior = commonViewModel.getLeftBtnBehavior();
                }
                updateRegistration(11, commonViewModelLeftBtnBehavior);
                if (commonViewModelLeftBtnBehavior != null) {
                    commonViewModelLeftBtnBehaviorGet = commonViewModelLeftBtnBehavior.get();
                }
            }
            if ((dirtyFlags & 0x3002000L) != 0) {
                LocalObservableField<Integer> commonViewModelRttVerifiedTextPadding = null;
                if (commonViewModel != null) {
                    commonViewModelRttVerifiedTextPadding = commonViewModel.getRttVerifiedTextPadding();
                }
                updateRegistration(13, commonViewModelRttVerifiedTextPadding);
                // Padding falls back to 0 through safeUnbox, which then becomes the compound
                // drawable padding of the verification text.
                commonViewModelRttVerifiedTextPaddingGet = ViewDataBinding.safeUnbox(commonViewModelRttVerifiedTextPadding != null ? commonViewModelRttVerifiedTextPadding.get() : null);
            }
            if ((dirtyFlags & 0x3004000L) != 0) {
                NonNullObservableField<Boolean> commonViewModelDoCallCardIdIconAnim = null;
                if (commonViewModel != null) {
                    commonViewModelDoCallCardIdIconAnim = commonViewModel.getDoCallCardIdIconAnim();
                }
                updateRegistration(14, commonViewModelDoCallCardIdIconAnim);
                if (commonViewModelDoCallCardIdIconAnim != null) {
                    commonViewModelDoCallCardIdIconAnimGet = commonViewModelDoCallCardIdIconAnim.get();
                }
            }
            if ((dirtyFlags & 0x3020000L) != 0) {
                NonNullObservableField<Boolean> commonViewModelGoneCallMarkAutoWrapWithAnim = null;
                if (commonViewModel != null) {
                    commonViewModelGoneCallMarkAutoWrapWithAnim = commonViewModel.getGoneCallMarkAutoWrapWithAnim();
                }
                updateRegistration(17, commonViewModelGoneCallMarkAutoWrapWithAnim);
                // The Boolean stays null here when the field is missing. The callMarkAutoWrapAnim
                // adapter then receives null rather than false.
                if (commonViewModelGoneCallMarkAutoWrapWithAnim != null) {
                    commonViewModelGoneCallMarkAutoWrapWithAnimGet = commonViewModelGoneCallMarkAutoWrapWithAnim.get();
                }
            }
            if ((dirtyFlags & 0x3040000L) != 0) {
                LocalObservableField<Integer> commonViewModelRttVerifiedTextColor = null;
                if (commonViewModel != null) {
                    commonViewModelRttVerifiedTextColor = commonViewModel.getRttVerifiedTextColor();
                }
                updateRegistration(18, commonViewModelRttVerifiedTextColor);
                // A missing text colour unboxes to 0 and is still passed to setTextColor.
                commonViewModelRttVerifiedTextColorGet = ViewDataBinding.safeUnbox(commonViewModelRttVerifiedTextColor != null ? commonViewModelRttVerifiedTextColor.get() : null);
            }
            if ((dirtyFlags & 0x3080000L) != 0) {
                NonNullObservableField<Integer> commonViewModelRttLabelVisibility = null;
                if (commonViewModel != null) {
                    commonViewModelRttLabelVisibility = commonViewModel.getRttLabelVisibility();
                }
                updateRegistration(19, commonViewModelRttLabelVisibility);
                commonViewModelRttLabelVisibilityGet = ViewDataBinding.safeUnbox(commonViewModelRttLabelVisibility != null ? commonViewModelRttLabelVisibility.get() : null);
            }
            if ((dirtyFlags & 0x3100000L) != 0) {
                NonNullObservableField<Integer> commonViewModelNumberAndLocationVisibility = null;
                if (commonViewModel != null) {
                    commonViewModelNumberAndLocationVisibility = commonViewModel.getNumberAndLocationVisibility();
                }
                updateRegistration(20, commonViewModelNumberAndLocationVisibility);
                commonViewModelNumberAndLocationVisibilityGet = ViewDataBinding.safeUnbox(commonViewModelNumberAndLocationVisibility != null ? commonViewModelNumberAndLocationVisibility.get() : null);
            }
            if ((dirtyFlags & 0x3200000L) != 0) {
                LocalObservableField<String> commonViewModelRttLabelContent = null;
                if (commonViewModel != null) {
                    commonViewModelRttLabelContent = commonViewModel.getRttLabelContent();
                }
                updateRegistration(21, commonViewModelRttLabelContent);
                if (commonViewModelRttLabelContent != null) {
                    commonViewModelRttLabelContentGet = commonViewModelRttLabelContent.get();
                }
            }
        }

        // The view-write step uses the same masks as the read step. So each view is written only
        // when the value it depends on was re-read in this pass, and values from skipped blocks
        // are never applied.
        if ((dirtyFlags & 0x3000080L) != 0) {
            this.firstLine.setVisibility(commonViewModelFirstLineVisibilityGet);
        }
        if ((dirtyFlags & 0x3000004L) != 0) {
            // First-line text goes through the TextSwitcher adapter with a null animation flag.
            // Only the number-and-location switcher is given a real flag.
            FloatingWindowBindingAdapterUtilsKt.setTextSwitcher(this.firstLine, commonViewModelFirstLineContentGet, null);
        }
        if ((dirtyFlags & 0x3100000L) != 0) {
            this.incomingCallLocation.setVisibility(commonViewModelNumberAndLocationVisibilityGet);
        }
        if ((dirtyFlags & 0x3001020L) != 0) {
            // Gets both values from the shared 0x3001020 block, even when only one of them
            // changed.
            FloatingWindowBindingAdapterUtilsKt.setTextSwitcher(this.incomingCallLocation, commonViewModelNumberAndLocationGet, commonViewModelIsNeedNumberAndLocationTextAnimGet);
        }
        if ((dirtyFlags & 0x3000100L) != 0) {
            TextViewBindingAdapter.setText(this.incomingCallMark, commonViewModelCallMarkGet);
        }
        if ((dirtyFlags & 0x3000400L) != 0) {
            this.incomingCallMark.setVisibility(commonViewModelCallMarkVisibilityGet);
        }
        if ((dirtyFlags & 0x3020000L) != 0) {
            // Drives the auto-wrapping call-mark view only through this animation adapter, with
            // the boolean flag read above. No text is set on it here.
            FloatingWindowBindingAdapterUtilsKt.callMarkAutoWrapAnim(this.incomingCallMarkAutoWrap, commonViewModelGoneCallMarkAutoWrapWithAnimGet);
        }
        if (commandViewModelDirty != 0) {
            // The same command model is attached to both buttons and to the root layout. Replacing
            // the command model, or invalidating everything, re-applies all three.
            FloatingWindowBindingAdapterUtilsKt.setBottomGravityGestureDetectorForButton(this.leftButton, commandViewModel);
            FloatingWindowBindingAdapterUtilsKt.setBottomGravityGestureDetectorForLayout(this.mboundView0, commandViewModel);
            FloatingWindowBindingAdapterUtilsKt.setBottomGravityGestureDetectorForButton(this.rightButton, commandViewModel);
        }
        if ((dirtyFlags & 0x3000800L) != 0) {
            // The left button takes its behaviour from the common model and the right button from
            // the layout model. Both calls pass Boolean.TRUE as the third argument.
            FloatingWindowBindingAdapterUtilsKt.adaptFloatingWindowButtonBehavior(this.leftButton, commonViewModelLeftBtnBehaviorGet, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x2810000L) != 0) {
            // The width comes from the layout model and is applied to the root RelativeLayout,
            // slot 0 of the bindings array.
            BindingAdapterUtilKt.setLayoutWidth(this.mboundView0, viewModelLayoutWidthGet);
        }
        if ((dirtyFlags & 0x2800000L) != 0) {
            // Runs whenever the viewModel variable changes, passing its current listener. If the
            // new viewModel is null, null is passed.
            FloatingWindowBindingAdapterUtilsKt.setOnAttachStateChangeListener(this.mboundView0, viewModelAttachStateChangeListener);
        }
        if ((dirtyFlags & 0x2800040L) != 0) {
            // Both extra TextViews get the same colour from the first-line colour field. With no
            // view model, both get 0.
            this.mboundView3.setTextColor(viewModelFirstLineColorGet);
            this.mboundView4.setTextColor(viewModelFirstLineColorGet);
        }
        if ((dirtyFlags & 0x3004000L) != 0) {
            FloatingWindowBindingAdapterUtilsKt.doCallCardIdIconAnim(this.oplusCallCardIdIcon, commonViewModelDoCallCardIdIconAnimGet);
        }
        if ((dirtyFlags & 0x3002000L) != 0) {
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
            // Only the left drawable comes from a field, and the other four arguments are always
            // null. The resource id may be null when the field or the view model is missing.
            FloatingWindowBindingAdapterUtilsKt.setCompoundDrawablesWithIntrinsicBounds(this.oplusFloatIncommingCallVerification, viewModelRttVerifiedTextLeftDrawableResGet, null, null, null, null);
        }
        if ((dirtyFlags & 0x3200000L) != 0) {
            TextViewBindingAdapter.setText(this.oplusFloatIncommingRttLabel, commonViewModelRttLabelContentGet);
        }
        if ((dirtyFlags & 0x3080000L) != 0) {
            this.oplusFloatIncommingRttLabel.setVisibility(commonViewModelRttLabelVisibilityGet);
        }
        if ((dirtyFlags & 0x2800008L) != 0) {
            FloatingWindowBindingAdapterUtilsKt.adaptFloatingWindowButtonBehavior(this.rightButton, viewModelRightBtnBehaviorGet, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x2800001L) != 0) {
            // Third-line text and visibility come from separate fields with separate bits (0x1 and
            // 0x2). Updating one does not touch the other.
            TextViewBindingAdapter.setText(this.thirdline, viewModelThirdLineContentGet);
        }
        if ((dirtyFlags & 0x2800002L) != 0) {
            // Third-line visibility goes through the animeVisibility adapter rather than
            // setVisibility, and it passes the boxed Integer as is. So a missing value reaches the
            // adapter as null instead of being unboxed to 0.
            FloatingWindowBindingAdapterUtilsKt.animeVisibility(this.thirdline, viewModelThirdLineVisibilityGet);
        }
    }
}
