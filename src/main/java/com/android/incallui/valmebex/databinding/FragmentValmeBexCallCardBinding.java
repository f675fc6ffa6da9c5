/*
 * Declares the typed binding for the fragment_fold_screen_call_card layout. It exposes the
 * connection label, HD icon, two info lines, slot icon, state layout and a stub for the secondary
 * call as non-null fields, alongside a nullable call-card view model. A subclass supplies
 * setViewModel. The static inflate and bind methods all pass the same layout id to
 * ViewDataBinding, so callers get that subclass back typed as this class.
 */
package com.android.incallui.valmebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.android.incallui.clean.presentation.view.InCallMarqueeTextView;
import com.android.incallui.valmebex.R;
import com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallCardViewModel;

public abstract class FragmentValmeBexCallCardBinding extends ViewDataBinding {
  @NonNull
  public final InCallMarqueeTextView callCardPrimaryCallStateConnectionLabel;

  @NonNull
  public final ImageView callCardPrimaryCallStateHdIcon;

  @NonNull
  public final InCallMarqueeTextView primaryCallInfoLineOne;

  @NonNull
  public final InCallMarqueeTextView primaryCallInfoLineTwo;

  @NonNull
  public final ImageView primaryCallInfoSlot;

  @NonNull
  public final LinearLayout primaryCallStateLayout;

  @NonNull
  public final ViewStubProxy secondaryCallLayout;

  @Nullable
  protected ValmeBexCallCardViewModel mViewModel;

  /**
   * Stores the views in the order they are passed. Callers supply them by position, so any change
   * to the parameter order must be matched at each call site.
   */
  public FragmentValmeBexCallCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InCallMarqueeTextView callCardPrimaryCallStateConnectionLabel,
      ImageView callCardPrimaryCallStateHdIcon, InCallMarqueeTextView primaryCallInfoLineOne,
      InCallMarqueeTextView primaryCallInfoLineTwo, ImageView primaryCallInfoSlot,
      LinearLayout primaryCallStateLayout, ViewStubProxy secondaryCallLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callCardPrimaryCallStateConnectionLabel = callCardPrimaryCallStateConnectionLabel;
    this.callCardPrimaryCallStateHdIcon = callCardPrimaryCallStateHdIcon;
    this.primaryCallInfoLineOne = primaryCallInfoLineOne;
    this.primaryCallInfoLineTwo = primaryCallInfoLineTwo;
    this.primaryCallInfoSlot = primaryCallInfoSlot;
    this.primaryCallStateLayout = primaryCallStateLayout;
    this.secondaryCallLayout = secondaryCallLayout;
  }

  /**
   * The concrete binding stores the model in mViewModel, and getViewModel returns it as is, so it
   * is null until first set.
   */
  public abstract void setViewModel(@Nullable ValmeBexCallCardViewModel viewModel);

  @Nullable
  public ValmeBexCallCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentValmeBexCallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, which inflates
    // fragment_fold_screen_call_card into root and attaches it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentValmeBexCallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same layout id as every other factory here, so bind and inflate return the same binding type
    // for this layout.
    return ViewDataBinding.<FragmentValmeBexCallCardBinding>inflateInternal(inflater, R.layout.fragment_fold_screen_call_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentValmeBexCallCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentValmeBexCallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentValmeBexCallCardBinding>inflateInternal(inflater, R.layout.fragment_fold_screen_call_card, null, false, component);
  }

  public static FragmentValmeBexCallCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentValmeBexCallCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of this layout for the cast to this type to hold.
    return (FragmentValmeBexCallCardBinding)bind(component, view, R.layout.fragment_fold_screen_call_card);
  }
}
