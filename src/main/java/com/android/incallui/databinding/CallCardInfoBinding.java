/*
 * Abstract data-binding class for the call_card_info layout. It keeps final references to the
 * layout's views and the bindable CallCardViewModel. Four of those views are ViewStubProxy
 * wrappers for parts that are inflated lazily. The static inflate and bind factories fetch the
 * default DataBindingComponent and pass it, with the layout id, to ViewDataBinding.inflateInternal
 * or to the base bind. A concrete subclass supplies setMCallCardViewModel and decides how model
 * changes reach the views.
 */
package com.android.incallui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.android.incallui.R;
import com.android.incallui.mvvm.view_model.CallCardViewModel;
import com.android.incallui.oplus.widgets.AdaptiveTextSizeTextView;
import com.android.incallui.oplus.widgets.LineFeedTextView;
import com.coui.appcompat.imageview.COUIRoundImageView;

public abstract class CallCardInfoBinding extends ViewDataBinding {
  @NonNull
  public final Barrier brSecondOrLocation;

  /**
   * The ViewStubProxy fields exist before their stubs inflate; getBinding on them gives a child
   * binding only after inflation, so callers must check for null or isInflated first.
   */
  @NonNull
  public final ViewStubProxy callCardConferenceParticipant;

  @NonNull
  public final ViewStubProxy callCardLocation;

  @NonNull
  public final ViewStubProxy callCardNotice;

  @NonNull
  public final COUIRoundImageView callCardPrimaryInfoAvatar;

  @NonNull
  public final LineFeedTextView callCardPrimaryInfoLocation;

  @NonNull
  public final AdaptiveTextSizeTextView callCardPrimaryInfoName;

  @NonNull
  public final LineFeedTextView callCardPrimaryInfoNumber;

  @NonNull
  public final ViewStubProxy callCardSecondaryInfo;

  @Bindable
  protected CallCardViewModel mMCallCardViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks. The implementation
   * passes 8, one for each LiveData it observes.
   */
  public CallCardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier brSecondOrLocation, ViewStubProxy callCardConferenceParticipant,
      ViewStubProxy callCardLocation, ViewStubProxy callCardNotice,
      COUIRoundImageView callCardPrimaryInfoAvatar, LineFeedTextView callCardPrimaryInfoLocation,
      AdaptiveTextSizeTextView callCardPrimaryInfoName, LineFeedTextView callCardPrimaryInfoNumber,
      ViewStubProxy callCardSecondaryInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brSecondOrLocation = brSecondOrLocation;
    this.callCardConferenceParticipant = callCardConferenceParticipant;
    this.callCardLocation = callCardLocation;
    this.callCardNotice = callCardNotice;
    this.callCardPrimaryInfoAvatar = callCardPrimaryInfoAvatar;
    this.callCardPrimaryInfoLocation = callCardPrimaryInfoLocation;
    this.callCardPrimaryInfoName = callCardPrimaryInfoName;
    this.callCardPrimaryInfoNumber = callCardPrimaryInfoNumber;
    this.callCardSecondaryInfo = callCardSecondaryInfo;
  }

  /**
   * Implementations store the model and schedule a rebind; a null model binds every value to its
   * default.
   */
  public abstract void setMCallCardViewModel(@Nullable CallCardViewModel mCallCardViewModel);

  @Nullable
  public CallCardViewModel getMCallCardViewModel() {
    return mMCallCardViewModel;
  }

  /**
   * Uses whatever default component is set on DataBindingUtil, which is null if none was
   * installed.
   */
  @NonNull
  public static CallCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, component);
  }

  @NonNull
  public static CallCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, component);
  }

  @NonNull
  public static CallCardInfoBinding bind(@NonNull View view) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return bind(view, component);
  }

  /**
   * These component-taking overloads do the actual work; the overloads above only add the default
   * component.
   */
  @Deprecated
  @NonNull
  public static CallCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CallCardInfoBinding>inflateInternal(inflater, R.layout.call_card_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CallCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the caller must attach the returned root view itself.
    return ViewDataBinding.<CallCardInfoBinding>inflateInternal(inflater, R.layout.call_card_info, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CallCardInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this layout's
    // type.
    return (CallCardInfoBinding)bind(component, view, R.layout.call_card_info);
  }
}
