/*
 * Declares the views of the dialpad screen: a SuitableSizeEditText for the digits being entered
 * and the RecyclerView of dialpad buttons. It also holds the bindable DialpadViewModel. The static
 * factories inflate or bind R.layout.oplus_dialpad_fragment through ViewDataBinding, and those
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads.
 */
package com.android.incallui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.incallui.R;
import com.android.incallui.mvvm.view_model.DialpadViewModel;
import com.android.incallui.mvvm.widget.SuitableSizeEditText;

public abstract class OplusDialpadFragmentBinding extends ViewDataBinding {

  @NonNull
  public final SuitableSizeEditText etDtmfDialerField;

  @NonNull
  public final RecyclerView rvDialpadButtons;

  /**
   * Holds the last model passed to the abstract setter; the getter returns it unchanged, null
   * until set.
   */
  @Bindable
  protected DialpadViewModel mMDialpadViewModel;

  /**
   * Both views arrive already located and cast; _localFieldCount is the number of observer slots
   * the subclass reserves.
   */
  public OplusDialpadFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SuitableSizeEditText etDtmfDialerField,
      RecyclerView rvDialpadButtons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDtmfDialerField = etDtmfDialerField;
    this.rvDialpadButtons = rvDialpadButtons;
  }

  public abstract void setMDialpadViewModel(@Nullable DialpadViewModel mDialpadViewModel);

  @Nullable
  public DialpadViewModel getMDialpadViewModel() {
    return mMDialpadViewModel;
  }

  @NonNull
  public static OplusDialpadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OplusDialpadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OplusDialpadFragmentBinding>inflateInternal(inflater, R.layout.oplus_dialpad_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OplusDialpadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OplusDialpadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root.
    return ViewDataBinding.<OplusDialpadFragmentBinding>inflateInternal(inflater, R.layout.oplus_dialpad_fragment, null, false, component);
  }

  public static OplusDialpadFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OplusDialpadFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (OplusDialpadFragmentBinding)bind(component, view, R.layout.oplus_dialpad_fragment);
  }
}
