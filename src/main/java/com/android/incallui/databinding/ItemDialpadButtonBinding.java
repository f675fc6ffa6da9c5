/*
 * Declares the view handles and the bindable DialpadButtonInfo for the item_dialpad_button layout,
 * and offers static factories that inflate or bind it. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which ask ViewDataBinding to create
 * the binding for that layout. ItemDialpadButtonBindingImpl supplies the setter.
 */
package com.android.incallui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.R;
import com.android.incallui.mvvm.bean.DialpadButtonInfo;

public abstract class ItemDialpadButtonBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clDialpadButton;

  @NonNull
  public final AppCompatImageView tvCircle;

  @NonNull
  public final AppCompatTextView tvLetter;

  @NonNull
  public final AppCompatTextView tvNumber;

  /**
   * Holds the last value passed to the setter; the getter returns it unchanged and yields null
   * until a value is set.
   */
  @Bindable
  protected DialpadButtonInfo mDialpadButtonInfo;

  /**
   * The four views arrive already located and cast, and _localFieldCount is the number of
   * observable fields the subclass watches.
   */
  public ItemDialpadButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDialpadButton, AppCompatImageView tvCircle, AppCompatTextView tvLetter,
      AppCompatTextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDialpadButton = clDialpadButton;
    this.tvCircle = tvCircle;
    this.tvLetter = tvLetter;
    this.tvNumber = tvNumber;
  }

  public abstract void setDialpadButtonInfo(@Nullable DialpadButtonInfo dialpadButtonInfo);

  @Nullable
  public DialpadButtonInfo getDialpadButtonInfo() {
    return mDialpadButtonInfo;
  }

  @NonNull
  public static ItemDialpadButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialpadButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDialpadButtonBinding>inflateInternal(inflater, R.layout.item_dialpad_button, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDialpadButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialpadButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout parameters are applied to
    // the root.
    return ViewDataBinding.<ItemDialpadButtonBinding>inflateInternal(inflater, R.layout.item_dialpad_button, null, false, component);
  }

  public static ItemDialpadButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDialpadButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast assumes the view came from
    // item_dialpad_button.
    return (ItemDialpadButtonBinding)bind(component, view, R.layout.item_dialpad_button);
  }
}
