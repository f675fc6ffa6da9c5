/*
 * Abstract data-binding class for the call_card_notice_text_view layout. It holds the layout's
 * single SuitableSizeTextView and a bindable CallCardViewModel. The static inflate and bind
 * factories add the default DataBindingComponent and hand the layout id to ViewDataBinding, while
 * a concrete subclass implements setMCallCardViewModel and the binding logic.
 */
package com.android.incallui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.R;
import com.android.incallui.mvvm.view_model.CallCardViewModel;
import com.android.incallui.mvvm.widget.SuitableSizeTextView;

public abstract class CallCardNoticeTextViewBinding extends ViewDataBinding {
  /**
   * The only view exposed by this layout; final and set once by the constructor.
   */
  @NonNull
  public final SuitableSizeTextView callCardFbeNotice;

  @Bindable
  protected CallCardViewModel mMCallCardViewModel;

  /**
   * _localFieldCount is the number of observable fields the concrete subclass tracks.
   */
  public CallCardNoticeTextViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SuitableSizeTextView callCardFbeNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callCardFbeNotice = callCardFbeNotice;
  }

  /**
   * Implementations store the model and schedule a rebind; null is allowed.
   */
  public abstract void setMCallCardViewModel(@Nullable CallCardViewModel mCallCardViewModel);

  @Nullable
  public CallCardViewModel getMCallCardViewModel() {
    return mMCallCardViewModel;
  }

  /**
   * Delegates to the component overload with DataBindingUtil's default component, which may be
   * null.
   */
  @NonNull
  public static CallCardNoticeTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, component);
  }

  @NonNull
  public static CallCardNoticeTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, component);
  }

  @NonNull
  public static CallCardNoticeTextViewBinding bind(@NonNull View view) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return bind(view, component);
  }

  @Deprecated
  @NonNull
  public static CallCardNoticeTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates call_card_notice_text_view under root and returns its binding; the layout id fixes
    // the concrete binding that gets created.
    return ViewDataBinding.<CallCardNoticeTextViewBinding>inflateInternal(inflater, R.layout.call_card_notice_text_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CallCardNoticeTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root and the XML root's layout
    // params are not applied.
    return ViewDataBinding.<CallCardNoticeTextViewBinding>inflateInternal(inflater, R.layout.call_card_notice_text_view, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CallCardNoticeTextViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view from this layout; the cast narrows the base class result.
    return (CallCardNoticeTextViewBinding)bind(component, view, R.layout.call_card_notice_text_view);
  }
}
