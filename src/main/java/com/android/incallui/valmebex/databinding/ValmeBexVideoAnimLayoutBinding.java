/*
 * Holds the animation view and the tip text of valme_bex_video_anim_layout, plus a view model
 * variable whose setter a subclass supplies. inflate creates the views, and bind wraps an existing
 * root of this layout.
 */
package com.android.incallui.valmebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.android.incallui.mvvm.widget.SuitableSizeTextView;
import com.android.incallui.valmebex.R;
import com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallButtonViewModel;
import com.oplus.anim.EffectiveAnimationView;

/**
 * Binding of the cover display's video-call animation: the animation and the tip under it.
 */
public abstract class ValmeBexVideoAnimLayoutBinding extends ViewDataBinding {
    public final EffectiveAnimationView videoAnimFold;
    public final SuitableSizeTextView videoCallTipsFold;

    /**
     * Written only through the abstract setViewModel, so getViewModel returns null before that.
     */
    protected ValmeBexCallButtonViewModel mViewModel;

    protected ValmeBexVideoAnimLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EffectiveAnimationView videoAnimFold, SuitableSizeTextView videoCallTipsFold) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoAnimFold = videoAnimFold;
        this.videoCallTipsFold = videoCallTipsFold;
    }

    public abstract void setViewModel(ValmeBexCallButtonViewModel viewModel);

    public ValmeBexCallButtonViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the new views are added to root. With false, root only supplies
     * layout parameters, as in LayoutInflater.
     */
    public static ValmeBexVideoAnimLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ValmeBexVideoAnimLayoutBinding>inflateInternal(inflater,
                R.layout.valme_bex_video_anim_layout, root, attachToRoot, null);
    }

    public static ValmeBexVideoAnimLayoutBinding bind(View view) {
        // The result is cast to this type, so the view must come from valme_bex_video_anim_layout.
        return (ValmeBexVideoAnimLayoutBinding) ViewDataBinding.bind(null, view, R.layout.valme_bex_video_anim_layout);
    }
}
