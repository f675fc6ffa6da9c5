/*
 * Binds the call card to the activity-scoped CallCardViewModel. The primary call info fills the
 * name, number and location rows. A secondary call, when there is one, inflates and fills a stub.
 * The static run*Task methods ask the primary-call repository to reload the first call's info and
 * state. The reset task only clears the top-UI mode flag.
 */
package com.android.incallui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.incallui.clean.data.datasource.PrimaryCallRepository;
import com.android.incallui.clean.domain.bean.CallInfo;
import com.android.incallui.databinding.CallCardInfoBinding;
import com.android.incallui.databinding.CallCardSecondaryInfoLayoutBinding;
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
        CallCardViewModel viewModel = new ViewModelProvider(requireActivity()).get(CallCardViewModel.class);
        binding.setMCallCardViewModel(viewModel);
        CallCardInfoBinding info = binding.callCardInfoLayout;
        // The number row shows only when a name takes the title; otherwise the title already is
        // the number. Example: a saved contact shows name and number, while an unknown caller
        // shows just the number as the title.
        viewModel.getMPrimaryCallInfo().observe(getViewLifecycleOwner(), callInfo -> {
            setText(info.callCardPrimaryInfoName, name(callInfo));
            setText(info.callCardPrimaryInfoNumber, hasName(callInfo) ? callInfo.getDisplayNumber() : null);
            setText(info.callCardPrimaryInfoLocation, callInfo != null ? callInfo.getLocation() : null);
        });
        viewModel.getMSecondaryCallInfo().observe(getViewLifecycleOwner(), callInfo -> {
            // The stub is inflated only on the first non-null secondary call; after that it stays
            // and is shown or hidden instead.
            if (callInfo != null && !info.callCardSecondaryInfo.isInflated()) {
                info.callCardSecondaryInfo.getViewStub().inflate();
            }
            // Skipped while the stub was never inflated, so a null secondary call before any
            // secondary call has existed touches nothing.
            if (info.callCardSecondaryInfo.isInflated()) {
                CallCardSecondaryInfoLayoutBinding secondary = (CallCardSecondaryInfoLayoutBinding) info.callCardSecondaryInfo.getBinding();
                secondary.getRoot().setVisibility(callInfo != null ? View.VISIBLE : View.GONE);
                // With a null call, name() returns null, so the name is cleared while the layout
                // is hidden.
                secondary.callCardSecondaryInfoName.setText(name(callInfo));
            }
        });
        return binding.getRoot();
    }

    private static boolean hasName(CallInfo info) {
        // Every step is null-checked, so a call with no contact info, or a contact with no name,
        // counts as unnamed.
        return info != null && info.getContactInfo() != null && info.getContactInfo().getName() != null;
    }

    // A call without a contact name goes by its number.
    private static String name(CallInfo info) {
        return hasName(info) ? info.getContactInfo().getName() : info != null ? info.getDisplayNumber() : null;
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        // An empty or null text hides the row instead of leaving a blank line; a later non-empty
        // text shows it again.
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** A click on a view of the card; the card has no click action of its own. */
    public static void handleViewClick(OplusCallCardFragment fragment, View view) {
    }

    /** Posted card tasks: the card re-reads the primary call's info and state. */
    public static void runCardTask(OplusCallCardFragment fragment) {
        Call call = CallList.getInstance().getFirstCall();
        PrimaryCallRepository.INSTANCE.updateCallInfo(call);
        PrimaryCallRepository.INSTANCE.updateCallState(call);
    }

    /**
     * The follow-up, refresh and update tasks do exactly the same reload as runCardTask.
     */
    public static void runCardFollowUpTask(OplusCallCardFragment fragment) {
        runCardTask(fragment);
    }

    public static void runCardRefreshTask(OplusCallCardFragment fragment) {
        runCardTask(fragment);
    }

    public static void runCardUpdateTask(OplusCallCardFragment fragment) {
        runCardTask(fragment);
    }

    /** The card leaves the top-UI mode and shows its default layout again. */
    public static void runCardResetTask(OplusCallCardFragment fragment) {
        // The task may run when the fragment has no activity; then there is no view model to
        // reset, so it does nothing.
        if (fragment.getActivity() != null) {
            new ViewModelProvider(fragment.requireActivity()).get(CallCardViewModel.class).getMIsTopUiMode().set(false);
        }
    }

    /** A stub of the card (notice, secondary call) was inflated. */
    public static void onCardStubInflate(OplusCallCardFragment fragment, ViewStub stub, View view) {
        // Only logs the inflated view; the secondary stub is filled by the observer in
        // onCreateView.
        Log.d("OplusCallCardFragment", "card stub inflated: " + view);
    }
}
