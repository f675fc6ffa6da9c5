/*
 * Turns each SelectionUiState from a StateFlow into whether every item is selected. Wrapping the
 * downstream collector gives the same result as map.
 */
package app.conversation.ui

import app.conversation.list.SelectionUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectAllFlow(
    source: kotlinx.coroutines.flow.StateFlow<SelectionUiState>
) : Flow<Boolean> {
    private val source: Flow<SelectionUiState> = source

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SelectAllCollector(collector))
    }

    private class SelectAllCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<SelectionUiState> {
        override suspend fun emit(value: SelectionUiState) {
            // Equal counts give true, so an empty list (0 of 0) also counts as all selected.
            // Repeated answers are not filtered out.
            collector.emit(value.selectedCount == value.totalCount)
        }
    }
}
