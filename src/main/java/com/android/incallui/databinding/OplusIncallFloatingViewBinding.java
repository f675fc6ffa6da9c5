/*
 * Outer holder for the floating incoming-call window, exposing four ViewStubProxy slots (default,
 * drive mode, navi landscape and navi portrait) and two view-model slots. It offers the same
 * inflate and bind factories as the other bindings, all aimed at the floating-view layout. A
 * variant's inner binding exists only after its stub is inflated, so code reaching into a variant
 * must check the proxy first.
 */
package com.android.incallui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.android.incallui.R;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowCommandViewModel;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.viewmodel.FloatingWindowViewModel;

public abstract class OplusIncallFloatingViewBinding extends ViewDataBinding {
  /**
   * Each proxy wraps a ViewStub: isInflated() reports whether the variant's layout exists, and
   * getBinding() is null before that.
   */
  @NonNull
  public final ViewStubProxy floatingViewDefault;

  @NonNull
  public final ViewStubProxy floatingViewDriveMode;

  @NonNull
  public final ViewStubProxy floatingViewNaviLandscape;

  @NonNull
  public final ViewStubProxy floatingViewNaviPortrait;

  /**
   * These hold the command and common models; the getters return them as stored, and they are null
   * until a setter assigns them.
   */
  protected FloatingWindowCommandViewModel mCommandViewModel;

  protected FloatingWindowViewModel mViewModel;

  /**
   * The four proxies arrive in field-declaration order and are stored unchanged; the base class
   * gets the component, the root and the count of observed fields.
   */
  public OplusIncallFloatingViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewStubProxy floatingViewDefault, ViewStubProxy floatingViewDriveMode,
      ViewStubProxy floatingViewNaviLandscape, ViewStubProxy floatingViewNaviPortrait) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatingViewDefault = floatingViewDefault;
    this.floatingViewDriveMode = floatingViewDriveMode;
    this.floatingViewNaviLandscape = floatingViewNaviLandscape;
    this.floatingViewNaviPortrait = floatingViewNaviPortrait;
  }

  public abstract void setCommandViewModel(@Nullable FloatingWindowCommandViewModel commandViewModel);

  @Nullable
  public FloatingWindowCommandViewModel getCommandViewModel() {
    return mCommandViewModel;
  }

  /**
   * The implementing class stores the model and also forwards it to every inflated variant under
   * the name commonViewModel.
   */
  public abstract void setViewModel(@Nullable FloatingWindowViewModel viewModel);

  @Nullable
  public FloatingWindowViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static OplusIncallFloatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OplusIncallFloatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the floating-view layout; root and attachToRoot carry LayoutInflater's usual
    // meaning.
    return ViewDataBinding.<OplusIncallFloatingViewBinding>inflateInternal(inflater, R.layout.oplus_incall_floating_view, root, attachToRoot, component);
  }

  @NonNull
  public static OplusIncallFloatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OplusIncallFloatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // window or container.
    return ViewDataBinding.<OplusIncallFloatingViewBinding>inflateInternal(inflater, R.layout.oplus_incall_floating_view, null, false, component);
  }

  public static OplusIncallFloatingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OplusIncallFloatingViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from this layout; the cast relies on the view being that
    // layout's root.
    return (OplusIncallFloatingViewBinding)bind(component, view, R.layout.oplus_incall_floating_view);
  }
}
