package fr.syvator.app.ui.prescription.main

import androidx.compose.runtime.MutableState
import app.ui.callbacks.AggregatedDocument

/**
 * Retrieve the selected series from the [selectedSeriesState]
 */
class SeriesIndexInitializer(
    private val viewModel: PrescriptionViewModel,
    private val seriesData: AggregatedDocument?,
    private val selectedSeriesState: MutableState<String?>
) {
    /**
     * Initialize the selected series in the viewmodel when it is not set yet,
     * using the position of the selected document within the series.
     */
    operator fun invoke() {
        // -1 marks the series as unset, so the index is set only once.
        if (viewModel.selectedSeries.value != -1) return
        // A missing document or a slug not in the series gives -1, so a later call retries.
        viewModel.selectedSeries.value = seriesData?.document?.series?.indexOf(
            element = selectedSeriesState.value
        ) ?: -1
    }
}
