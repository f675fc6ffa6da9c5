// Stand-in for the vendor UI kit's preference page: the androidx PreferenceFragmentCompat.
package com.coui.appcompat.preference;

import androidx.preference.PreferenceFragmentCompat;

public abstract class COUIPreferenceFragment extends PreferenceFragmentCompat {
}
