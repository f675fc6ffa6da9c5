/*
 * Base binding for the ride-mode answer layout: it holds final references to the layout's eight
 * views and a bindable RideModeAnswerMethodModel, and leaves the model setter abstract. The static
 * inflate and bind methods either inflate R.layout.incall_ride_mode_answer_method or attach to an
 * existing view of it. The overloads without a component pass DataBindingUtil's default component
 * to the deprecated overloads, which do the work through ViewDataBinding.
 */
package com.android.incallui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.R;
import com.android.incallui.oplus.answerview.view.GuideAnimatorView;
import com.android.incallui.oplus.answerview.view.RideModeAnswerMethodLayout;
import com.android.incallui.oplus.answerview.view.SwipeAnswerImageView;
import com.android.incallui.oplus.answerview.view_model.RideModeAnswerMethodModel;

public abstract class IncallRideModeAnswerMethodBinding extends ViewDataBinding {

    /**
     * Read by the concrete binding when it pushes model data onto the views;
     * getMRideModeAnswerMethodModel returns it unchanged, null until a model is set.
     */
    @Bindable
    protected RideModeAnswerMethodModel mMRideModeAnswerMethodModel;
    public final GuideAnimatorView answerGuideView;
    public final GuideAnimatorView declineGuideView;
    public final TextView rideAnswerDescription;
    public final SwipeAnswerImageView rideAnswerView;
    public final TextView rideDeclineDescription;
    public final SwipeAnswerImageView rideDeclineView;
    public final RideModeAnswerMethodLayout rideModeAnswerMethodLayout;
    public final ImageView rideModeIcon;

    /**
     * The views are stored once and never reassigned; localFieldCount is passed through as the
     * number of observed-field slots the concrete binding uses.
     */
    public IncallRideModeAnswerMethodBinding(
            Object bindingComponent, View root, int localFieldCount,
            GuideAnimatorView answerGuideView,
            GuideAnimatorView declineGuideView,
            TextView rideAnswerDescription,
            SwipeAnswerImageView rideAnswerView,
            TextView rideDeclineDescription,
            SwipeAnswerImageView rideDeclineView,
            RideModeAnswerMethodLayout rideModeAnswerMethodLayout,
            ImageView rideModeIcon) {
        super(bindingComponent, root, localFieldCount);
        this.answerGuideView = answerGuideView;
        this.declineGuideView = declineGuideView;
        this.rideAnswerDescription = rideAnswerDescription;
        this.rideAnswerView = rideAnswerView;
        this.rideDeclineDescription = rideDeclineDescription;
        this.rideDeclineView = rideDeclineView;
        this.rideModeAnswerMethodLayout = rideModeAnswerMethodLayout;
        this.rideModeIcon = rideModeIcon;
    }

    /**
     * Each concrete binding stores the model and schedules a rebind here; this class only declares
     * the setter.
     */
    public abstract void setMRideModeAnswerMethodModel(@androidx.annotation.Nullable RideModeAnswerMethodModel MRideModeAnswerMethodModel);

    @androidx.annotation.Nullable
    public RideModeAnswerMethodModel getMRideModeAnswerMethodModel() {
        return mMRideModeAnswerMethodModel;
    }

    /**
     * With attachToRoot false, root supplies layout parameters but the inflated view is not added
     * to it.
     */
    @NonNull
    public static IncallRideModeAnswerMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root view has no parent layout parameters applied.
     */
    @NonNull
    public static IncallRideModeAnswerMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated incall_ride_mode_answer_method layout, since bind
     * looks up the binding for that layout id.
     */
    @NonNull
    public static IncallRideModeAnswerMethodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncallRideModeAnswerMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (IncallRideModeAnswerMethodBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.incall_ride_mode_answer_method, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static IncallRideModeAnswerMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (IncallRideModeAnswerMethodBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.incall_ride_mode_answer_method, null, false, bindingComponent);
    }

    /**
     * Passes the layout id so the view is checked against this layout before a binding is
     * returned.
     */
    @Deprecated
    public static IncallRideModeAnswerMethodBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (IncallRideModeAnswerMethodBinding) bind(bindingComponent, view, R.layout.incall_ride_mode_answer_method);
    }
}
