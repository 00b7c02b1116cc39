package fr.syvator.app.ui.vidal

/**
 * Forwards the text of the search field to the repository.
 */
internal class VidalHomeLoadJob(
    private val viewModel: VidalHomeViewModel
) {

    /**
     * Suspends while the flow is collected; each emitted value starts a search.
     */
    suspend fun run() {
        val state = f0.g_2.m(f0.g_2.n(androidx.compose.runtime.SnapshotStateKt.m { viewModel.searchFieldValue }), 250L)
        state.collect(VidalHomeStateCollector(viewModel))
    }
}
