/*
 * Feeds the tab's datasource, loading flag and next-page flag to a paged search list, which asks
 * the callbacks for more pages. Each row is drawn through SeriesListContent with the same state
 * and callbacks.
 */
package app.prescription.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.search.SingleItemTypeSearchList

/**
 * [contentPadding] becomes the list's content padding.
 */
class SeriesSearchScreen(
    private val uiState: PrescriptionHomeUiState.TabState,
    private val callbacks: PrescriptionListCallbacks,
    private val contentPadding: PaddingValues,
) {
    @Composable
    operator fun invoke() {
        SingleItemTypeSearchList(
            uiState.datasource,
            uiState.loading,
            uiState.hasNextPage,
            callbacks.loadNextPage,
            formState = contentPadding,
        ) { index, series ->
            SeriesListContent(callbacks, uiState)(index, series)
        }
    }
}
