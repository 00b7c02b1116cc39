package app.ui.callbacks

import androidx.compose.runtime.Composer

class BottomBarSublayout(
    private val state: PrescriptionBottomBarState,
    private val actions: PrescriptionActions2,
) : (c0.i, Composer, Int) -> Unit {
    override fun invoke(p1: c0.i, p2: Composer, p3: Int) {
        if ((p3 and 0x11 == 0x10 && p2.skipping)) {
            p2.skipToGroupEnd()
        } else {
            val indexInSeries = state.indexInSeries + 1
            val seriesCount = state.seriesCount
            SeriesNavigator(
                indexInSeries = indexInSeries,
                seriesCount = seriesCount,
                previous = actions.goToPrevious,
                next = actions.goToNext,
                modifier = null,
                composer = p2,
                changed = 6
            )
        }
    }
}
