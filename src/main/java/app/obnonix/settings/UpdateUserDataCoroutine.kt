/*
 * Queries collected user-info data for a pair of type codes on the repository's dispatcher and
 * writes the result into four preference summaries of the fragment. The query finishes inside
 * withContext before the single-item flow is built, so the flow only carries a value already
 * computed.
 */
package app.obnonix.settings

import android.util.Log
import app.userinfo.TypeDataQuery
import app.userinfo.UserInfoCollectionManager
import app.userinfo2.UserInfoCollectionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class UpdateUserDataCoroutine(
    private val firstType: Int,
    private val secondType: Int,
    private val fragment: UserDataCollectFragment,
) {
    suspend operator fun invoke() {
        val repository = UserInfoCollectionManager.instance
        flowOf(withContext(repository.dispatcher) {
            TypeDataQuery(firstType, secondType, repository).query()
        })
            .flowOn(Dispatchers.Main)
            .collect(UserDataCollector(fragment))
    }

    private class UserDataCollector(private val fragment: UserDataCollectFragment) : FlowCollector<UserInfoCollectionType?> {
        override suspend fun emit(value: UserInfoCollectionType?) {
            Log.i(TAG, "data:$value")
            // A null result leaves every summary as it was.
            if (value == null) {
                return
            }
            // Purpose and scene are string ids (-1 when unset). finalCount and finalContents are
            // shown as they are.
            fragment.usePurposePref?.summary = value.collectPurpose.takeIf { it != -1 }?.let { fragment.getString(it) }
            fragment.useScenariosPref?.summary = value.collectScene.takeIf { it != -1 }?.let { fragment.getString(it) }
            fragment.collectTimesPref?.summary = value.finalCount
            fragment.dataContentPref?.summary = value.finalContents
        }

        companion object {
            private const val TAG = "ObnoNixUserDataCollectFragment"
        }
    }
}
