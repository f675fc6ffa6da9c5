/*
 * Collects a flow on the main dispatcher while the owner is at least STARTED, restarting
 * collection each time it returns there, and suspends until the lifecycle is destroyed.
 */
package com.oplus.fenlevia.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

@PublishedApi
internal suspend fun <V> Flow<V>.observeWhenStartedCoroutine(
    owner: LifecycleOwner,
    block: ActionBlock<V>
) = withContext(Dispatchers.Main.immediate) {
    owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        ensureSafeFlow().collect { block(it) }
    }
}
