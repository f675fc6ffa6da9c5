/*
 * Inflates the action-button layout and wires it to activity-scoped view models and to command
 * models created for each view. Data binding draws most buttons from those models. The mute button
 * alone gets its click and selected look in code: its selection and the mute image follow the
 * muted flag of the call audio state. The static methods relay a changed value to a block for Java
 * and binding callers.
 */
package com.android.incallui.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.incallui.clean.presentation.inject.CommonUseCaseProvider;
import com.android.incallui.databinding.FragmentActionButtonBinding;
import com.android.incallui.mvvm.command_model.ActionButtonCommandModel;
import com.android.incallui.mvvm.command_model.GlobalCommandModel;
import com.android.incallui.mvvm.view_model.ActionButtonViewModel;
import com.android.incallui.mvvm.view_model.OplusInCallViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The action buttons at the bottom of the in-call screen: audio route, mute and end call.
 */
public class OplusActionButtonFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActionButtonBinding binding = FragmentActionButtonBinding.inflate(inflater, container, false);
        // Activity scope shares these view models with the activity's other fragments, and they
        // outlive this view.
        ViewModelProvider provider = new ViewModelProvider(requireActivity());
        // The view's lifecycle owner stops bound live data from updating the binding after
        // onDestroyView.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setMViewModel(provider.get(ActionButtonViewModel.class));
        binding.setMOplusInCallViewModel(provider.get(OplusInCallViewModel.class));
        ActionButtonCommandModel commandModel = new ActionButtonCommandModel();
        binding.setMCommandModel(commandModel);
        binding.setMGlobeCommandModel(new GlobalCommandModel());
        binding.muteButton.setOnClickListener(v -> commandModel.getPerformMuteButtonClick().invoke());
        // This observer is tied to the view lifecycle, so it is removed when the view is destroyed
        // and a recreated view does not stack a second one.
        CommonUseCaseProvider.INSTANCE.getAudioUseCases().getCallAudioState().observe(getViewLifecycleOwner(), state -> {
            binding.muteButton.setSelected(state.isMuted());
            binding.muteSelectedImage.setVisibility(state.isMuted() ? View.VISIBLE : View.GONE);
        });
        return binding.getRoot();
    }

    // Observers of the button states hand each value to their block.
    public static void onButtonEnabledChanged(Function1<Object, Unit> block, Object value) {
        block.invoke(value);
    }

    public static void onButtonStateChanged(Function1<Object, Unit> block, Object value) {
        block.invoke(value);
    }

    public static void onButtonVisibilityChanged(Function1<Object, Unit> block, Object value) {
        block.invoke(value);
    }

    public static void onButtonTextChanged(Function1<Object, Unit> block, Object value) {
        block.invoke(value);
    }

    public static void onButtonIconChanged(Function1<Object, Unit> block, Object value) {
        block.invoke(value);
    }

    public static void onButtonCheckedChanged(Function1<Object, Unit> block, Object value) {
        block.invoke(value);
    }
}
