/*
 * Fills one dialpad key from a DialpadButtonInfo. The root FrameLayout holds a ConstraintLayout
 * with an icon, a number label and a letter label, plus a circle view that is only referenced.
 * setDialpadButtonInfo sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings runs its
 * single group when either bit is set, reading every field of the info and pushing it to the views
 * in one pass.
 */
package com.android.incallui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.incallui.BR;
import com.android.incallui.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemDialpadButtonBindingImpl extends ItemDialpadButtonBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the circle view is found by id, into slot 5. It has no bound value, so it is not among
     * the views whose tags are cleared and executeBindings never touches it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_circle, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;

    /**
     * Six slots: 0 root frame, 1 button container, 2 icon, 3 number text, 4 letter text, 5 circle.
     */
    public ItemDialpadButtonBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemDialpadButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.clDialpadButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvLetter.setTag(null);
        this.tvNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x2 alone is enough because mask 0x3 covers it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
     * Accepts only BR.dialpadButtonInfo. A value of another type throws ClassCastException, while
     * null is stored as is.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.dialpadButtonInfo == variableId) {
            setDialpadButtonInfo((com.android.incallui.mvvm.bean.DialpadButtonInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialpadButtonInfo(@Nullable com.android.incallui.mvvm.bean.DialpadButtonInfo DialpadButtonInfo) {
        this.mDialpadButtonInfo = DialpadButtonInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dialpadButtonInfo);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter called mid-pass sets a new bit and
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.incallui.mvvm.bean.DialpadButtonInfo dialpadButtonInfo = mDialpadButtonInfo;
        java.lang.String dialpadButtonInfoLetterStr = null;
        boolean dialpadButtonInfoShowLetterSpace = false;
        java.lang.String dialpadButtonInfoNumberCharJavaLangStringTvNumberAndroidStringDialpadNumericDesctiption = null;
        char dialpadButtonInfoNumberChar = 0;
        boolean dialpadButtonInfoShowNumberSpace = false;
        java.lang.Integer dialpadButtonInfoIconRes = null;
        java.lang.String dialpadButtonInfoContentDescription = null;

        // With a null info the reads keep their defaults: null letter, icon and description, false
        // show flags and char 0. The number is always turned into a one-character string, e.g. '5'
        // gives "5", and a null info gives the string holding char 0, not null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (dialpadButtonInfo != null) {
                    // read dialpadButtonInfo.letterStr
                    dialpadButtonInfoLetterStr = dialpadButtonInfo.getLetterStr();
                    // read dialpadButtonInfo.showLetterSpace
                    dialpadButtonInfoShowLetterSpace = dialpadButtonInfo.getShowLetterSpace();
                    // read dialpadButtonInfo.numberChar
                    dialpadButtonInfoNumberChar = dialpadButtonInfo.getNumberChar();
                    // read dialpadButtonInfo.showNumberSpace
                    dialpadButtonInfoShowNumberSpace = dialpadButtonInfo.getShowNumberSpace();
                    // read dialpadButtonInfo.iconRes
                    dialpadButtonInfoIconRes = dialpadButtonInfo.getIconRes();
                    // read dialpadButtonInfo.contentDescription
                    dialpadButtonInfoContentDescription = dialpadButtonInfo.getContentDescription();
                }


                // read String.valueOf(dialpadButtonInfo.numberChar)
                dialpadButtonInfoNumberCharJavaLangStringTvNumberAndroidStringDialpadNumericDesctiption = java.lang.String.valueOf(dialpadButtonInfoNumberChar);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The content description goes on the button container rather than the root, behind an
            // SDK 4 check.
            if (getBuildSdkInt() >= 4) {
                this.clDialpadButton.setContentDescription(dialpadButtonInfoContentDescription);
            }
            // setImageRes receives the Integer unchanged, null included, and the visibility
            // adapters take the show flags as plain booleans.
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setImageRes(this.mboundView2, dialpadButtonInfoIconRes);
            TextViewBindingAdapter.setText(this.tvLetter, dialpadButtonInfoLetterStr);
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setVisibility(this.tvLetter, dialpadButtonInfoShowLetterSpace);
            TextViewBindingAdapter.setText(this.tvNumber, dialpadButtonInfoNumberCharJavaLangStringTvNumberAndroidStringDialpadNumericDesctiption);
            com.android.incallui.mvvm.utils.BindingAdapterUtilKt.setVisibility(this.tvNumber, dialpadButtonInfoShowNumberSpace);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialpadButtonInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
