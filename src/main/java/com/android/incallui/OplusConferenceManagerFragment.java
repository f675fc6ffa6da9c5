/*
 * Lists the conference participants by number, built once when the view is created from the active
 * call's child call ids.
 */
package com.android.incallui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of the conference call's participants.
 */
public class OplusConferenceManagerFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView view = new ListView(inflater.getContext());
        List<String> participants = new ArrayList<>();
        // Read only here, so the list does not follow later changes of the conference until the
        // view is created again.
        Call conference = CallList.getInstance().getActiveCall();
        if (conference != null) {
            for (String id : conference.getChildCallIds()) {
                Call child = CallList.getInstance().getCallById(id);
                // Ids with no matching call in the list are skipped, so the list may be shorter
                // than the child ids.
                if (child != null) {
                    participants.add(child.getNumber());
                }
            }
        }
        view.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, participants));
        return view;
    }
}
