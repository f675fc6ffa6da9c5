/*
 * Declares the view references and three bindable view models for the incoming-call floating
 * window's default layout, with static entry points that inflate or bind that layout. Each inflate
 * overload without a component forwards to DataBindingUtil's default component, and both
 * component-taking overloads call inflateInternal with the same layout id, so every path yields
 * this binding type. The view model setters are abstract; this class keeps the values in protected
 * fields and returns them through plain getters.
 */
package com.android.incallui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.R;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.DefaultFloatingWindowViewModel;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowCommandViewModel;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowViewModel;
import com.android.incallui.oplus.widgets.AutoWrapTextView;

/**
 * Every view field is final and assigned once in the constructor, so a binding instance stays tied
 * to the single view tree it was created from.
 */
public abstract class OplusIncallFloatingDefaultViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView callCardIdIcon;
    @NonNull
    public final TextSwitcher firstLine;
    @NonNull
    public final TextSwitcher incomingCallLocation;
    @NonNull
    public final AutoWrapTextView incomingCallMark;
    @NonNull
    public final TextView incomingCallMarkAutoWrap;
    @NonNull
    public final ImageView leftBtnDecline;
    @NonNull
    public final ImageView leftBtnSpeaker;
    @NonNull
    public final ImageSwitcher leftButton;
    @NonNull
    public final ImageView rightBtnAnswer;
    @NonNull
    public final ImageSwitcher rightButton;
    @NonNull
    public final ImageView rightButtonDeclineIcon;
    @NonNull
    public final TextView rttLabel;
    @NonNull
    public final TextView rttVerification;
    @NonNull
    public final FrameLayout videoToVoiceButton;
    @Bindable
    protected FloatingWindowCommandViewModel mCommandViewModel;
    @Bindable
    protected FloatingWindowViewModel mCommonViewModel;
    @Bindable
    protected DefaultFloatingWindowViewModel mViewModel;

    /**
     * View arguments must arrive in the order the fields are declared; _localFieldCount is passed
     * through as the number of observable fields the binding tracks.
     */
    public OplusIncallFloatingDefaultViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView callCardIdIcon, TextSwitcher firstLine,
            TextSwitcher incomingCallLocation, AutoWrapTextView incomingCallMark,
            TextView incomingCallMarkAutoWrap, ImageView leftBtnDecline, ImageView leftBtnSpeaker,
            ImageSwitcher leftButton, ImageView rightBtnAnswer, ImageSwitcher rightButton,
            ImageView rightButtonDeclineIcon, TextView rttLabel, TextView rttVerification,
            FrameLayout videoToVoiceButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callCardIdIcon = callCardIdIcon;
        this.firstLine = firstLine;
        this.incomingCallLocation = incomingCallLocation;
        this.incomingCallMark = incomingCallMark;
        this.incomingCallMarkAutoWrap = incomingCallMarkAutoWrap;
        this.leftBtnDecline = leftBtnDecline;
        this.leftBtnSpeaker = leftBtnSpeaker;
        this.leftButton = leftButton;
        this.rightBtnAnswer = rightBtnAnswer;
        this.rightButton = rightButton;
        this.rightButtonDeclineIcon = rightButtonDeclineIcon;
        this.rttLabel = rttLabel;
        this.rttVerification = rttVerification;
        this.videoToVoiceButton = videoToVoiceButton;
    }

    /**
     * Abstract, so storing a command model and triggering its rebind happen in a concrete
     * subclass; the getter below only reads the field.
     */
    public abstract void setCommandViewModel(@Nullable FloatingWindowCommandViewModel commandViewModel);

    @Nullable
    public FloatingWindowCommandViewModel getCommandViewModel() {
        return mCommandViewModel;
    }

    public abstract void setCommonViewModel(@Nullable FloatingWindowViewModel commonViewModel);

    @Nullable
    public FloatingWindowViewModel getCommonViewModel() {
        return mCommonViewModel;
    }

    public abstract void setViewModel(@Nullable DefaultFloatingWindowViewModel viewModel);

    @Nullable
    public DefaultFloatingWindowViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component, forwarding to the deprecated two-argument overload with
     * that component.
     */
    @NonNull
    public static OplusIncallFloatingDefaultViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets the caller choose the parent and whether to attach; layout parameters are resolved
     * against root when one is given.
     */
    @NonNull
    public static OplusIncallFloatingDefaultViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OplusIncallFloatingDefaultViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the default floating-window layout and returns its binding
        // typed as this class.
        return ViewDataBinding.<OplusIncallFloatingDefaultViewBinding>inflateInternal(inflater, R.layout.oplus_incall_floating_default_view, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static OplusIncallFloatingDefaultViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing a null parent and false means the inflated tree is returned unattached, leaving
        // the caller to add it.
        return ViewDataBinding.<OplusIncallFloatingDefaultViewBinding>inflateInternal(inflater, R.layout.oplus_incall_floating_default_view, null, false, component);
    }

    /**
     * Binds a view tree that was already inflated from this layout, using the default component.
     */
    public static OplusIncallFloatingDefaultViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OplusIncallFloatingDefaultViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id lets data binding pick the binding class for that layout; the cast assumes
        // the view came from this same layout.
        return (OplusIncallFloatingDefaultViewBinding)bind(component, view, R.layout.oplus_incall_floating_default_view);
    }
}
