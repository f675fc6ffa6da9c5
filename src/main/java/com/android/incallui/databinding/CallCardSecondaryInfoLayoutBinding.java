/*
 * Declares the binding for the secondary call info layout: six view references, filled once by the
 * constructor, and one bindable call card view model whose setter is left to a subclass. The
 * static inflate and bind methods create a binding for R.layout.call_card_secondary_info_layout or
 * attach one to an existing view. The shorter overloads pass DataBindingUtil's default component
 * on to the longer ones.
 */
package com.android.incallui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.R;
import com.android.incallui.mvvm.view_model.CallCardViewModel;
import com.android.incallui.mvvm.widget.SuitableSizeTextView;

public abstract class CallCardSecondaryInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout callCardSecondaryCallState;

  @NonNull
  public final ConstraintLayout callCardSecondaryInfo;

  @NonNull
  public final SuitableSizeTextView callCardSecondaryInfoConnectionLabel;

  @NonNull
  public final SuitableSizeTextView callCardSecondaryInfoName;

  @NonNull
  public final ImageView callCardSecondarySimIcon;

  @NonNull
  public final View multiCallDivider;

  /**
   * Holds the view model last passed to the subclass setter; getMCallCardViewModel returns it as
   * is, so it is null until set.
   */
  @Bindable
  protected CallCardViewModel mMCallCardViewModel;

  public CallCardSecondaryInfoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout callCardSecondaryCallState,
      ConstraintLayout callCardSecondaryInfo, SuitableSizeTextView callCardSecondaryInfoConnectionLabel,
      SuitableSizeTextView callCardSecondaryInfoName, ImageView callCardSecondarySimIcon,
      View multiCallDivider) {
    // _localFieldCount fixes how many observable slots the base class keeps for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.callCardSecondaryCallState = callCardSecondaryCallState;
    this.callCardSecondaryInfo = callCardSecondaryInfo;
    this.callCardSecondaryInfoConnectionLabel = callCardSecondaryInfoConnectionLabel;
    this.callCardSecondaryInfoName = callCardSecondaryInfoName;
    this.callCardSecondarySimIcon = callCardSecondarySimIcon;
    this.multiCallDivider = multiCallDivider;
  }

  public abstract void setMCallCardViewModel(@Nullable CallCardViewModel mCallCardViewModel);

  @Nullable
  public CallCardViewModel getMCallCardViewModel() {
    return mMCallCardViewModel;
  }

  @NonNull
  public static CallCardSecondaryInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CallCardSecondaryInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CallCardSecondaryInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root view.
    return ViewDataBinding.<CallCardSecondaryInfoLayoutBinding>inflateInternal(inflater, R.layout.call_card_secondary_info_layout, null, false, component);
  }

  @NonNull
  @Deprecated
  public static CallCardSecondaryInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<CallCardSecondaryInfoLayoutBinding>inflateInternal(inflater, R.layout.call_card_secondary_info_layout, root, attachToRoot, component);
  }

  public static CallCardSecondaryInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallCardSecondaryInfoLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding for a view that has already been inflated; the cast assumes the view
    // comes from R.layout.call_card_secondary_info_layout.
    return (CallCardSecondaryInfoLayoutBinding)bind(component, view, R.layout.call_card_secondary_info_layout);
  }
}
