/*
 * Holds the bound views and variables of one audio mode dialog item: a checkbox, an icon and a
 * title, plus an AudioModeInfo and first/last item flags. The getters return the protected fields,
 * and the setters are abstract, so a subclass stores values and updates views. The static inflate
 * and bind methods all resolve through R.layout.item_audio_mode_dialog. The overloads without a
 * component use DataBindingUtil's default component, and the deprecated overloads take it
 * explicitly.
 */
package com.android.incallui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.R;
import com.android.incallui.mvvm.bean.AudioModeInfo;

public abstract class ItemAudioModeDialogBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final ImageView popupListWindowItemIcon;
    @NonNull
    public final TextView popupListWindowItemTitle;

    /**
     * These are written only by subclass setters and stay null or false until they are set.
     */
    protected AudioModeInfo mAudioModeInfo;

    protected boolean mIsFirstItem;

    protected boolean mIsLastItem;

    /**
     * _localFieldCount is passed to ViewDataBinding as the number of observable slots the subclass
     * uses.
     */
    public ItemAudioModeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox checkbox, ImageView popupListWindowItemIcon,
            TextView popupListWindowItemTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.popupListWindowItemIcon = popupListWindowItemIcon;
        this.popupListWindowItemTitle = popupListWindowItemTitle;
    }

    public abstract void setAudioModeInfo(@Nullable AudioModeInfo audioModeInfo);

    @Nullable
    public AudioModeInfo getAudioModeInfo() {
        return mAudioModeInfo;
    }

    public abstract void setIsFirstItem(boolean isFirstItem);

    public boolean getIsFirstItem() {
        return mIsFirstItem;
    }

    public abstract void setIsLastItem(boolean isLastItem);

    public boolean getIsLastItem() {
        return mIsLastItem;
    }

    @NonNull
    public static ItemAudioModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add the returned root
        // view to a parent itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAudioModeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the layout is added to root as it is inflated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Deprecated
    public static ItemAudioModeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ItemAudioModeDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_mode_dialog, null, false, component);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Deprecated
    public static ItemAudioModeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemAudioModeDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_mode_dialog, root, attachToRoot, component);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Deprecated
    public static ItemAudioModeDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an item_audio_mode_dialog view that has already been inflated, instead of
        // inflating a new one.
        return (ItemAudioModeDialogBinding)bind(component, view, R.layout.item_audio_mode_dialog);
    }

    @SuppressWarnings("unchecked")
    public static ItemAudioModeDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
