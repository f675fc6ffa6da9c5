package com.android.incallui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.android.incallui.oplus.answerview.fragment.AnswerMethodFactory;

/**
 * The answer area of an incoming call: holds the answer control the factory picks.
 */
public class OplusAnswerFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setId(R.id.answer_method_container);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnswerMethodFactory.INSTANCE.showAnswerMethod(getChildFragmentManager());
    }
}
