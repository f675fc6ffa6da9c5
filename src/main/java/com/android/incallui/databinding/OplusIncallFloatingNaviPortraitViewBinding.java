/*
 * Holds typed references to every named view of the portrait navigation floating incoming-call
 * layout, plus three view-model slots. Its static factories produce an instance either by
 * inflating that layout or by binding a view that is already inflated. Both routes go through
 * ViewDataBinding, which builds the concrete subclass and hands its constructor the located views.
 * The setters are abstract, so that subclass decides how a new model schedules a rebind. Each
 * getter returns whatever its protected field holds, which is null until assigned.
 */
package com.android.incallui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.R;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowCommandViewModel;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowViewModel;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.NaviPortraitFloatingWindowViewModel;
import com.android.incallui.oplus.widgets.AutoWrapTextView;

public abstract class OplusIncallFloatingNaviPortraitViewBinding extends ViewDataBinding {
  /**
   * The field is final and marked non-null: the layout is expected to contain this view, and the
   * reference stays fixed for the binding's life.
   */
  @NonNull
  public final TextSwitcher firstLine;

  @NonNull
  public final TextSwitcher incomingCallLocation;

  @NonNull
  public final AutoWrapTextView incomingCallMark;

  @NonNull
  public final TextView incomingCallMarkAutoWrap;

  @NonNull
  public final RelativeLayout leftAreaInfo;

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

  @NonNull
  public final TextView oplusFloatIncommingCallVerification;

  @NonNull
  public final TextView oplusFloatIncommingRttLabel;

  @NonNull
  public final ImageView rightBtnAnswer;

  @NonNull
  public final ImageView rightBtnDecline;

  @NonNull
  public final ImageSwitcher rightButton;

  @NonNull
  public final LinearLayout secondline;

  @NonNull
  public final TextView thirdline;

  /**
   * There are three separate model slots (command, common and portrait-specific), and each is read
   * back unchanged by its getter below.
   */
  protected FloatingWindowCommandViewModel mCommandViewModel;

  protected FloatingWindowViewModel mCommonViewModel;

  protected NaviPortraitFloatingWindowViewModel mViewModel;

  /**
   * The concrete binding calls this after its views are located. The first three arguments go to
   * ViewDataBinding, where _localFieldCount sizes its table of observed fields. Each view argument
   * is copied into the same-named final field, so the argument order must match the field list.
   */
  public OplusIncallFloatingNaviPortraitViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextSwitcher firstLine, TextSwitcher incomingCallLocation,
      AutoWrapTextView incomingCallMark, TextView incomingCallMarkAutoWrap,
      RelativeLayout leftAreaInfo, ImageView leftBtnDecline, ImageView leftBtnSpeaker,
      ImageSwitcher leftButton, ImageView oplusCallCardIdIcon, LinearLayout oplusDisplayInfoArea,
      TextView oplusFloatIncommingCallVerification, TextView oplusFloatIncommingRttLabel,
      ImageView rightBtnAnswer, ImageView rightBtnDecline, ImageSwitcher rightButton,
      LinearLayout secondline, TextView thirdline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLine = firstLine;
    this.incomingCallLocation = incomingCallLocation;
    this.incomingCallMark = incomingCallMark;
    this.incomingCallMarkAutoWrap = incomingCallMarkAutoWrap;
    this.leftAreaInfo = leftAreaInfo;
    this.leftBtnDecline = leftBtnDecline;
    this.leftBtnSpeaker = leftBtnSpeaker;
    this.leftButton = leftButton;
    this.oplusCallCardIdIcon = oplusCallCardIdIcon;
    this.oplusDisplayInfoArea = oplusDisplayInfoArea;
    this.oplusFloatIncommingCallVerification = oplusFloatIncommingCallVerification;
    this.oplusFloatIncommingRttLabel = oplusFloatIncommingRttLabel;
    this.rightBtnAnswer = rightBtnAnswer;
    this.rightBtnDecline = rightBtnDecline;
    this.rightButton = rightButton;
    this.secondline = secondline;
    this.thirdline = thirdline;
  }

  /**
   * The implementing subclass stores the model and marks it for rebinding; null is allowed by the
   * annotation.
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

  public abstract void setViewModel(@Nullable NaviPortraitFloatingWindowViewModel viewModel);

  @Nullable
  public NaviPortraitFloatingWindowViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * This convenience overload supplies DataBindingUtil's default component; root and attachToRoot
   * keep LayoutInflater's meaning.
   */
  @NonNull
  public static OplusIncallFloatingNaviPortraitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OplusIncallFloatingNaviPortraitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this binding's layout resource and returns its binding. With attachToRoot false,
    // root only supplies layout parameters and the caller must add the view itself.
    return ViewDataBinding.<OplusIncallFloatingNaviPortraitViewBinding>inflateInternal(inflater, R.layout.oplus_incall_floating_navi_portrait_view, root, attachToRoot, component);
  }

  @NonNull
  public static OplusIncallFloatingNaviPortraitViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OplusIncallFloatingNaviPortraitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root has no parent-derived layout
    // params until it is added somewhere.
    return ViewDataBinding.<OplusIncallFloatingNaviPortraitViewBinding>inflateInternal(inflater, R.layout.oplus_incall_floating_navi_portrait_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static OplusIncallFloatingNaviPortraitViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OplusIncallFloatingNaviPortraitViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for the given layout id; the cast assumes the view
    // is that layout's root.
    return (OplusIncallFloatingNaviPortraitViewBinding)bind(component, view, R.layout.oplus_incall_floating_navi_portrait_view);
  }
}
