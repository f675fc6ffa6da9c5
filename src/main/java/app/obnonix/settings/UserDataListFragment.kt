/*
 * Lists the user information types grouped by category and opens the detail screen for the one
 * tapped. onCreate inflates the base preferences and fetches the groups on
 * UserInfoCollectionManager's dispatcher. It then feeds the groups one at a time to
 * CategoryEmitter, which adds a titled category for each group and a jump preference for each
 * non-null info id pair. Each preference stores the type and the name resource id in its extras.
 * onPreferenceTreeClick copies them into an intent for ObnoNixUserDataCollectActivity under the
 * same keys that UserDataCollectFragment reads.
 */
package app.obnonix.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import app.pritevik.BaseAppBarFragment
import app.userinfo.GroupUserInfoListFetcher
import app.userinfo.UserInfoCollectionManager
import com.coui.appcompat.preference.COUIJumpPreference
import com.coui.appcompat.preference.COUIPreferenceCategory
import com.oplus.fenlevia.R
import com.oplus.fenlevia.utils.CommonUtils
import com.oplus.fenlevia.view.ObnoNixUserDataCollectActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.userinfo2.UserInfoCollectionGroup

class UserDataListFragment : BaseAppBarFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addPreferencesFromResource(R.xml.network_less_user_data_list)
        lifecycleScope.launch {
            // The fetch runs on the manager's dispatcher, and its result comes back to the
            // lifecycleScope coroutine.
            val groups = withContext(UserInfoCollectionManager.instance.dispatcher) { GroupUserInfoListFetcher().fetch() }
            // flowOn moves only the upstream list emission; emit runs in the collecting
            // lifecycleScope coroutine on the main thread, where preferences can be added.
            groups.asFlow().flowOn(Dispatchers.Main).collect(CategoryEmitter(this@UserDataListFragment))
        }
    }

    private class CategoryEmitter(private val fragment: UserDataListFragment) :
        FlowCollector<UserInfoCollectionGroup> {
        override suspend fun emit(value: UserInfoCollectionGroup) {
            val category = COUIPreferenceCategory(fragment.context, null).apply {
                title = CommonUtils.getStringOrEmpty(value.groupName, this@CategoryEmitter.fragment.context)
            }
            fragment.preferenceScreen.addPreference(category)
            // Null entries are skipped; in each pair, first is the info type and second is the
            // name resource id, which also supplies the title.
            value.infoIdList.filterNotNull().forEach {
                val preference = COUIJumpPreference(fragment.context).apply {
                    extras.putInt("key_info_type", it.first)
                    extras.putInt("key_info_type_name", it.second)
                    title = CommonUtils.getStringOrEmpty(it.second, context)
                }
                category.addPreference(preference)
            }
        }
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // A stored type of -1 gets the default handling; that is the same value that makes
        // UserDataCollectFragment close its activity.
        if (preference.extras.getInt("key_info_type") != -1) {
            val intent = Intent(activity, ObnoNixUserDataCollectActivity::class.java)
            intent.putExtra("key_info_type", preference.extras.getInt("key_info_type"))
            intent.putExtra("key_info_type_name", preference.extras.getInt("key_info_type_name"))
            // Returning true marks the click as handled, so the base class does nothing more with
            // it.
            CommonUtils.startActivitySafely(activity, intent)
            return true
        }

        return super.onPreferenceTreeClick(preference)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
