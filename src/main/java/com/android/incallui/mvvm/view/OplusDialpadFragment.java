/*
 * Shows twelve keys in a three-column grid built from two parallel tables, and binds the layout to
 * the activity-scoped DialpadViewModel. Each key press goes to onDialpadKey, which plays the tone
 * only while there is an active call. The holder keeps the item binding, so binding a position
 * only swaps the info and the click listener.
 */
package com.android.incallui.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.incallui.OplusInCallActivity;
import com.android.incallui.R;
import com.android.incallui.databinding.ItemDialpadButtonBinding;
import com.android.incallui.databinding.OplusDialpadFragmentBinding;
import com.android.incallui.mvvm.bean.DialpadButtonInfo;
import com.android.incallui.mvvm.view_model.DialpadViewModel;

/**
 * The in-call dialpad for sending tones: each key sends its tone through the call.
 */
public class OplusDialpadFragment extends Fragment {
    /**
     * Index i of KEYS and LETTERS describes the same key, in grid order, for example position 9 is
     * '*', 10 is '0' and 11 is '#'. LETTERS must keep KEYS's length, or binding throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String KEYS = "123456789*0#";
    /**
     * A null entry, under * and #, makes the fifth DialpadButtonInfo argument false; the '0' key
     * carries "+".
     */
    private static final String[] LETTERS = {"", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ", null, "+", null};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OplusDialpadFragmentBinding binding = OplusDialpadFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        DialpadViewModel viewModel = new ViewModelProvider(requireActivity()).get(DialpadViewModel.class);
        binding.setMDialpadViewModel(viewModel);
        // 12 keys in 3 columns give 4 rows.
        binding.rvDialpadButtons.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        binding.rvDialpadButtons.setAdapter(new RecyclerView.Adapter<KeyHolder>() {
            @NonNull
            @Override
            public KeyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new KeyHolder(ItemDialpadButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull KeyHolder holder, int position) {
                char key = KEYS.charAt(position);
                ItemDialpadButtonBinding item = holder.mItem;
                item.setDialpadButtonInfo(new DialpadButtonInfo(key, LETTERS[position], null, String.valueOf(key),
                        LETTERS[position] != null, true));
                // Applies the new info at once, so a recycled holder is not drawn with its
                // previous key for a frame.
                item.executePendingBindings();
                // Setting the listener on every bind keeps a recycled holder from sending the key
                // it showed before.
                item.clDialpadButton.setOnClickListener(v -> viewModel.onDialpadKey(key));
            }

            @Override
            public int getItemCount() {
                return KEYS.length();
            }
        });
        // While the keys stand in for the call buttons, the keypad button (14) shows under them and closes them.
        binding.getRoot().findViewById(R.id.dialpad_keypad_button)
                .setOnClickListener(v -> OplusInCallActivity.showDialpad(requireActivity(), 14));
        return binding.getRoot();
    }

    private static class KeyHolder extends RecyclerView.ViewHolder {
        final ItemDialpadButtonBinding mItem;

        KeyHolder(ItemDialpadButtonBinding item) {
            super(item.getRoot());
            mItem = item;
        }
    }
}
