/*
 * Supplies a plain black FrameLayout, built in code with no layout resource, as the fragment's
 * whole view. It keeps no state and adds no children, so each onCreateView returns a fresh, empty
 * black layer.
 */
package com.android.incallui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * The video layer behind the in-call screen, shown for video calls.
 */
public class VideoCallFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.BLACK);
        return view;
    }
}
