/*
 * Supplies the binding for the navigation-landscape variant of the incoming-call floating window,
 * holding its views and three bindable view models. Compared with the drive-mode layout it keeps
 * the location as a TextSwitcher and adds a verification text and an RTT label view. Callers get
 * an instance through inflate, which inflates this layout, or bind, which attaches to an existing
 * tree; overloads without a component forward to the default one. The concrete setters live
 * outside this abstract class, which only stores and returns the models.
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
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowCommandViewModel;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowViewModel;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.NaviLandscapeFloatingWindowViewModel;
import com.android.incallui.oplus.widgets.AutoWrapTextView;

/**
 * The final view fields fix the binding to one inflated tree; nothing here swaps views after
 * construction.
 */
public abstract class OplusIncallFloatingNaviLandscapeViewBinding extends ViewDataBinding {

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
    public final ImageView oplusCallCardIdIcon;
    @NonNull
    public final LinearLayout oplusDisplayInfoArea;
    /**
     * Verification and RTT label views appear only in this landscape layout among the floating
     * windows declared here.
     */
    @NonNull
    public final TextView oplusFloatIncommingCallVerification;
    @NonNull
    public final TextView oplusFloatIncommingRttLabel;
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
    @Bindable
    protected FloatingWindowCommandViewModel mCommandViewModel;
    @Bindable
    protected FloatingWindowViewModel mCommonViewModel;
    @Bindable
    protected NaviLandscapeFloatingWindowViewModel mViewModel;

    /**
     * Receives sixteen views in declaration order plus the observable field count passed straight
     * to ViewDataBinding.
     */
    public OplusIncallFloatingNaviLandscapeViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextSwitcher firstLine, TextSwitcher incomingCallLocation,
            AutoWrapTextView incomingCallMark, TextView incomingCallMarkAutoWrap,
            ImageView leftBtnDecline, ImageView leftBtnSpeaker, ImageSwitcher leftButton,
            ImageView oplusCallCardIdIcon, LinearLayout oplusDisplayInfoArea,
            TextView oplusFloatIncommingCallVerification, TextView oplusFloatIncommingRttLabel,
            ImageView rightBtnAnswer, ImageSwitcher rightButton, ImageView rightButtonDeclineIcon,
            LinearLayout secondline, TextView thirdline) {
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
        this.oplusFloatIncommingCallVerification = oplusFloatIncommingCallVerification;
        this.oplusFloatIncommingRttLabel = oplusFloatIncommingRttLabel;
        this.rightBtnAnswer = rightBtnAnswer;
        this.rightButton = rightButton;
        this.rightButtonDeclineIcon = rightButtonDeclineIcon;
        this.secondline = secondline;
        this.thirdline = thirdline;
    }

    /**
     * Abstract setter paired with a plain getter; this class never writes mCommandViewModel
     * itself.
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
     * The view model type here is the navigation-landscape one, which is what getViewModel
     * returns.
     */
    public abstract void setViewModel(@Nullable NaviLandscapeFloatingWindowViewModel viewModel);

    @Nullable
    public NaviLandscapeFloatingWindowViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Single-argument entry point; forwards with the default binding component.
     */
    @NonNull
    public static OplusIncallFloatingNaviLandscapeViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Chooses the parent and attachment while keeping the default component.
     */
    @NonNull
    public static OplusIncallFloatingNaviLandscapeViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OplusIncallFloatingNaviLandscapeViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates the landscape layout through data binding and returns it typed as this binding.
        return ViewDataBinding.<OplusIncallFloatingNaviLandscapeViewBinding>inflateInternal(inflater, R.layout.oplus_incall_floating_navi_landscape_view, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static OplusIncallFloatingNaviLandscapeViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment: the caller receives a detached view tree.
        return ViewDataBinding.<OplusIncallFloatingNaviLandscapeViewBinding>inflateInternal(inflater, R.layout.oplus_incall_floating_navi_landscape_view, null, false, component);
    }

    /**
     * Binds an existing view from this layout with the default component.
     */
    public static OplusIncallFloatingNaviLandscapeViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OplusIncallFloatingNaviLandscapeViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Resolves the binding by this layout's id; the cast fails if the view came from a
        // different layout.
        return (OplusIncallFloatingNaviLandscapeViewBinding)bind(component, view, R.layout.oplus_incall_floating_navi_landscape_view);
    }
}
