/*
 * Turns search events into activity launches. Each OpenSearchUser event starts the search-user
 * contract through the given launcher, using that event's input.
 */
package fr.syvator.app.ui.chan.module

import androidx.activity.compose.ManagedActivityResultLauncher
import app.ui.search.SearchUserContractInput
import app.ui.search.SearchUserContractOutput

class ModuleDataCollector(private val collector: ManagedActivityResultLauncher<SearchUserContractInput, SearchUserContractOutput>) {
    /**
     * The when matches on SearchEvent, whose only subclass is OpenSearchUser.
     */
    suspend fun collect(state: SearchEvent) {
        when (state) {
            is SearchEvent.OpenSearchUser -> collector.launch(state.input)
        }
    }
}
