package com.android.incallui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.incallui.databinding.IncallCallCardLayoutBinding;
import com.android.incallui.mvvm.view_model.CallCardViewModel;

/**
 * The call card at the top of the in-call screen: name, number, location and state of the call.
 */
public class OplusCallCardFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IncallCallCardLayoutBinding binding = IncallCallCardLayoutBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setMCallCardViewModel(new ViewModelProvider(requireActivity()).get(CallCardViewModel.class));
        return binding.getRoot();
    }
}
