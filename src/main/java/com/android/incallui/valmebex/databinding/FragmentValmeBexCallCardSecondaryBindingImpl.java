/*
 * Binds a view model's LiveData to the secondary call card. The marquee text view gets the call
 * content, the image view gets the slot icon and is shown only when that icon is non-null, and the
 * root LinearLayout gets its top margin and visibility. Setters and LiveData callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes those bits and re-reads and
 * re-applies only the expressions whose masks they hit. Bit 0x8 (new view model) and bit 0x10
 * (invalidateAll) are in every mask, so either one refreshes all four bindings.
 */
package com.android.incallui.valmebex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.android.incallui.valmebex.BR;
import com.android.incallui.valmebex.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentValmeBexCallCardSecondaryBindingImpl extends FragmentValmeBexCallCardSecondaryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider has no binding expression, so mapBindings finds it by id and puts it at
        // bindings index 3; indices 0 to 2 hold the root, the icon and the text view.
        sViewsWithIds.put(R.id.secondary_call_info_divider, 3);
    }
    // views
    private final LinearLayout mboundView0;

    public FragmentValmeBexCallCardSecondaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Pulls four views out of the inflated tree into an array, which the private constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentValmeBexCallCardSecondaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local observable fields, matching LiveData slots 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (com.android.incallui.clean.presentation.view.InCallMarqueeTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.callCardSecondaryInfoName.setTag(null);
        this.callCardSecondarySlotIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value with the single
                // bit 0x10, which every mask in executeBindings contains.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings takes the flags and resets them to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable in this layout; any other id returns false so the caller
        // knows it was not applied.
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
            // Bit 0x8 is in every mask, so a new view model causes all its LiveData to be re-read
            // and observed again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration: 0 content, 1
        // visibility, 2 slot icon; any other slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSecondaryCallContent((com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondaryInfoVisibility((com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSecondaryCallInfoSlotIcon((com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryCallContent(com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.String> ViewModelSecondaryCallContent, int fieldId) {
        // LiveData changes arrive as BR._all; returning true lets the base class schedule a rebind
        // with bit 0x1 now set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryInfoVisibility(com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Boolean> ViewModelSecondaryInfoVisibility, int fieldId) {
        // Same pattern as the content handler, setting bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryCallInfoSlotIcon(com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<android.graphics.drawable.Drawable> ViewModelSecondaryCallInfoSlotIcon, int fieldId) {
        // Same pattern, setting bit 0x4.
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
        // Takes and clears the flags under the lock, so a change that arrives while views are
        // being written sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSecondaryCallContentGetValue = null;
        com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallCardViewModel viewModel = mViewModel;
        int viewModelSecondaryCallInfoMarginTop = 0;
        android.graphics.drawable.Drawable viewModelSecondaryCallInfoSlotIconGetValue = null;
        com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<java.lang.String> viewModelSecondaryCallContent = null;
        boolean viewModelSecondaryCallInfoSlotIconValueNotNull = false;
        boolean viewModelDisplayOfFlamingo = false;
        boolean viewModelSecondaryInfoVisibilityGetValueBox = false;
        com.android.incallui.mvvm.utils.IgnoreEqualsMediatorLiveData<java.lang.Boolean> viewModelSecondaryInfoVisibility = null;
        com.android.incallui.mvvm.utils.IgnoreEqualsLiveData<android.graphics.drawable.Drawable> viewModelSecondaryCallInfoSlotIcon = null;

        // 0x1f is bits 0 to 4. For example, a visibility update sets only 0x2, which passes 0x1f
        // and 0x1a but not 0x19, 0x18 or 0x1c, so only the root's visibility is re-read and
        // applied.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means a content change, a new view model or invalidateAll.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondaryCallContent
                        viewModelSecondaryCallContent = viewModel.getSecondaryCallContent();
                    }
                    // Points observation slot 0 at the current LiveData, which is null when there
                    // is no view model.
                    updateLiveDataRegistration(0, viewModelSecondaryCallContent);


                    // With no view model or no LiveData the text stays null and is set as null
                    // below.
                    if (viewModelSecondaryCallContent != null) {
                        // read viewModel.secondaryCallContent.getValue()
                        viewModelSecondaryCallContentGetValue = viewModelSecondaryCallContent.getValue();
                    }
            }
            // The margin depends only on bits 0x8 and 0x10, because isDisplayOfFlamingo is a plain
            // getter that is not observed.
            if ((dirtyFlags & 0x18L) != 0) {

                    // Without a view model the flag stays false, so the fold_screen dimension is
                    // chosen; either dimension is read as a float and truncated to int.
                    if (viewModel != null) {
                        // read viewModel.isDisplayOfFlamingo()
                        viewModelDisplayOfFlamingo = viewModel.isDisplayOfFlamingo();
                    }
                if((dirtyFlags & 0x18L) != 0) {
                    if(viewModelDisplayOfFlamingo) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModelDisplayOfFlamingo ? @dimen/flamingo_screen_call_card_secondary_info_margin_top : @dimen/fold_screen_call_card_secondary_info_margin_top
                    viewModelSecondaryCallInfoMarginTop = viewModelDisplayOfFlamingo ? (int) mboundView0.getResources().getDimension(R.dimen.flamingo_screen_call_card_secondary_info_margin_top) : (int) mboundView0.getResources().getDimension(R.dimen.fold_screen_call_card_secondary_info_margin_top);
            }
            // 0x1a means a visibility change, a new view model or invalidateAll.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondaryInfoVisibility
                        viewModelSecondaryInfoVisibility = viewModel.getSecondaryInfoVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelSecondaryInfoVisibility);


                    // safeUnbox turns a missing Boolean into false, so a null value passes false
                    // to setVisibility.
                    if (viewModelSecondaryInfoVisibility != null) {
                        // read viewModel.secondaryInfoVisibility.getValue()
                        viewModelSecondaryInfoVisibilityGetValueBox = safeUnbox(viewModelSecondaryInfoVisibility.getValue());
                    }
            }
            // 0x1c means a slot icon change, a new view model or invalidateAll.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondaryCallInfoSlotIcon
                        viewModelSecondaryCallInfoSlotIcon = viewModel.getSecondaryCallInfoSlotIcon();
                    }
                    updateLiveDataRegistration(2, viewModelSecondaryCallInfoSlotIcon);


                    // The shown flag comes from this same read, so the drawable and its visibility
                    // always agree: a null drawable gives false.
                    if (viewModelSecondaryCallInfoSlotIcon != null) {
                        // read viewModel.secondaryCallInfoSlotIcon.getValue()
                        viewModelSecondaryCallInfoSlotIconGetValue = viewModelSecondaryCallInfoSlotIcon.getValue();
                    }


                    // read viewModel.secondaryCallInfoSlotIcon.getValue() != null
                    viewModelSecondaryCallInfoSlotIconValueNotNull = (viewModelSecondaryCallInfoSlotIconGetValue) != (null);
            }
        }
        // The apply phase repeats the read-phase masks, so each view is written only when its
        // inputs were re-read.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.callCardSecondaryInfoName, viewModelSecondaryCallContentGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.callCardSecondarySlotIcon.setImageDrawable(viewModelSecondaryCallInfoSlotIconGetValue);
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setVisibility(this.callCardSecondarySlotIcon, viewModelSecondaryCallInfoSlotIconValueNotNull);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setLayoutMarginTop(this.mboundView0, viewModelSecondaryCallInfoMarginTop);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setVisibility(this.mboundView0, viewModelSecondaryInfoVisibilityGetValueBox);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.secondaryCallContent
        flag 1 (0x2L): viewModel.secondaryInfoVisibility
        flag 2 (0x4L): viewModel.secondaryCallInfoSlotIcon
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModelDisplayOfFlamingo ? @dimen/flamingo_screen_call_card_secondary_info_margin_top : @dimen/fold_screen_call_card_secondary_info_margin_top
        flag 6 (0x40L): viewModelDisplayOfFlamingo ? @dimen/flamingo_screen_call_card_secondary_info_margin_top : @dimen/fold_screen_call_card_secondary_info_margin_top
    flag mapping end*/
}
