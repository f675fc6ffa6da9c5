package com.android.incallui.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.incallui.databinding.OplusDialpadFragmentBinding;
import com.android.incallui.mvvm.view_model.DialpadViewModel;

/**
 * The in-call dialpad for sending tones.
 */
public class OplusDialpadFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OplusDialpadFragmentBinding binding = OplusDialpadFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setMDialpadViewModel(new ViewModelProvider(requireActivity()).get(DialpadViewModel.class));
        return binding.getRoot();
    }
}
