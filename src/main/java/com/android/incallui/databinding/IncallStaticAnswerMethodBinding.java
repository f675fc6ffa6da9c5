/*
 * Declares the typed handle for the static answer layout: five final view references plus the
 * bound StaticAnswerMethodModel. Static helpers inflate the layout or bind an existing view and
 * cast the result to this type. Subclasses supply setMStaticAnswerMethodModel.
 */
package com.android.incallui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.R;
import com.android.incallui.oplus.answerview.view.AnswerMethodDialogButton;
import com.android.incallui.oplus.answerview.view.StaticAnswerImageView;
import com.android.incallui.oplus.answerview.view.StaticAnswerMethodLayout;
import com.android.incallui.oplus.answerview.view_model.StaticAnswerMethodModel;

public abstract class IncallStaticAnswerMethodBinding extends ViewDataBinding {
    public final StaticAnswerMethodLayout staticAnswerMethodLayout;
    public final StaticAnswerImageView staticBtnDeclineView;
    public final AnswerMethodDialogButton staticDialogDeclineView;
    public final StaticAnswerImageView staticVideoAnsView;
    public final StaticAnswerImageView staticVoiceAnsView;
    /**
     * Holds the model for the binding; getMStaticAnswerMethodModel returns it as is, so it is null
     * until a model is set.
     */
    protected StaticAnswerMethodModel mMStaticAnswerMethodModel;

    public abstract void setMStaticAnswerMethodModel(StaticAnswerMethodModel staticAnswerMethodModel);

    /**
     * The views are stored unchanged for direct access by callers, and i is passed to
     * ViewDataBinding as the number of observed fields.
     */
    public IncallStaticAnswerMethodBinding(Object obj, View view, int i, StaticAnswerMethodLayout staticAnswerMethodLayout, StaticAnswerImageView staticBtnDeclineView, AnswerMethodDialogButton staticDialogDeclineView, StaticAnswerImageView staticVideoAnsView, StaticAnswerImageView staticVoiceAnsView) {
        super(obj, view, i);
        this.staticAnswerMethodLayout = staticAnswerMethodLayout;
        this.staticBtnDeclineView = staticBtnDeclineView;
        this.staticDialogDeclineView = staticDialogDeclineView;
        this.staticVideoAnsView = staticVideoAnsView;
        this.staticVoiceAnsView = staticVoiceAnsView;
    }

    public StaticAnswerMethodModel getMStaticAnswerMethodModel() {
        return this.mMStaticAnswerMethodModel;
    }

    @Deprecated
    public static IncallStaticAnswerMethodBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (IncallStaticAnswerMethodBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.incall_static_answer_method, viewGroup, z, obj);
    }

    public static IncallStaticAnswerMethodBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Uses the default DataBindingComponent from DataBindingUtil, so callers need not supply
        // one.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncallStaticAnswerMethodBinding bind(View view, Object obj) {
        // Wraps a view that is already inflated rather than creating a new one; the cast expects
        // the layout to map to this binding type.
        return (IncallStaticAnswerMethodBinding) ViewDataBinding.bind(obj, view, R.layout.incall_static_answer_method);
    }

    @Deprecated
    public static IncallStaticAnswerMethodBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy itself.
        return (IncallStaticAnswerMethodBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.incall_static_answer_method, (ViewGroup) null, false, obj);
    }

    public static IncallStaticAnswerMethodBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static IncallStaticAnswerMethodBinding bind(View view) {
        // Same as bind(view, component) with the default DataBindingComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
