/*
 * Turns the view model's searchFieldValue into a snapshot flow, drops repeats, waits for 250 ms
 * without a change, then hands each value to VidalHomeStateCollector; run stays suspended while
 * collecting.
 */
package fr.syvator.app.ui.vidal

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Forwards the text of the search field to the repository.
 */
internal class VidalHomeLoadJob(
    private val viewModel: VidalHomeViewModel
) {

    @OptIn(FlowPreview::class)
    suspend fun run() {
        val state = androidx.compose.runtime.snapshotFlow { viewModel.searchFieldValue }.distinctUntilChanged().debounce(250L)
        state.collect(VidalHomeStateCollector(viewModel))
    }
}
