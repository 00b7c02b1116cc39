package pelbevan.ui

/**
 * Loads the summary for the view model's store key.
 */
internal class LoadSummaryAction(private val viewModel: PelbeVanSummaryViewModel) {
    suspend operator fun invoke() {
        // The storeKey is read when the action runs, not when it is created.
        viewModel.pelbeVanRepository.loadSummary(viewModel.storeKey)
    }
}
