/*
 * Shows how one user information type is collected, identified by a type id and a name resource id
 * taken from the hosting activity's intent. onCreate reads those two extras and closes the
 * activity if either is missing. Otherwise it binds the preferences, labels the range selector and
 * launches the first data update for range 1. Tapping the range selector or its title opens a
 * popup of recent date ranges. Picking one stores the range, relabels the selector and replaces
 * the running update job. selectedRange is the state shared by the popup, the label and each
 * update job.
 */
package app.obnonix.settings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import app.pritevik.BaseAppBarFragment
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.coui.appcompat.poplist.COUIPopupListWindow
import com.coui.appcompat.poplist.PopupListItem
import com.coui.appcompat.preference.COUIJumpPreference
import com.coui.appcompat.preference.COUIPreference
import com.oplus.fenlevia.R
import com.oplus.fenlevia.utils.CommonUtils
import com.oplus.fenlevia.view.widget.SelectTimeCateGory
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ids.util.IdHelper
import java.util.ArrayList

/**
 * Acts as its own click listener, so both the range selector and its title view end up in onClick.
 */
class UserDataCollectFragment : BaseAppBarFragment(), View.OnClickListener {

    /**
     * The current time category.
     */
    private var timeCategory: SelectTimeCateGory? = null

    /**
     * The task for updating user related data.
     */
    private var coroutineJob: Job? = null

    /**
     * The current user information type.
     */
    private var userInfoType: Int = -1

    /**
     * The string resource id of the user information type name.
     */
    private var userInfoNameResId: Int = -1

    /**
     * Represents the selected date range.
     */
    private var selectedRange = 1

    /**
     * Looked up in onCreate from the preference XML; they stay null when onCreate closes the
     * activity early or a key is not found.
     */
    var usePurposePref: COUIPreference? = null
    var useScenariosPref: COUIPreference? = null
    var collectTimesPref: COUIPreference? = null
    var dataContentPref: COUIJumpPreference? = null

    override fun getTitle(): String {
        // Uses the name resource id read from the intent in onCreate; before that it still holds
        // -1.
        return CommonUtils.getStringOrEmpty(userInfoNameResId, context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addPreferencesFromResource(R.xml.network_less_user_data_collect)
        activity?.intent?.let {
            // Both default to -1 when the extra is absent, which is the value checked just below.
            userInfoType = it.getIntExtra("key_info_type", -1)
            userInfoNameResId = it.getIntExtra("key_info_type_name", -1)
        }
        Log.i(TAG, "onCreate, userInfoType:$userInfoType, userInfoNameResId: $userInfoNameResId")
        // With either id missing there is nothing to show, so the activity is closed before any
        // preference is bound or update job started.
        if (userInfoType == -1 || userInfoNameResId == -1) {
            activity?.finish()
            return
        }

        usePurposePref = findPreference("key_use_purpose")
        useScenariosPref = findPreference("key_use_scenarios")
        collectTimesPref = findPreference("key_collect_times")
        timeCategory = findPreference("key_select_time_category")
        dataContentPref = findPreference("key_data_content")
        dataContentPref?.let {
            // Type 504 gets a next arrow and a one-line summary, and onPreferenceTreeClick shows
            // its full summary in a dialog; every other type gets no arrow and a summary line
            // count of 0.
            if (userInfoType == 504) {
                context?.let { ctx ->
                    it.jump = ContextCompat.getDrawable(ctx, com.android.incallui.R.drawable.coui_btn_next)
                }
                it.setCouiSummaryLine(1)
            } else {
                it.jump = null
                it.setCouiSummaryLine(0)
            }
        }
        timeCategory?.let {
            // onClick builds a fresh popup on every tap, so no popup state is kept between taps.
            it.clickListener = this

            // Clicking the title also opens the date range popup.
            it.titleView?.setOnClickListener(this)
        }
        // default time range
        setTimeRangeLabel(timeCategory, selectedRange)
        // The first load uses selectedRange 1, matching the 7-day label just set; the job is kept
        // so later range changes and onDestroy can cancel it.
        coroutineJob = lifecycleScope.launch { UpdateUserDataCoroutine(userInfoType, selectedRange, this@UserDataCollectFragment)() }
    }

    override fun onCreateRecyclerView(inflater: LayoutInflater, parent: ViewGroup,
                                      savedInstanceState: Bundle?): RecyclerView {
        val recyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState)
        // Disable item change animations.
        recyclerView.itemAnimator = null
        return recyclerView
    }

    override fun onClick(view: View?) {
        // The popup has one item per recent_date_list string, in array order, and the click
        // listener maps each item's position back to a range value.
        val popupWindow = COUIPopupListWindow(activity)
        val dateList = context?.resources?.getStringArray(R.array.recent_date_list)
        val listItems: MutableList<PopupListItem> = ArrayList()
        dateList?.forEach { title ->
            val builder = PopupListItem.Builder()
            builder.reset().setTitle(title)
            listItems.add(builder.build())
        }
        popupWindow.itemList = listItems
        // Check the popup item that matches the selected range.
        val checkedIndex = when (selectedRange) {
            // Range values 1 to 4 sit one index lower in the popup, so range 3 checks item 2; any
            // other range checks item 0.
            2 -> 1
            3 -> 2
            4 -> 3
            else -> 0
        }
        (popupWindow.itemList[checkedIndex] as PopupListItem).isChecked = true
        popupWindow.setDismissTouchOutside(true)
        popupWindow.setUseBackgroundBlur(true)
        popupWindow.setOnItemClickListener { _, _, position, _ ->
            // update selected time range
            selectedRange = when (position) {
                // This is the inverse mapping: position 2 gives range 3 and the 3-month label, and
                // a position beyond 3 also falls back to range 3.
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                else -> 3
            }

            // set time range text
            setTimeRangeLabel(timeCategory, selectedRange)
            popupWindow.dismiss()

            // Cancel the last task, and start a new task with the current time range.
            coroutineJob?.cancel()
            // Reassigning the field means onDestroy and the next selection cancel only the latest
            // job.
            coroutineJob = lifecycleScope.launch { UpdateUserDataCoroutine(userInfoType, selectedRange, this@UserDataCollectFragment)() }
        }
        // The end icon is set to ic_up_arrow when the popup opens and set again on dismiss;
        // without a context neither step runs.
        context?.let {
            popupWindow.setOnDismissListener {
                timeCategory?.endIcon = ContextCompat.getDrawable(it, R.drawable.ic_up_arrow)
                timeCategory?.titleView?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                    timeCategory?.endIcon, null)
            }
            timeCategory?.endIcon = ContextCompat.getDrawable(it, R.drawable.ic_up_arrow)
            timeCategory?.titleView?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                timeCategory?.endIcon, null)
        }
        // Anchored to the clicked view, either the selector itself or its title.
        popupWindow.show(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any update that is still running when the fragment is destroyed.
        coroutineJob?.cancel(null)
    }


    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        Log.d(TAG, "onPreferenceTreeClick")
        // When IdHelper.isRecentlyCalled() returns true, this tap only gets the default handling
        // and no dialog is opened.
        if (IdHelper.isRecentlyCalled()) {
            Log.d(TAG, "onPreferenceClick, isFastClick.")
            return super.onPreferenceTreeClick(preference)
        }
        if ("key_data_content" == preference.key) {
            // Only type 504 opens a dialog showing the data content summary, which matches the
            // arrow set in onCreate; other types fall through to the default handling.
            if (userInfoType == 504) {
                COUIAlertDialogBuilder(requireContext()).apply {
                    setTitle(getString(R.string.data_content))
                    setMessage(dataContentPref?.summary)
                    setPositiveButton(getString(R.string.get_it)) { dialog, _ ->
                        dialog.dismiss()
                    }
                }.show()
                return true
            } else {
                return super.onPreferenceTreeClick(preference)
            }
        }
        return super.onPreferenceTreeClick(preference)
    }

    companion object {
        private const val TAG = "ObnoNixUserDataCollectFragment"

        /**
         * Set the time range label according to date range.
         * @param timeCategory to set time range label
         * @param dateRange to obtain time range label
         */
        @JvmStatic
        fun setTimeRangeLabel(timeCategory: SelectTimeCateGory?, dateRange: Int) {
            // A null selector or a range outside 1 to 4 leaves the current title unchanged.
            if (timeCategory == null) return
            when (dateRange) {
                1 -> timeCategory.setTitleRes(R.string.recent_7_day)
                2 -> timeCategory.setTitleRes(R.string.recent_1_month)
                3 -> timeCategory.setTitleRes(R.string.recent_3_month)
                4 -> timeCategory.setTitleRes(R.string.recent_1_year)
                else -> {
                }
            }
        }
    }
}
