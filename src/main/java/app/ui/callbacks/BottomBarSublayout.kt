/*
 * Draws a series navigator from the bar state's position and count, wiring previous and next to
 * the actions' callbacks.
 */
package app.ui.callbacks

import androidx.compose.runtime.Composable

class BottomBarSublayout(
    private val state: PrescriptionBottomBarState,
    private val actions: PrescriptionActions2,
) {
    @Composable
    operator fun invoke() {
            // Adds one, so an index of 0 is passed on as 1.
            val indexInSeries = state.indexInSeries + 1
            val seriesCount = state.seriesCount
            SeriesNavigator(
                indexInSeries = indexInSeries,
                seriesCount = seriesCount,
                previous = actions.goToPrevious,
                next = actions.goToNext,
                modifier = null,
            )
    }
}
