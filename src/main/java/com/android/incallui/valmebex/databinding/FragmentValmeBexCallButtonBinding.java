/*
 * Declares the typed binding for the fragment_fold_screen_call_button layout. It holds three
 * ViewStubProxy fields, for the answer button, the call button and the video animation stubs, plus
 * a view model and an AnswerMethodHolder that subclasses store through the abstract setters. Every
 * static inflate and bind method ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that one layout id. Callers therefore get whichever concrete binding the data binding
 * library maps to the layout, typed as this class.
 */
package com.android.incallui.valmebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.android.incallui.valmebex.R;
import com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallButtonViewModel;
import com.android.incallui.oplus.answerview.protocol.AnswerMethodHolder;

public abstract class FragmentValmeBexCallButtonBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy answerButtonView;

  @NonNull
  public final ViewStubProxy callButtonView;

  @NonNull
  public final ViewStubProxy videoAnimView;

  @Nullable
  protected ValmeBexCallButtonViewModel mViewModel;

  @Nullable
  protected AnswerMethodHolder mHolder;

  /**
   * Only stores the three stub proxies. _localFieldCount tells the base class how many observable
   * fields the subclass will register.
   */
  public FragmentValmeBexCallButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewStubProxy answerButtonView, ViewStubProxy callButtonView,
      ViewStubProxy videoAnimView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerButtonView = answerButtonView;
    this.callButtonView = callButtonView;
    this.videoAnimView = videoAnimView;
  }

  /**
   * Implementations keep the value in mViewModel and ask for a rebind, so getViewModel returns
   * whatever was last set; that is null until the first call.
   */
  public abstract void setViewModel(@Nullable ValmeBexCallButtonViewModel viewModel);

  @Nullable
  public ValmeBexCallButtonViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHolder(@Nullable AnswerMethodHolder holder);

  @Nullable
  public AnswerMethodHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static FragmentValmeBexCallButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default binding component is passed on to the binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentValmeBexCallButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated root is not added to any parent, and
    // the caller must add it.
    return ViewDataBinding.<FragmentValmeBexCallButtonBinding>inflateInternal(inflater, R.layout.fragment_fold_screen_call_button, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentValmeBexCallButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentValmeBexCallButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as the other inflate forms, but with no parent and no attaching.
    return ViewDataBinding.<FragmentValmeBexCallButtonBinding>inflateInternal(inflater, R.layout.fragment_fold_screen_call_button, null, false, component);
  }

  public static FragmentValmeBexCallButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentValmeBexCallButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of this layout for the cast to this type to hold.
    return (FragmentValmeBexCallButtonBinding)bind(component, view, R.layout.fragment_fold_screen_call_button);
  }
}
