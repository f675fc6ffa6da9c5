/*
 * Holds the two answer-control image views of valme_bex_answer_button_layout, plus the view model
 * and holder variables. ValmeBexAnswerButtonLayoutBindingImpl fills in the abstract setters and
 * sends clicks to the holder. Use inflate for a new view tree and bind for an existing root of
 * this layout.
 */
package com.android.incallui.valmebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.android.incallui.oplus.answerview.protocol.AnswerMethodHolder;
import com.android.incallui.valmebex.R;
import com.android.incallui.valmebex.presentation.viewmodel.ValmeBexCallButtonViewModel;

/**
 * Binding of the cover display's answer controls: decline and voice answer, handed to the holder.
 */
public abstract class ValmeBexAnswerButtonLayoutBinding extends ViewDataBinding {
    public final ImageView foldBtnDeclineView;
    public final ImageView foldVoiceAnsView;

    /**
     * Written only by the subclass setters. The getters return whatever was set last, or null
     * before any set.
     */
    protected ValmeBexCallButtonViewModel mViewModel;
    protected AnswerMethodHolder mHolder;

    protected ValmeBexAnswerButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView foldBtnDeclineView, ImageView foldVoiceAnsView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.foldBtnDeclineView = foldBtnDeclineView;
        this.foldVoiceAnsView = foldVoiceAnsView;
    }

    public abstract void setViewModel(ValmeBexCallButtonViewModel viewModel);

    public ValmeBexCallButtonViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setHolder(AnswerMethodHolder holder);

    public AnswerMethodHolder getHolder() {
        return mHolder;
    }

    /**
     * Inflates valme_bex_answer_button_layout with no DataBindingComponent. attachToRoot has the
     * meaning it has in LayoutInflater.
     */
    public static ValmeBexAnswerButtonLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ValmeBexAnswerButtonLayoutBinding>inflateInternal(inflater,
                R.layout.valme_bex_answer_button_layout, root, attachToRoot, null);
    }

    public static ValmeBexAnswerButtonLayoutBinding bind(View view) {
        // The result is cast to this type, so the view must come from
        // valme_bex_answer_button_layout.
        return (ValmeBexAnswerButtonLayoutBinding) ViewDataBinding.bind(null, view, R.layout.valme_bex_answer_button_layout);
    }
}
