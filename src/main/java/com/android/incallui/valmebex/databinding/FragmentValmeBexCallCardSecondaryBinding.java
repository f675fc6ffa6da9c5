/*
 * Declares the typed view fields, view-model slot and factory methods for the
 * fragment_fold_screen_call_card_secondary layout binding. A subclass constructor hands in the
 * three views, and setViewModel is left for that subclass to implement. Each inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id,
 * and the shorter overloads pass null for the binding component.
 */
package com.android.incallui.valmebex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.android.incallui.valmebex.R;

abstract public class FragmentValmeBexCallCardSecondaryBinding extends androidx.databinding.ViewDataBinding {

    public final com.android.incallui.clean.presentation.view.InCallMarqueeTextView callCardSecondaryInfoName;
    public final android.widget.ImageView callCardSecondarySlotIcon;
    public final android.view.View secondaryCallInfoDivider;

    /**
     * Backing field read by getViewModel; it is protected so the concrete setViewModel can store
     * the model.
     */
    protected com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallCardViewModel mViewModel;

    public abstract void setViewModel(com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallCardViewModel viewModel);
    public com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallCardViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observed fields the
     * subclass may register; the three views are stored as given, with no null checks.
     */
    public FragmentValmeBexCallCardSecondaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.android.incallui.clean.presentation.view.InCallMarqueeTextView callCardSecondaryInfoName
        , android.widget.ImageView callCardSecondarySlotIcon
        , android.view.View secondaryCallInfoDivider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callCardSecondaryInfoName = callCardSecondaryInfoName;
        this.callCardSecondarySlotIcon = callCardSecondarySlotIcon;
        this.secondaryCallInfoDivider = secondaryCallInfoDivider;
    }

    public static FragmentValmeBexCallCardSecondaryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }


    @Deprecated
    public static FragmentValmeBexCallCardSecondaryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentValmeBexCallCardSecondaryBinding>inflateInternal(inflater, R.layout.fragment_fold_screen_call_card_secondary, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the result is not attached and no
     * parent layout params are applied.
     */
    public static FragmentValmeBexCallCardSecondaryBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null);
    }


    @Deprecated
    public static FragmentValmeBexCallCardSecondaryBinding inflate(android.view.LayoutInflater inflater, Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentValmeBexCallCardSecondaryBinding>inflateInternal(inflater, R.layout.fragment_fold_screen_call_card_secondary, null, false, component);
    }

    /**
     * Expects a view already inflated from fragment_fold_screen_call_card_secondary;
     * ViewDataBinding.bind looks up the binding by that layout id, and the result is cast to this
     * type.
     */
    public static FragmentValmeBexCallCardSecondaryBinding bind(View view) {
        return bind(view, null);
    }
    @Deprecated
    public static FragmentValmeBexCallCardSecondaryBinding bind(View view, Object component) {
        return (FragmentValmeBexCallCardSecondaryBinding)ViewDataBinding.bind(component, view, R.layout.fragment_fold_screen_call_card_secondary);
    }
}
