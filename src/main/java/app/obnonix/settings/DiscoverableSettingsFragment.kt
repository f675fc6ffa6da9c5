/*
 * Shows a settings screen with two SIM slot check entries, one for each slot index, 0 and 1.
 * onCreate loads the preferences from XML, and onViewCreated then looks them up by key. Both
 * entries start disabled. A slot is enabled and labelled with its number only when SimUtils
 * reports a SIM in it, and its checked state comes from SimUtils.isCommunicationEnabled. A click
 * on either key calls SimUtils.enableCommunicationForDefaultSub and is consumed, unless
 * IdHelper.isRecentlyCalled says to pass it to the superclass.
 */
package app.obnonix.settings

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.preference.Preference
import app.fenlevia.util.LogUtils
import app.pritevik.BaseAppBarFragment
import com.oplus.fenlevia.R
import com.oplus.fenlevia.common.ui.SimInfoPreference
import com.oplus.fenlevia.utils.SimUtils
import ids.util.IdHelper

class DiscoverableSettingsFragment : BaseAppBarFragment() {

    /**
     * These are set only in onViewCreated, from the companion keys. They stay null before that
     * call, or if the XML has no entry with that key.
     */
    var slot1Preference: SimInfoPreference? = null
    var slot2Preference: SimInfoPreference? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(R.xml.discoverable_settings)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // When this returns true, the slot handling is skipped and the superclass alone decides
        // the click result.
        if (IdHelper.isRecentlyCalled()) {
            Log.d(TAG, "onPreferenceClick, isFastClick.")
            return super.onPreferenceTreeClick(preference)
        }
        LogUtils.debug(TAG, "onPreferenceClick: " + preference.key)
        // Returning true marks the click as handled for the two slot keys, and any other key
        // returns false.
        return when (preference.key) {
            CHECK_SIM_1 -> {
                SimUtils.enableCommunicationForDefaultSub(context)
                return true
            }

            CHECK_SIM_2 -> {
                // Slot 2 passes index 1, while slot 1 uses the overload without an index.
                SimUtils.enableCommunicationForDefaultSub(context, 1)
                return true
            }

            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        slot1Preference = findPreference(CHECK_SIM_1)
        slot2Preference = findPreference(CHECK_SIM_2)
        // Both entries are disabled first, so a slot without a SIM stays disabled, because the
        // checks below can only enable.
        if (slot1Preference != null) {
            slot1Preference?.setEnabled(false)
        }
        if (slot2Preference != null) {
            slot2Preference?.setEnabled(false)
        }
        if (SimUtils.isSimInserted(0, context)) {
            if (slot1Preference != null) {
                slot1Preference?.setEnabled(true)
            }
            val line1Number = SimUtils.getLine1Number(0, context)
            // Only a non-empty, non-null number replaces the label, in both displayText and
            // numberView. Otherwise the text from the XML stays.
            if (!TextUtils.isEmpty(line1Number) &&
                slot1Preference != null &&
                line1Number != null
            ) {
                slot1Preference?.displayText = line1Number
                slot1Preference?.numberView?.text = line1Number
            }
        }
        if (SimUtils.isSimInserted(1, context)) {
            if (slot2Preference != null) {
                slot2Preference?.setEnabled(true)
            }
            val line1Number = SimUtils.getLine1Number(1, context)
            if (!TextUtils.isEmpty(line1Number) &&
                slot2Preference != null &&
                line1Number != null
            ) {
                slot2Preference?.displayText = line1Number
                slot2Preference?.numberView?.text = line1Number
            }
        }
        // The checked state is set whether or not a SIM is inserted, so a disabled slot can still
        // show as checked.
        if (slot1Preference != null) {
            slot1Preference?.setChecked(
                SimUtils.isCommunicationEnabled(0, context)
            )
        }
        if (slot2Preference != null) {
            slot2Preference?.setChecked(
                SimUtils.isCommunicationEnabled(1, context)
            )
        }
    }

    companion object {
        private const val TAG = "NL_DiscoverableSettingsFragment"
        private const val CHECK_SIM_1 = "check_preference_slot1"
        private const val CHECK_SIM_2 = "check_preference_slot2"
    }
}
