/*
 * Turns each SelectionUiState from a StateFlow into its selected count by wrapping the downstream
 * collector, as map { it.selectedCount } would.
 */
package app.conversation.ui

import app.conversation.list.SelectionUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectCountFlow(
    source: kotlinx.coroutines.flow.StateFlow<SelectionUiState>
) : Flow<Int> {
    private val source: Flow<SelectionUiState> = source

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(SelectCountCollector(collector))
    }

    private class SelectCountCollector(
        private val collector: FlowCollector<Int>
    ) : FlowCollector<SelectionUiState> {
        /**
         * Each upstream state is passed on. A state that changes only totalCount sends the same
         * count downstream again.
         */
        override suspend fun emit(value: SelectionUiState) {
            collector.emit(value.selectedCount)
        }
    }
}
