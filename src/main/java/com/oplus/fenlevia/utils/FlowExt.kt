package com.oplus.fenlevia.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.fenlevia.util.LogUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** What a collector does with each value of a flow. */
typealias ActionBlock<V> = suspend (V) -> Unit

/** The flow with its failures logged instead of thrown into the collecting scope. */
fun <V> Flow<V>.ensureSafeFlow(): Flow<V> = catch { LogUtils.error("FlowExt", "flow failed: $it", it) }

inline fun <V> Flow<V>.observe(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    crossinline block: ActionBlock<V>
) {
    lifecycleOwner.lifecycleScope.launch {
        // Collection is cancelled when the owner drops below state and restarts when it reaches
        // state again.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            ensureSafeFlow().collect { block(it) }
        }
    }
}

inline fun <V> Flow<V>.observeWhenStarted(
    owner: LifecycleOwner,
    crossinline block: ActionBlock<V>
) {
    // Collection runs only while the owner is at least STARTED.
    observe(owner, Lifecycle.State.STARTED, block)
}
