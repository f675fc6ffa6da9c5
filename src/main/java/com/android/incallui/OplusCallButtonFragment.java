package com.android.incallui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.incallui.databinding.OplusCallButtonFragmentBinding;
import com.android.incallui.mvvm.view_model.CallButtonViewModel;

/**
 * The grid of call buttons shown during a call.
 */
public class OplusCallButtonFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OplusCallButtonFragmentBinding binding = OplusCallButtonFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setMCallButtonViewModel(new ViewModelProvider(requireActivity()).get(CallButtonViewModel.class));
        return binding.getRoot();
    }
}
