/*
 * Draws one row of the prescription series list. A series with several items gets an aggregated
 * card, and a series with one item gets a single prescription card. A divider follows unless the
 * row's index is the last index of the tab's datasource. Clicks on either card go to the shared
 * list callbacks.
 */
package app.prescription.home

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import fr.syvator.app.domain.entities.prescription.AggregatedPrescriptionSeries

// region List
class SeriesListContent(
    private val callbacks: PrescriptionListCallbacks,
    private val state: PrescriptionHomeUiState.TabState,
) {
    @Composable
    operator fun invoke(
        index: Int,
        series: AggregatedPrescriptionSeries,
    ) {
        if (series.items.size > 1) {
            // The more-action callback is remembered per pair of callbacks and series, so it is
            // rebuilt only when either one changes.
            val onSeriesMore = remember(callbacks, series) { PrescriptionSeriesAction(0, callbacks, series) }
            AggregatedSeriesCard(
                series,
                { callbacks.onPrescriptionClicked(series) },
                onSeriesMore,
            )
        } else {
            // first throws on an empty list, so each series must hold at least one item.
            val item = series.items.first()
            PrescriptionItemCard(
                item,
                { callbacks.onPrescriptionClicked(series) },
                { callbacks.onPrescriptionActionClicked(series) },
            )
        }

        // No divider after the last row
        if (state.datasource.indices.last != index) {
            HorizontalDivider()
        }

    }
}

// endregion
