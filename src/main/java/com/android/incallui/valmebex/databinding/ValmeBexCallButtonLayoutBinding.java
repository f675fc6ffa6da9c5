/*
 * Holds the end-call image view of valme_bex_call_button_layout and the view model variable.
 * ValmeBexCallButtonLayoutBindingImpl implements setViewModel and sends the click to the model.
 * inflate builds a new view tree, and bind wraps an existing root of this layout.
 */
package com.android.incallui.valmebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.android.incallui.valmebex.R;
import com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallButtonViewModel;

/**
 * Binding of the cover display's call buttons during a call: the end-call button.
 */
public abstract class ValmeBexCallButtonLayoutBinding extends ViewDataBinding {
    public final ImageView foldBtnEndCallView;

    /**
     * Set only through setViewModel, so getViewModel returns null until then.
     */
    protected ValmeBexCallButtonViewModel mViewModel;

    protected ValmeBexCallButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView foldBtnEndCallView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.foldBtnEndCallView = foldBtnEndCallView;
    }

    public abstract void setViewModel(ValmeBexCallButtonViewModel viewModel);

    public ValmeBexCallButtonViewModel getViewModel() {
        return mViewModel;
    }

    public static ValmeBexCallButtonLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ValmeBexCallButtonLayoutBinding>inflateInternal(inflater,
                R.layout.valme_bex_call_button_layout, root, attachToRoot, null);
    }

    public static ValmeBexCallButtonLayoutBinding bind(View view) {
        // The result is cast to this type, so the view must come from
        // valme_bex_call_button_layout.
        return (ValmeBexCallButtonLayoutBinding) ViewDataBinding.bind(null, view, R.layout.valme_bex_call_button_layout);
    }
}
