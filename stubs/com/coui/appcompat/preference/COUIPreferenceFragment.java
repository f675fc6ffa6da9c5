// Stand-in for the vendor UI kit's preference page: the androidx PreferenceFragmentCompat, whose
// pages may build no list (a null RecyclerView).
package com.coui.appcompat.preference;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class COUIPreferenceFragment extends PreferenceFragmentCompat {
    @Override
    @Nullable
    public RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return super.onCreateRecyclerView(inflater, parent, savedInstanceState);
    }
}
