/*
 * Shows the in-call buttons in a three-column grid and rebuilds the list each time the call-list
 * state changes. makeButtons picks the ids for the current calls, reuses or creates one CallButton
 * per id, and fills mButtons. The adapter binds each button's label, icon and state to a TextView
 * and, on a tap, runs the button's action and rebinds that row. Both the observer and the adapter
 * read mButtons, so it must be refilled before the adapter is notified.
 */
package com.android.incallui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.incallui.clean.presentation.inject.CommonUseCaseProvider;
import com.android.incallui.databinding.OplusCallButtonFragmentBinding;
import com.android.incallui.mvvm.view_model.CallButtonViewModel;
import com.android.incallui.oplus.callbutton.callbuttonattribute.CallButton;
import com.android.incallui.oplus.callbutton.callbuttonattribute.CallButtonFactory;
import com.android.incallui.oplus.callbutton.callbuttonview.RecyclerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of call buttons shown during a call, made by CallButtonFactory; a tap does the
 * button's action.
 */
public class OplusCallButtonFragment extends Fragment {
    /**
     * Used for both the grid's span count and the item decoration, so the two agree only while
     * both read this constant.
     */
    private static final int COLUMNS = 3;
    // Keypad, hold, add call, record, contacts, notes; swap and merge while a call is held.
    private static final int[] BUTTON_IDS = {14, 3, 6, 0, 1, 13};
    /**
     * Added after BUTTON_IDS, so these two appear at the end of the grid, after the six main
     * buttons.
     */
    private static final int[] HELD_CALL_BUTTON_IDS = {4, 7};

    private final List<CallButton> mButtons = new ArrayList<>();
    // Each button is made once, so it keeps its state (held, recording) while the grid changes.
    private final SparseArray<CallButton> mMadeButtons = new SparseArray<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OplusCallButtonFragmentBinding binding = OplusCallButtonFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Scoped to the activity, so every fragment asking that activity's provider for this class
        // gets the same instance.
        binding.setMCallButtonViewModel(new ViewModelProvider(requireActivity()).get(CallButtonViewModel.class));
        RecyclerView grid = binding.callButtons;
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), COLUMNS));
        int spacing = getResources().getDimensionPixelSize(R.dimen.incall_call_button_spacing);
        grid.addItemDecoration(new RecyclerItemDecoration(COLUMNS, spacing, spacing));
        ButtonAdapter adapter = new ButtonAdapter();
        grid.setAdapter(adapter);
        // The whole list is rebuilt on every state change, whatever changed. The observer is tied
        // to the view's lifecycle, so it stops when the view is destroyed.
        CommonUseCaseProvider.INSTANCE.getUiUseCases().getCallListState().observe(getViewLifecycleOwner(), state -> {
            makeButtons();
            adapter.notifyDataSetChanged();
        });
        return binding.getRoot();
    }

    private void makeButtons() {
        // Cleared first, so a change from two calls back to one drops the swap and merge buttons.
        mButtons.clear();
        CallList callList = CallList.getInstance();
        // Two calls means a background call plus an active one. Example: an active call alone
        // gives 6 buttons, while an active and a held call give 6 + 2 = 8.
        boolean twoCalls = callList.getBackgroundCall() != null && callList.getActiveCall() != null;
        for (int[] ids : twoCalls ? new int[][] {BUTTON_IDS, HELD_CALL_BUTTON_IDS} : new int[][] {BUTTON_IDS}) {
            for (int id : ids) {
                // SparseArray.get returns null for an unknown key, so a button is made on first
                // need and kept for the fragment's life, even after it leaves the grid.
                if (mMadeButtons.get(id) == null) {
                    mMadeButtons.put(id, CallButtonFactory.makeButton(id, requireContext()));
                }
                mButtons.add(mMadeButtons.get(id));
            }
        }
    }

    private class ButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract; the
            // TextView is the whole item.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CallButton button = mButtons.get(position);
            TextView view = (TextView) holder.itemView;
            view.setText(button.getButtonLabel());
            view.setContentDescription(button.getDescription());
            view.setEnabled(button.isEnabled());
            view.setSelected(button.isSelected());
            // The icon goes in the top slot, above the label; the selected drawable replaces the
            // normal one while the button is selected.
            view.setCompoundDrawablesWithIntrinsicBounds(0,
                    button.isSelected() ? button.getSelectedDrawableId() : button.getDrawableId(), 0, 0);
            view.setOnClickListener(v -> {
                button.onButtonClick(requireActivity());
                // Rebinds only this row so its new state shows. The position is read at click time
                // because the row may have moved since it was bound.
                notifyItemChanged(holder.getBindingAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return mButtons.size();
        }
    }
}
