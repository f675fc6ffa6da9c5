/*
 * Defines the binding for the drive-mode variant of the incoming-call floating window, exposing
 * its views and three bindable view models. It differs from the default view in that the location
 * is a plain TextView rather than a TextSwitcher, and in that it adds the display-info area, a
 * second and third line and a FloatingWindowConstraintLayout ticker container. All inflate and
 * bind overloads end at data binding with the drive-mode layout id, falling back to the default
 * binding component when none is given.
 */
package com.android.incallui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.R;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.view.FloatingWindowConstraintLayout;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.DriveModeFloatingWindowViewModel;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowCommandViewModel;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowViewModel;
import com.android.incallui.oplus.widgets.AutoWrapTextView;

/**
 * Fields are final and set only in the constructor, so code holding this binding can read any view
 * without null checks.
 */
public abstract class OplusIncallFloatingDriverModeViewBinding extends ViewDataBinding {

    @NonNull
    public final TextSwitcher firstLine;
    @NonNull
    public final TextView incomingCallLocation;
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
    public final ImageView oplusCallCardIdIcon;
    @NonNull
    public final LinearLayout oplusDisplayInfoArea;
    /**
     * Typed as FloatingWindowConstraintLayout rather than a generic container, so callers can
     * reach that class's own behavior without casting.
     */
    @NonNull
    public final FloatingWindowConstraintLayout oplusTickerContent;
    @NonNull
    public final ImageView rightBtnAnswer;
    @NonNull
    public final ImageSwitcher rightButton;
    @NonNull
    public final ImageView rightButtonDeclineIcon;
    @NonNull
    public final LinearLayout secondline;
    @NonNull
    public final TextView thirdline;
    /**
     * These three protected fields carry the command, shared and drive-mode view models that the
     * layout's expressions read.
     */
    @Bindable
    protected FloatingWindowCommandViewModel mCommandViewModel;
    @Bindable
    protected FloatingWindowViewModel mCommonViewModel;
    @Bindable
    protected DriveModeFloatingWindowViewModel mViewModel;

    /**
     * The fifteen views must be passed in the same order as the field declarations, since each
     * parameter is assigned to the like-named field.
     */
    public OplusIncallFloatingDriverModeViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextSwitcher firstLine, TextView incomingCallLocation,
            AutoWrapTextView incomingCallMark, TextView incomingCallMarkAutoWrap,
            ImageView leftBtnDecline, ImageView leftBtnSpeaker, ImageSwitcher leftButton,
            ImageView oplusCallCardIdIcon, LinearLayout oplusDisplayInfoArea,
            FloatingWindowConstraintLayout oplusTickerContent, ImageView rightBtnAnswer,
            ImageSwitcher rightButton, ImageView rightButtonDeclineIcon, LinearLayout secondline,
            TextView thirdline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLine = firstLine;
        this.incomingCallLocation = incomingCallLocation;
        this.incomingCallMark = incomingCallMark;
        this.incomingCallMarkAutoWrap = incomingCallMarkAutoWrap;
        this.leftBtnDecline = leftBtnDecline;
        this.leftBtnSpeaker = leftBtnSpeaker;
        this.leftButton = leftButton;
        this.oplusCallCardIdIcon = oplusCallCardIdIcon;
        this.oplusDisplayInfoArea = oplusDisplayInfoArea;
        this.oplusTickerContent = oplusTickerContent;
        this.rightBtnAnswer = rightBtnAnswer;
        this.rightButton = rightButton;
        this.rightButtonDeclineIcon = rightButtonDeclineIcon;
        this.secondline = secondline;
        this.thirdline = thirdline;
    }

    /**
     * Abstract: setting a model here is left to a concrete subclass, while getCommandViewModel
     * just returns the stored field.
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

    /**
     * Takes the drive-mode view model, which fixes the type that getViewModel returns to callers
     * of this binding.
     */
    public abstract void setViewModel(@Nullable DriveModeFloatingWindowViewModel viewModel);

    @Nullable
    public DriveModeFloatingWindowViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Forwards to the component-taking overload with the default component, so callers need not
     * supply one.
     */
    @NonNull
    public static OplusIncallFloatingDriverModeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false the root only supplies layout parameters; with true the inflated
     * view is added to it.
     */
    @NonNull
    public static OplusIncallFloatingDriverModeViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OplusIncallFloatingDriverModeViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the drive-mode layout by resource id and hands back the binding created for it.
        return ViewDataBinding.<OplusIncallFloatingDriverModeViewBinding>inflateInternal(inflater, R.layout.oplus_incall_floating_driver_mode_view, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static OplusIncallFloatingDriverModeViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, returning a detached tree.
        return ViewDataBinding.<OplusIncallFloatingDriverModeViewBinding>inflateInternal(inflater, R.layout.oplus_incall_floating_driver_mode_view, null, false, component);
    }

    /**
     * For a view already inflated from the drive-mode layout; uses the default component.
     */
    public static OplusIncallFloatingDriverModeViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OplusIncallFloatingDriverModeViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells data binding which binding to build; the cast relies on that id
        // mapping to this class.
        return (OplusIncallFloatingDriverModeViewBinding)bind(component, view, R.layout.oplus_incall_floating_driver_mode_view);
    }
}
