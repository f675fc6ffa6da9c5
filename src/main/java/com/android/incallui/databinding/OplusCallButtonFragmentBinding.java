/*
 * Declares the views of the call button screen: a bottom FrameLayout, the RecyclerView of call
 * buttons and the end button. It also holds the bindable CallButtonViewModel. The static factories
 * inflate or bind R.layout.oplus_call_button_fragment through ViewDataBinding, using
 * DataBindingUtil's default component when none is given. OplusCallButtonFragmentBindingImpl
 * supplies the setter.
 */
package com.android.incallui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.incallui.R;
import com.android.incallui.mvvm.view_model.CallButtonViewModel;
import com.android.incallui.oplus.widgets.OplusGoneIncallUIImageView;

public abstract class OplusCallButtonFragmentBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout bottomButtons;

  @NonNull
  public final RecyclerView callButtons;

  @NonNull
  public final OplusGoneIncallUIImageView endButton;

  /**
   * Holds the last model passed to the setter; it is null until one is set.
   */
  @Bindable
  protected CallButtonViewModel mMCallButtonViewModel;

  /**
   * _localFieldCount tells the base class how many observer slots to reserve for observable
   * values.
   */
  public OplusCallButtonFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bottomButtons, RecyclerView callButtons,
      OplusGoneIncallUIImageView endButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButtons = bottomButtons;
    this.callButtons = callButtons;
    this.endButton = endButton;
  }

  public abstract void setMCallButtonViewModel(@Nullable CallButtonViewModel mCallButtonViewModel);

  @Nullable
  public CallButtonViewModel getMCallButtonViewModel() {
    return mMCallButtonViewModel;
  }

  @NonNull
  public static OplusCallButtonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OplusCallButtonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OplusCallButtonFragmentBinding>inflateInternal(inflater, R.layout.oplus_call_button_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OplusCallButtonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OplusCallButtonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root to a hierarchy itself.
    return ViewDataBinding.<OplusCallButtonFragmentBinding>inflateInternal(inflater, R.layout.oplus_call_button_fragment, null, false, component);
  }

  public static OplusCallButtonFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OplusCallButtonFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from oplus_call_button_fragment.
    return (OplusCallButtonFragmentBinding)bind(component, view, R.layout.oplus_call_button_fragment);
  }
}
