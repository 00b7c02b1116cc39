/*
 * Copies the aggregated items, CDN PDF URL and draft flag into the current UI state, keeping its
 * other fields.
 */
package fr.syvator.app.ui.prescription.seriesmodal

import app.prescription.AggregatedRxItems

internal suspend fun RxSeriesModalBottomSheetViewModel.watchSuspendLambda(aggregated: AggregatedRxItems) {
    _uiState.value = _uiState.value.copy(
        items = aggregated.items,
        seriesPdf = aggregated.cdnUrl,
        hasDraft = aggregated.hasDraft,
    )
}
