/*
 * Declares the binding for the action button fragment layout. It holds twelve view references for
 * the audio, mute and end buttons with their text and image views, plus four bindable model fields
 * whose setters a subclass provides. The constructor stores the views once. The static inflate and
 * bind methods create a binding for R.layout.fragment_action_button or attach one to an existing
 * view, with the shorter overloads passing DataBindingUtil's default component on to the longer
 * ones.
 */
package com.android.incallui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.R;
import com.android.incallui.mvvm.command_model.ActionButtonCommandModel;
import com.android.incallui.mvvm.command_model.GlobalCommandModel;
import com.android.incallui.mvvm.view_model.ActionButtonViewModel;
import com.android.incallui.mvvm.view_model.OplusInCallViewModel;
import com.android.incallui.mvvm.widget.SuitableSizeTextView;
import com.android.incallui.oplus.callbutton.callbuttonview.FunctionButtonLayout;
import com.android.incallui.oplus.widgets.ScaleImageView;

public abstract class FragmentActionButtonBinding extends ViewDataBinding {
  /**
   * The audio group consists of a FunctionButtonLayout, a SuitableSizeTextView and three
   * ImageViews; the mute fields below follow the same pattern.
   */
  @NonNull
  public final ImageView audioBgCircle;

  @NonNull
  public final FunctionButtonLayout audioButton;

  @NonNull
  public final SuitableSizeTextView audioButtonText;

  @NonNull
  public final ImageView audioImage;

  @NonNull
  public final ImageView audioSelectedImage;

  /**
   * The end button is a ScaleImageView with its own text view and, unlike the other two groups, no
   * extra image views.
   */
  @NonNull
  public final ScaleImageView endButton;

  @NonNull
  public final SuitableSizeTextView endButtonText;

  @NonNull
  public final ImageView muteBgCircle;

  @NonNull
  public final FunctionButtonLayout muteButton;

  @NonNull
  public final SuitableSizeTextView muteButtonText;

  @NonNull
  public final ImageView muteImage;

  @NonNull
  public final ImageView muteSelectedImage;

  /**
   * Each model field is returned as is by its getter, so a getter yields null until the matching
   * setter has run.
   */
  @Bindable
  protected ActionButtonCommandModel mMCommandModel;

  @Bindable
  protected GlobalCommandModel mMGlobeCommandModel;

  @Bindable
  protected OplusInCallViewModel mMOplusInCallViewModel;

  @Bindable
  protected ActionButtonViewModel mMViewModel;

  public FragmentActionButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView audioBgCircle, FunctionButtonLayout audioButton,
      SuitableSizeTextView audioButtonText, ImageView audioImage, ImageView audioSelectedImage,
      ScaleImageView endButton, SuitableSizeTextView endButtonText, ImageView muteBgCircle,
      FunctionButtonLayout muteButton, SuitableSizeTextView muteButtonText, ImageView muteImage,
      ImageView muteSelectedImage) {
    // _localFieldCount sets how many observable slots the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioBgCircle = audioBgCircle;
    this.audioButton = audioButton;
    this.audioButtonText = audioButtonText;
    this.audioImage = audioImage;
    this.audioSelectedImage = audioSelectedImage;
    this.endButton = endButton;
    this.endButtonText = endButtonText;
    this.muteBgCircle = muteBgCircle;
    this.muteButton = muteButton;
    this.muteButtonText = muteButtonText;
    this.muteImage = muteImage;
    this.muteSelectedImage = muteSelectedImage;
  }

  public abstract void setMCommandModel(@Nullable ActionButtonCommandModel mCommandModel);

  @Nullable
  public ActionButtonCommandModel getMCommandModel() {
    return mMCommandModel;
  }

  public abstract void setMGlobeCommandModel(@Nullable GlobalCommandModel mGlobeCommandModel);

  @Nullable
  public GlobalCommandModel getMGlobeCommandModel() {
    return mMGlobeCommandModel;
  }

  public abstract void setMOplusInCallViewModel(@Nullable OplusInCallViewModel mOplusInCallViewModel);

  @Nullable
  public OplusInCallViewModel getMOplusInCallViewModel() {
    return mMOplusInCallViewModel;
  }

  public abstract void setMViewModel(@Nullable ActionButtonViewModel mViewModel);

  @Nullable
  public ActionButtonViewModel getMViewModel() {
    return mMViewModel;
  }

  @NonNull
  public static FragmentActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return ViewDataBinding.<FragmentActionButtonBinding>inflateInternal(inflater, R.layout.fragment_action_button, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<FragmentActionButtonBinding>inflateInternal(inflater, R.layout.fragment_action_button, root, attachToRoot, component);
  }

  public static FragmentActionButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActionButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.fragment_action_button.
    return (FragmentActionButtonBinding)bind(component, view, R.layout.fragment_action_button);
  }
}
