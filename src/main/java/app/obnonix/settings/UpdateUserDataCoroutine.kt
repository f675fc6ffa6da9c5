package app.obnonix.settings

import android.util.Log
import app.userinfo.TypeDataQuery
import app.userinfo.UserInfoCollectionManager
import app.userinfo2.UserInfoCollectionType
import com.oplus.fenlevia.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class UpdateUserDataCoroutine(
    private val firstType: Int,
    private val secondType: Int,
    private val fragment: ObnoNixUserDataCollectFragment,
) {
    suspend operator fun invoke() {
        val repository = UserInfoCollectionManager.instance
        // The query finishes on the repository's dispatcher before the flow exists. flowOf then
        // emits that single result.
        flowOf(withContext(repository.dispatcher.value) {
            TypeDataQuery(firstType, secondType, repository).invoke()
        })
            .flowOn(Dispatchers.Main)
            .collect(UserDataCollector(fragment))
    }

    private class UserDataCollector(private val fragment: ObnoNixUserDataCollectFragment) : FlowCollector<UserInfoCollectionType?> {
        override suspend fun emit(value: UserInfoCollectionType?) {
            Log.i(TAG, "data:$value")
            // A null result leaves the current summaries unchanged.
            if (value == null) {
                return
            }
            // count and contents go through formatCount. finalCount and finalContents are shown as
            // they are.
            fragment.usePurposePref?.summary = CommonUtils.formatCount(value.count, fragment.context)
            fragment.useScenariosPref?.summary = CommonUtils.formatCount(value.contents, fragment.context)
            fragment.collectTimesPref?.summary = value.finalCount
            fragment.dataContentPref?.summary = value.finalContents
        }

        companion object {
            private const val TAG = "ObnoNixUserDataCollectFragment"
        }
    }
}
