/*
 * Binds a call-card layout to a ValmeBexCallCardViewModel. Six LiveData values drive the views: a
 * connection label and its content description, an HD icon, two lines of primary call info, and a
 * slot icon. The same values also set the top margin and maximum text size of the first info line
 * and the visibility of a stub-backed secondary call row, all chosen by one secondary-info flag.
 * Updates take two steps: setViewModel, invalidateAll or a LiveData change reported through
 * onFieldChange sets a bit in mDirtyFlags and requests a rebind, then executeBindings takes and
 * clears those bits, re-reads only the dirty values and writes them into the views. The secondary
 * row's binding gets the same view model and is executed at the end of each pass. After
 * construction, every read and write of mDirtyFlags is inside synchronized(this).
 */
package com.android.incallui.valmebex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.android.incallui.valmebex.BR;
import com.android.incallui.valmebex.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

@SuppressWarnings("unchecked")
public class FragmentValmeBexCallCardBindingImpl extends FragmentValmeBexCallCardBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array: the secondary call stub goes to slot 1 and the
     * primary call state layout to slot 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.secondary_call_layout, 1);
        sViewsWithIds.put(R.id.primary_call_state_layout, 7);
    }
    /**
     * Holds slot 0 of the bindings array, which is the one slot not passed to the superclass
     * constructor.
     */
    private final android.widget.LinearLayout rootLayout;
    // One bit per observed value; 0x40 marks the view model, 0x80 the initial full bind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root and fills an 8-slot array (indexes 0 to 7), which the private
     * constructor casts into typed view fields.
     */
    public FragmentValmeBexCallCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentValmeBexCallCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields, matching the registration ids 0 to 5 used
        // by updateLiveDataRegistration and switched on in onFieldChange. Slot 1 is wrapped in a
        // ViewStubProxy because the secondary row is a ViewStub that is only inflated on demand.
        super(bindingComponent, root, 6
            , (com.android.incallui.clean.presentation.view.InCallMarqueeTextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.android.incallui.clean.presentation.view.InCallMarqueeTextView) bindings[2]
            , (com.android.incallui.clean.presentation.view.InCallMarqueeTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        // Clears the tags of the views this binding writes to; the two id-mapped slots, 1 and 7,
        // are not cleared here.
        this.callCardPrimaryCallStateConnectionLabel.setTag(null);
        this.callCardPrimaryCallStateHdIcon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryCallInfoLineOne.setTag(null);
        this.primaryCallInfoLineTwo.setTag(null);
        this.primaryCallInfoSlot.setTag(null);
        // Gives the stub proxy this binding as its parent, so the binding of the inflated
        // secondary layout can later be reached through getBinding().
        this.secondaryCallLayout.setContainingBinding(this);
        setRootTag(root);
        // Ends with invalidateAll so the first pass binds every view even before a view model is
        // set; with a null view model every LiveData value reads as null or false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x80 is part of every mask tested in executeBindings
                // (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0, 0xc0 and 0x80), so this one bit forces a
                // full pass and any earlier bits add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked; any nonzero bit, including the 0x80 set
            // at construction, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id changes nothing and returns false.
        // A non-null value of the wrong type fails at the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every value mask, so the next pass reads all six LiveData again from the
            // new model and re-registers their observers; a null model drops them.
            mDirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged lets observers of this binding's viewModel property hear of the
        // swap, and requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id given to updateLiveDataRegistration: 0 is the call
        // state, 1 line one, 2 secondary-info visibility, 3 the HD icon, 4 line two and 5 the slot
        // icon. Unknown ids return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrimaryCallState((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<kotlin.Pair<java.lang.String,java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewModelPrimaryCallInfoLineOne((com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSecondaryInfoVisibility((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPrimaryCallHdIcon((com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeViewModelPrimaryCallInfoLineTwo((com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPrimaryCallInfoSlotIcon((com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryCallState(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<kotlin.Pair<java.lang.String,java.lang.String>> ViewModelPrimaryCallState, int fieldId) {
        // A LiveData change arrives as BR._all, and only that id marks the dirty bit; returning
        // true asks the base class to rebind. The five handlers below follow the same pattern with
        // bits 0x2, 0x4, 0x8, 0x10 and 0x20.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryCallInfoLineOne(com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.String> ViewModelPrimaryCallInfoLineOne, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryInfoVisibility(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Boolean> ViewModelSecondaryInfoVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryCallHdIcon(com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<android.graphics.drawable.Drawable> ViewModelPrimaryCallHdIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryCallInfoLineTwo(com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.String> ViewModelPrimaryCallInfoLineTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryCallInfoSlotIcon(com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<android.graphics.drawable.Drawable> ViewModelPrimaryCallInfoSlotIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a change that arrives while views are
            // being updated sets a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPrimaryCallStateFirst = null;
        com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Boolean> ViewModelSecondaryInfoVisibility = null;
        com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<android.graphics.drawable.Drawable> viewModelPrimaryCallHdIcon = null;
        com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.String> viewModelPrimaryCallInfoLineTwoLiveData = null;
        java.lang.String viewModelPrimaryCallInfoLineTwo = null;
        com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<android.graphics.drawable.Drawable> viewModelPrimaryCallInfoSlotIcon = null;
        java.lang.String viewModelPrimaryCallStateSecond = null;
        boolean javaLangBooleanFalseSafeUnboxViewModelSecondaryInfoVisibilityGetValue = false;
        com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.String> viewModelPrimaryCallInfoLineOneLiveData = null;
        java.lang.String viewModelPrimaryCallInfoLineOne = null;
        int viewModelSecondaryInfoVisibilityGetValueViewGoneViewVISIBLE = 0;
        boolean viewModelPrimaryCallHdIconJavaLangObjectNull1 = false;
        // The view model is read once into a local, so the whole pass works against one instance
        // even if setViewModel runs meanwhile.
        com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallCardViewModel viewModel = mViewModel;
        com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<kotlin.Pair<java.lang.String, java.lang.String>> viewModelPrimaryCallState = null;
        kotlin.Pair<java.lang.String, java.lang.String> viewModelPrimaryCallStateGetValue = null;
        boolean viewModelPrimaryCallInfoSlotIconJavaLangObjectNull1 = false;
        float viewModelSecondaryInfoVisibilityGetValueCallCardSmallTextSizeCallCardLargeTextSizeViewModelSecondaryInfoVisibilityGetValueFloat1 = 0f;
        int primaryInfoMargin = 0;
        android.graphics.drawable.Drawable viewModelPrimaryCallInfoSlotIconGetValue = null;
        android.graphics.drawable.Drawable viewModelPrimaryCallHdIconGetValue = null;

        // Phase one reads values for each dirty group, and phase two below writes them into views.
        // Example: if only line two changed, dirtyFlags is 0x10, so only the 0xd0 tests pass and
        // only primaryCallInfoLineTwo is read and set.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {
                    // read viewModel != null ? viewModel.getPrimaryCallState() : null
                    viewModelPrimaryCallState = (((viewModel) != null) ? (viewModel.getPrimaryCallState()) : (null));
                // Registering on every pass keeps the observer on whichever LiveData the current
                // model returns; passing null when there is no model unregisters the previous one.
                updateLiveDataRegistration(0, viewModelPrimaryCallState);
                    // read viewModel.primaryCallState.getValue()
                    viewModelPrimaryCallStateGetValue = ((viewModelPrimaryCallState != null) ? viewModelPrimaryCallState.getValue() : null);
                // The first element of the pair becomes the label text and the second its content
                // description; a null pair leaves both null, which clears them.
                if (viewModelPrimaryCallStateGetValue != null) {
                        viewModelPrimaryCallStateFirst = viewModelPrimaryCallStateGetValue.getFirst();
                        viewModelPrimaryCallStateSecond = viewModelPrimaryCallStateGetValue.getSecond();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getPrimaryCallInfoLineOne()
                    viewModelPrimaryCallInfoLineOneLiveData = viewModel.getPrimaryCallInfoLineOne();
                }
                // With a null model or null LiveData the text stays null, so the line is cleared
                // rather than kept.
                updateLiveDataRegistration(1, viewModelPrimaryCallInfoLineOneLiveData);
                if (viewModelPrimaryCallInfoLineOneLiveData != null) {
                    viewModelPrimaryCallInfoLineOne = viewModelPrimaryCallInfoLineOneLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSecondaryInfoVisibility()
                    ViewModelSecondaryInfoVisibility = viewModel.getSecondaryInfoVisibility();
                }
                // safeUnbox below turns a null Boolean into false, so a missing model or an unset
                // value picks the hidden case.
                updateLiveDataRegistration(2, ViewModelSecondaryInfoVisibility);


                        // read viewModel.secondaryInfoVisibility.getValue()
                        javaLangBooleanFalseSafeUnboxViewModelSecondaryInfoVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(((ViewModelSecondaryInfoVisibility != null) ? ViewModelSecondaryInfoVisibility.getValue() : null));
                    if((dirtyFlags & 0xc4L) != 0) {
                        if(javaLangBooleanFalseSafeUnboxViewModelSecondaryInfoVisibilityGetValue) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                    }
                        // read primaryCallInfoLineOne.getResources().getDimension(javaLangBooleanFalseSafeUnboxViewModelSecondaryInfoVisibilityGetValue ? @dimen/fold_screen_call_card_primary_info_margin_top : @dimen/fold_screen_call_card_primary_info_gone_margin_top)
                        primaryInfoMargin = (int) (this.primaryCallInfoLineOne.getResources().getDimension(((javaLangBooleanFalseSafeUnboxViewModelSecondaryInfoVisibilityGetValue) ? (R.dimen.fold_screen_call_card_primary_info_margin_top) : (R.dimen.fold_screen_call_card_primary_info_gone_margin_top))));
                        // read javaLangBooleanFalseSafeUnboxViewModelSecondaryInfoVisibilityGetValue ? View.VISIBLE : View.GONE
                        viewModelSecondaryInfoVisibilityGetValueViewGoneViewVISIBLE = ((javaLangBooleanFalseSafeUnboxViewModelSecondaryInfoVisibilityGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // Worked case: true gives View.VISIBLE, the primary_info_margin_top margin and
                    // the line_one_text_size_max size; false or null gives View.GONE, the gone
                    // margin and line_one_text_size_max_single. The (int) cast on the margin drops
                    // any fraction of a pixel.
                    if (javaLangBooleanFalseSafeUnboxViewModelSecondaryInfoVisibilityGetValue) {
                            // read @dimen/fold_screen_call_card_primary_info_line_one_text_size_max
                            viewModelSecondaryInfoVisibilityGetValueCallCardSmallTextSizeCallCardLargeTextSizeViewModelSecondaryInfoVisibilityGetValueFloat1 = this.primaryCallInfoLineOne.getResources().getDimension(R.dimen.fold_screen_call_card_primary_info_line_one_text_size_max);
                    } else {
                            // read @dimen/fold_screen_call_card_primary_info_line_one_text_size_max_single
                            viewModelSecondaryInfoVisibilityGetValueCallCardSmallTextSizeCallCardLargeTextSizeViewModelSecondaryInfoVisibilityGetValueFloat1 = this.primaryCallInfoLineOne.getResources().getDimension(R.dimen.fold_screen_call_card_primary_info_line_one_text_size_max_single);
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getPrimaryCallHdIcon()
                    viewModelPrimaryCallHdIcon = viewModel.getPrimaryCallHdIcon();
                }
                updateLiveDataRegistration(3, viewModelPrimaryCallHdIcon);
                    // read viewModel.primaryCallHdIcon.getValue()
                    viewModelPrimaryCallHdIconGetValue = (((viewModelPrimaryCallHdIcon != null) ? viewModelPrimaryCallHdIcon.getValue() : null));
                    // Null and non-null are told apart here, so a null drawable both clears the
                    // image and passes false to setVisibility.
                    viewModelPrimaryCallHdIconJavaLangObjectNull1 = viewModelPrimaryCallHdIconGetValue != null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getPrimaryCallInfoLineTwo()
                    viewModelPrimaryCallInfoLineTwoLiveData = viewModel.getPrimaryCallInfoLineTwo();
                }
                updateLiveDataRegistration(4, viewModelPrimaryCallInfoLineTwoLiveData);
                if (viewModelPrimaryCallInfoLineTwoLiveData != null) {
                    viewModelPrimaryCallInfoLineTwo = viewModelPrimaryCallInfoLineTwoLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getPrimaryCallInfoSlotIcon()
                    viewModelPrimaryCallInfoSlotIcon = viewModel.getPrimaryCallInfoSlotIcon();
                }
                updateLiveDataRegistration(5, viewModelPrimaryCallInfoSlotIcon);
                    // read viewModel.primaryCallInfoSlotIcon.getValue()
                    viewModelPrimaryCallInfoSlotIconGetValue = (((viewModelPrimaryCallInfoSlotIcon != null) ? viewModelPrimaryCallInfoSlotIcon.getValue() : null));
                    // Uses the same null test as the HD icon, applied to the slot icon.
                    viewModelPrimaryCallInfoSlotIconJavaLangObjectNull1 = viewModelPrimaryCallInfoSlotIconGetValue != null;
            }
        }


        // Phase two writes views only for the groups read above; a group that is not dirty keeps
        // its null or false defaults, and those defaults are never written to its views.
        if ((dirtyFlags & 0xc1L) != 0) {

            // The content description is set only on API level 4 and above, while the text is set
            // on every level.
            if(getBuildSdkInt() >= 4) {
                this.callCardPrimaryCallStateConnectionLabel.setContentDescription(viewModelPrimaryCallStateSecond);
            }
            TextViewBindingAdapter.setText(this.callCardPrimaryCallStateConnectionLabel, viewModelPrimaryCallStateFirst);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.callCardPrimaryCallStateHdIcon.setImageDrawable(viewModelPrimaryCallHdIconGetValue);
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setVisibility(this.callCardPrimaryCallStateHdIcon, viewModelPrimaryCallHdIconJavaLangObjectNull1);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.primaryCallInfoLineOne, viewModelPrimaryCallInfoLineOne);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Margin and maximum text size both come from the secondary-info flag, so they change
            // together with the stub's visibility.
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setLayoutMarginTop(this.primaryCallInfoLineOne, primaryInfoMargin);
            this.primaryCallInfoLineOne.setMaxTextSize(viewModelSecondaryInfoVisibilityGetValueCallCardSmallTextSizeCallCardLargeTextSizeViewModelSecondaryInfoVisibilityGetValueFloat1);
                // The ViewStub's visibility is set only while it is still uninflated; after
                // inflation this path no longer changes the secondary row's visibility.
                if(!secondaryCallLayout.isInflated()) {

                    this.secondaryCallLayout.getViewStub().setVisibility(viewModelSecondaryInfoVisibilityGetValueViewGoneViewVISIBLE);
                }
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.primaryCallInfoLineTwo, viewModelPrimaryCallInfoLineTwo);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.primaryCallInfoSlot.setImageDrawable(viewModelPrimaryCallInfoSlotIconGetValue);
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setVisibility(this.primaryCallInfoSlot, viewModelPrimaryCallInfoSlotIconJavaLangObjectNull1);
        }
        if ((dirtyFlags & 0x80L) != 0) {

                // Runs only on a full bind (0x80), not when the view model changes, and passes
                // null as the listener.
                com.android.incallui.valmebex.presentation.utils.ValmeBexBindingAdapterUtilsKt.setOnInflateListener(this.secondaryCallLayout, null);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
                // An already inflated secondary binding is handed the same view model through
                // setVariable; if the stub is not inflated yet, nothing is passed here.
                if(this.secondaryCallLayout.isInflated()) {
                        this.secondaryCallLayout.getBinding().setVariable(BR.viewModel, viewModel);
                }
        }
        // Runs outside every flag test, so the inflated secondary binding executes its pending
        // work in the same pass as this one; before inflation getBinding() returns null and this
        // step is skipped.
        if (this.secondaryCallLayout.getBinding() != null) {
            executeBindingsOn(this.secondaryCallLayout.getBinding());
        }
    }
}
