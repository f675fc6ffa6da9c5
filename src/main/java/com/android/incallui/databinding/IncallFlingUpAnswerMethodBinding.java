/*
 * Declares the binding type for the fling-up answer layout, holding its FlingUpAnswerMethodLayout
 * and its decline, voice-answer and video-answer views, guide views and containers as public final
 * fields, along with the bindable FlingUpAnswerMethodModel variable. A concrete subclass hands the
 * views to the constructor and implements setMFlingUpAnswerMethodModel. The static inflate and
 * bind methods create or attach a binding for R.layout.incall_fling_up_answer_method, using the
 * default binding component unless one is passed.
 */
package com.android.incallui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.R;
import com.android.incallui.oplus.answerview.view.AnswerMethodDialogButton;
import com.android.incallui.oplus.answerview.view.FlingUpAnswerMethodLayout;
import com.android.incallui.oplus.answerview.view.GuideAnimatorView;
import com.android.incallui.oplus.answerview.view.SwipeAnswerImageView;
import com.android.incallui.oplus.answerview.view_model.FlingUpAnswerMethodModel;

/**
 * The views are fixed at construction, so callers reach them directly; only the model variable can
 * change afterwards.
 */
public abstract class IncallFlingUpAnswerMethodBinding extends ViewDataBinding {
  @NonNull
  public final FlingUpAnswerMethodLayout answerMethodLayout;

  @NonNull
  public final SwipeAnswerImageView btnDeclineView;

  @NonNull
  public final GuideAnimatorView declineGuideView;

  @NonNull
  public final AnswerMethodDialogButton dialogDeclineView;

  @NonNull
  public final LinearLayout rejectBtnContainer;

  @NonNull
  public final LinearLayout videoAnsContainer;

  @NonNull
  public final SwipeAnswerImageView videoAnsView;

  @NonNull
  public final GuideAnimatorView videoGuideView;

  @NonNull
  public final LinearLayout voiceAnsContainer;

  @NonNull
  public final SwipeAnswerImageView voiceAnsView;

  @NonNull
  public final GuideAnimatorView voiceGuideView;

  @Bindable
  protected FlingUpAnswerMethodModel mMFlingUpAnswerMethodModel;

  /**
   * _localFieldCount goes on to ViewDataBinding, which sizes its per-field observer slots from it.
   */
  public IncallFlingUpAnswerMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlingUpAnswerMethodLayout answerMethodLayout, SwipeAnswerImageView btnDeclineView,
      GuideAnimatorView declineGuideView, AnswerMethodDialogButton dialogDeclineView,
      LinearLayout rejectBtnContainer, LinearLayout videoAnsContainer,
      SwipeAnswerImageView videoAnsView, GuideAnimatorView videoGuideView,
      LinearLayout voiceAnsContainer, SwipeAnswerImageView voiceAnsView,
      GuideAnimatorView voiceGuideView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerMethodLayout = answerMethodLayout;
    this.btnDeclineView = btnDeclineView;
    this.declineGuideView = declineGuideView;
    this.dialogDeclineView = dialogDeclineView;
    this.rejectBtnContainer = rejectBtnContainer;
    this.videoAnsContainer = videoAnsContainer;
    this.videoAnsView = videoAnsView;
    this.videoGuideView = videoGuideView;
    this.voiceAnsContainer = voiceAnsContainer;
    this.voiceAnsView = voiceAnsView;
    this.voiceGuideView = voiceGuideView;
  }

  public abstract void setMFlingUpAnswerMethodModel(@Nullable FlingUpAnswerMethodModel mFlingUpAnswerMethodModel);

  @Nullable
  public FlingUpAnswerMethodModel getMFlingUpAnswerMethodModel() {
    return mMFlingUpAnswerMethodModel;
  }

  @NonNull
  public static IncallFlingUpAnswerMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncallFlingUpAnswerMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncallFlingUpAnswerMethodBinding>inflateInternal(inflater, R.layout.incall_fling_up_answer_method, root, attachToRoot, component);
  }

  @NonNull
  public static IncallFlingUpAnswerMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncallFlingUpAnswerMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncallFlingUpAnswerMethodBinding>inflateInternal(inflater, R.layout.incall_fling_up_answer_method, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout.
   */
  public static IncallFlingUpAnswerMethodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncallFlingUpAnswerMethodBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (IncallFlingUpAnswerMethodBinding)bind(component, view, R.layout.incall_fling_up_answer_method);
  }
}
