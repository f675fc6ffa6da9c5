/*
 * Binds one row of an audio mode list: a root LinearLayout holding an icon, a title and a
 * checkbox, driven by an AudioModeInfo and two booleans marking the row as first or last. Each
 * setter stores its value, sets one dirty bit and requests a rebind. executeBindings later takes
 * and clears those bits under the object lock and updates only the view groups whose bits are set.
 * Bit 0x8 is part of every mask, so a full invalidation, such as the one at construction,
 * refreshes padding, state, icon and text together.
 */
package com.android.incallui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.incallui.BR;
import com.android.incallui.R;

public class ItemAudioModeDialogBindingImpl extends ItemAudioModeDialogBinding  {

    /**
     * Both are null because the layout includes no other layouts and all four views are found
     * through their binding tags, so none needs an id lookup.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The 4 is the size of the array that mapBindings fills: slot 0 is the root row, 1 the icon, 2
     * the title and 3 the checkbox. The private constructor casts each slot to its view type.
     */
    public ItemAudioModeDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAudioModeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The binding tags were only needed to locate the views, so they are cleared once mapping
        // is done; setRootTag then attaches this binding to the root view.
        this.checkbox.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.popupListWindowItemIcon.setTag(null);
        this.popupListWindowItemTitle.setTag(null);
        setRootTag(root);
        // Starts with every group pending, so the first executeBindings fills all views.
        invalidateAll();
    }

    /**
     * Overwrites the flags instead of OR-ing into them; the single bit 0x8 is enough because every
     * mask in executeBindings includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * Dispatches on BR ids and returns false for unknown ids, changing nothing. The boolean casts
     * unbox, so null for isLastItem or isFirstItem throws NullPointerException, and a wrong type
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isLastItem == variableId) {
            setIsLastItem((boolean) variable);
        }
        else if (BR.isFirstItem == variableId) {
            setIsFirstItem((boolean) variable);
        }
        else if (BR.audioModeInfo == variableId) {
            setAudioModeInfo((com.android.incallui.mvvm.bean.AudioModeInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter keeps the same order: store the value, set its bit under the lock (0x1 last, 0x2
     * first, 0x4 info), notify property observers, then schedule a rebind. The views change only
     * when executeBindings runs.
     */
    @Override
    public void setIsLastItem(boolean IsLastItem) {
        this.mIsLastItem = IsLastItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isLastItem);
        super.requestRebind();
    }
    @Override
    public void setIsFirstItem(boolean IsFirstItem) {
        this.mIsFirstItem = IsFirstItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isFirstItem);
        super.requestRebind();
    }
    @Override
    public void setAudioModeInfo(@Nullable com.android.incallui.mvvm.bean.AudioModeInfo AudioModeInfo) {
        this.mAudioModeInfo = AudioModeInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.audioModeInfo);
        super.requestRebind();
    }

    /**
     * Returns false because the local field count is 0, so only the setters can mark this binding
     * dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed in one locked step. A setter that runs during this pass
        // therefore sets a fresh bit and triggers another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLastItem = mIsLastItem;
        com.android.incallui.mvvm.bean.AudioModeInfo audioModeInfo = mAudioModeInfo;
        int isLastItemPaddingVerticalLargeDimenPaddingVertical = 0;
        int isFirstItemPaddingVerticalLargeDimenPaddingVertical = 0;
        boolean audioModeInfoCheckedState = false;
        java.lang.String audioModeInfoNameString = null;
        @Nullable java.io.Serializable audioModeInfoNameStringOrAudioModeInfoNameStringResId = null;
        boolean isFirstItem = mIsFirstItem;
        boolean audioModeInfoEnableState = false;
        int audioModeInfoIconResId = 0;
        int audioModeInfoNameStringResId = 0;
        boolean audioModeInfoNameStringNull = false;

        // Mask 0x9 means isLastItem or invalidate-all, and it picks the large or normal vertical
        // dimension for the bottom padding. getDimension returns a float and the int cast
        // truncates it, e.g. 20.75 becomes 20.
        if ((dirtyFlags & 0x9L) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                if(isLastItem) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read isLastItem ? @dimen/coui_popup_list_window_item_vertical_large_padding : @dimen/coui_popup_list_window_item_vertical_padding
                isLastItemPaddingVerticalLargeDimenPaddingVertical = (int) (isLastItem ? mboundView0.getResources().getDimension(R.dimen.coui_popup_list_window_item_vertical_large_padding) : mboundView0.getResources().getDimension(R.dimen.coui_popup_list_window_item_vertical_padding));
        }
        // Same pattern for the top padding under mask 0xa (isFirstItem or invalidate-all). A row
        // marked first gets the large top gap, and a row marked last gets the large bottom gap.
        if ((dirtyFlags & 0xaL) != 0) {
            if((dirtyFlags & 0xaL) != 0) {
                if(isFirstItem) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read isFirstItem ? @dimen/coui_popup_list_window_item_vertical_large_padding : @dimen/coui_popup_list_window_item_vertical_padding
                isFirstItemPaddingVerticalLargeDimenPaddingVertical = (int) (isFirstItem ? mboundView0.getResources().getDimension(R.dimen.coui_popup_list_window_item_vertical_large_padding) : mboundView0.getResources().getDimension(R.dimen.coui_popup_list_window_item_vertical_padding));
        }
        // Mask 0xc means audioModeInfo or invalidate-all. With a null info every value keeps its
        // default: unchecked, disabled, icon 0 and a null name, so the name also counts as
        // missing.
        if ((dirtyFlags & 0xcL) != 0) {



                if (audioModeInfo != null) {
                    // read audioModeInfo.checkedState
                    audioModeInfoCheckedState = audioModeInfo.getCheckedState();
                    // read audioModeInfo.nameString
                    audioModeInfoNameString = audioModeInfo.getNameString();
                    // read audioModeInfo.iconResId
                    audioModeInfoIconResId = audioModeInfo.getIconResId();
                    // read audioModeInfo.enableState
                    audioModeInfoEnableState = audioModeInfo.getEnableState();
                }


                // read audioModeInfo.isNameStringNull
                audioModeInfoNameStringNull = (audioModeInfoNameString) == (null);
            // Bit 0x200 records that the name string is null, so the resource id below is read
            // only when it will actually be shown.
            if((dirtyFlags & 0xcL) != 0) {
                if(audioModeInfoNameStringNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {



                if (audioModeInfo != null) {
                    // read audioModeInfo.nameStringResId
                    audioModeInfoNameStringResId = audioModeInfo.getNameStringResId();
                }
        }
        // The title gets either the boxed resource id or the string, hence the Serializable type.
        // Example: nameString null with nameStringResId 42 gives Integer 42, while nameString
        // "Speaker" gives that string.
        if ((dirtyFlags & 0xcL) != 0) {
                // read audioModeInfo.isNameStringNull ? audioModeInfo.nameStringResId : audioModeInfo.nameString
                audioModeInfoNameStringOrAudioModeInfoNameStringResId = audioModeInfoNameStringNull ? audioModeInfoNameStringResId : audioModeInfoNameString;
        }

        // The root and every content view share the info's enable state, and the root's activated
        // state mirrors the checked state behind an SDK 11 check.
        if ((dirtyFlags & 0xcL) != 0) {

            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setChecked(this.checkbox, audioModeInfoCheckedState);
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setEnabled(this.checkbox, audioModeInfoEnableState);
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setEnabled(this.mboundView0, audioModeInfoEnableState);
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setEnabled(this.popupListWindowItemIcon, audioModeInfoEnableState);
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setImageRes(this.popupListWindowItemIcon, audioModeInfoIconResId);
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setEnabled(this.popupListWindowItemTitle, audioModeInfoEnableState);
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setText(this.popupListWindowItemTitle, audioModeInfoNameStringOrAudioModeInfoNameStringResId);
            if (getBuildSdkInt() >= 11) {
                this.mboundView0.setActivated(audioModeInfoCheckedState);
            }
        }
        // Each padding is applied only for its own group, so changing isLastItem alone touches
        // only the bottom padding.
        if ((dirtyFlags & 0x9L) != 0) {
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setPaddingBottom(this.mboundView0, isLastItemPaddingVerticalLargeDimenPaddingVertical);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setPaddingTop(this.mboundView0, isFirstItemPaddingVerticalLargeDimenPaddingVertical);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLastItem
        flag 1 (0x2L): isFirstItem
        flag 2 (0x4L): audioModeInfo
        flag 3 (0x8L): null
        flag 4 (0x10L): isFirstItem ? @dimen/coui_popup_list_window_item_vertical_large_padding : @dimen/coui_popup_list_window_item_vertical_padding
        flag 5 (0x20L): isFirstItem ? @dimen/coui_popup_list_window_item_vertical_large_padding : @dimen/coui_popup_list_window_item_vertical_padding
        flag 6 (0x40L): isLastItem ? @dimen/coui_popup_list_window_item_vertical_large_padding : @dimen/coui_popup_list_window_item_vertical_padding
        flag 7 (0x80L): isLastItem ? @dimen/coui_popup_list_window_item_vertical_large_padding : @dimen/coui_popup_list_window_item_vertical_padding
        flag 8 (0x100L): audioModeInfo.isNameStringNull ? audioModeInfo.nameStringResId : audioModeInfo.nameString
        flag 9 (0x200L): audioModeInfo.isNameStringNull ? audioModeInfo.nameStringResId : audioModeInfo.nameString
    flag mapping end*/
}
