/*
 * Declares the view fields and the bindable call-card view model for the incall_call_card_layout
 * resource, and leaves setting that model to a concrete subclass. The static inflate methods
 * create the views from that layout id through ViewDataBinding.inflateInternal. The bind methods
 * attach a binding to a view tree that already exists. Overloads without a component argument use
 * the default component from DataBindingUtil. The constructor only stores the views it receives
 * and passes the observed-field count to the base class.
 */
package com.android.incallui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.R;
import com.android.incallui.mvvm.view_model.CallCardViewModel;
import com.android.incallui.mvvm.widget.MaxWidthLinearLayout;
import com.android.incallui.mvvm.widget.SuitableSizeTextView;

public abstract class IncallCallCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CallCardInfoBinding callCardInfoLayout;

  @NonNull
  public final ImageView callCardPrimaryCallNoNetIcon;

  @NonNull
  public final SuitableSizeTextView callCardPrimaryCallNoNetSignal;

  @NonNull
  public final LinearLayout callCardPrimaryCallState;

  @NonNull
  public final ImageView callCardPrimaryCallStateCardIcon;

  @NonNull
  public final SuitableSizeTextView callCardPrimaryCallStateConnectionLabel;

  @NonNull
  public final ImageView callCardPrimaryCallStateHdIcon;

  @NonNull
  public final MaxWidthLinearLayout incallCallCardLayout;

  @NonNull
  public final SuitableSizeTextView oplusCallCardVerification;

  @Bindable
  protected CallCardViewModel mMCallCardViewModel;

  public IncallCallCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CallCardInfoBinding callCardInfoLayout, ImageView callCardPrimaryCallNoNetIcon,
      SuitableSizeTextView callCardPrimaryCallNoNetSignal, LinearLayout callCardPrimaryCallState,
      ImageView callCardPrimaryCallStateCardIcon,
      SuitableSizeTextView callCardPrimaryCallStateConnectionLabel,
      ImageView callCardPrimaryCallStateHdIcon, MaxWidthLinearLayout incallCallCardLayout,
      SuitableSizeTextView oplusCallCardVerification) {
    // _localFieldCount is the number of observable fields the concrete binding tracks, which is
    // what the base class needs to hold their registrations.
    super(_bindingComponent, _root, _localFieldCount);
    this.callCardInfoLayout = callCardInfoLayout;
    this.callCardPrimaryCallNoNetIcon = callCardPrimaryCallNoNetIcon;
    this.callCardPrimaryCallNoNetSignal = callCardPrimaryCallNoNetSignal;
    this.callCardPrimaryCallState = callCardPrimaryCallState;
    this.callCardPrimaryCallStateCardIcon = callCardPrimaryCallStateCardIcon;
    this.callCardPrimaryCallStateConnectionLabel = callCardPrimaryCallStateConnectionLabel;
    this.callCardPrimaryCallStateHdIcon = callCardPrimaryCallStateHdIcon;
    this.incallCallCardLayout = incallCallCardLayout;
    this.oplusCallCardVerification = oplusCallCardVerification;
  }

  public abstract void setMCallCardViewModel(@Nullable CallCardViewModel mCallCardViewModel);

  @Nullable
  public CallCardViewModel getMCallCardViewModel() {
    return mMCallCardViewModel;
  }

  @NonNull
  public static IncallCallCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths inflate the
    // same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncallCallCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncallCallCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncallCallCardLayoutBinding>inflateInternal(inflater, R.layout.incall_call_card_layout, root, attachToRoot, component);
  }

  @Deprecated
  public static IncallCallCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncallCallCardLayoutBinding>inflateInternal(inflater, R.layout.incall_call_card_layout, null, false, component);
  }

  public static IncallCallCardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncallCallCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id maps to this binding class.
    return (IncallCallCardLayoutBinding)bind(component, view, R.layout.incall_call_card_layout);
  }
}
