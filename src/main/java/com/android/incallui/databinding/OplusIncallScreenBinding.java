/*
 * Declares typed handles for the views of the oplus_incall_screen layout and two bindable
 * view-model slots, plus static entry points that build a binding. A binding is built either by
 * inflating that layout or by wrapping a view hierarchy that is already inflated. Both routes pass
 * the layout id to ViewDataBinding and use the default binding component unless a component is
 * given. The abstract setters are left to a subclass, which stores the model and schedules a
 * rebind.
 */
package com.android.incallui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.R;
import com.android.incallui.mvvm.view_model.BackgroundViewModel;
import com.android.incallui.mvvm.view_model.OplusInCallViewModel;

public abstract class OplusIncallScreenBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flScreenBackground;

  @NonNull
  public final ImageView ivDefaultBackground;

  @NonNull
  public final FrameLayout videoShowFrameLayout;

  @NonNull
  public final FrameLayout vpScreenBottom;

  @NonNull
  public final FrameLayout vpScreenCenter;

  @NonNull
  public final FrameLayout vpScreenTop;

  /**
   * The subclass setter writes this field and also marks the binding dirty and requests a rebind,
   * so assigning the field directly would not refresh any view.
   */
  @Bindable
  protected BackgroundViewModel mMBackgroundViewModel;

  @Bindable
  protected OplusInCallViewModel mMViewModel;

  /**
   * The view arguments arrive already resolved from the inflated hierarchy, and _localFieldCount
   * is the number of observable sources the binding can track at once.
   */
  public OplusIncallScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, FrameLayout flScreenBackground, ImageView ivDefaultBackground,
      FrameLayout videoShowFrameLayout, FrameLayout vpScreenBottom, FrameLayout vpScreenCenter,
      FrameLayout vpScreenTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.flScreenBackground = flScreenBackground;
    this.ivDefaultBackground = ivDefaultBackground;
    this.videoShowFrameLayout = videoShowFrameLayout;
    this.vpScreenBottom = vpScreenBottom;
    this.vpScreenCenter = vpScreenCenter;
    this.vpScreenTop = vpScreenTop;
  }

  /**
   * Passing null is allowed; the bound views then fall back to null drawables and a width of 0.
   */
  public abstract void setMBackgroundViewModel(@Nullable BackgroundViewModel MBackgroundViewModel);

  @Nullable
  public BackgroundViewModel getMBackgroundViewModel() {
    return mMBackgroundViewModel;
  }

  public abstract void setMViewModel(@Nullable OplusInCallViewModel MViewModel);

  @Nullable
  public OplusInCallViewModel getMViewModel() {
    return mMViewModel;
  }

  @NonNull
  public static OplusIncallScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OplusIncallScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OplusIncallScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with root null it is inflated
    // standalone, as in the two-argument form.
    return ViewDataBinding.<OplusIncallScreenBinding>inflateInternal(inflater, R.layout.oplus_incall_screen, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OplusIncallScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OplusIncallScreenBinding>inflateInternal(inflater, R.layout.oplus_incall_screen, null, false, component);
  }

  public static OplusIncallScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OplusIncallScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout instead of inflating a new one; the base bind
    // returns a general binding, so the result is cast to this type.
    return (OplusIncallScreenBinding)bind(component, view, R.layout.oplus_incall_screen);
  }
}
