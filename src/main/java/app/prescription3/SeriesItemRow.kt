/*
 * Renders one row of the series list: the prescription item at the given index as a card, followed
 * by a divider unless it is the last row. Both click handlers are remembered with sheet and item
 * as keys, so they are rebuilt only when either of those changes.
 */
package app.prescription3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.prescription.home.PrescriptionItemCard
import fr.syvator.app.domain.entities.prescription.PrescriptionItem
import fr.syvator.app.ui.prescription.seriesmodal.DeleteDraftOrOpenPdfAction
import fr.syvator.app.ui.prescription.seriesmodal.RenewPrescriptionAction
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheet
import fr.syvator.app.ui.prescription.seriesmodal.SeriesModalState

class SeriesItemRow(
    val items: List<PrescriptionItem>,
    val sheet: RxSeriesModalBottomSheet,
    val state: SeriesModalState,
) {
    @Composable
    operator fun invoke(
        p1: LazyItemScope,
        p2: Int,
    ) {
        val index = p2

        val item = kotlin.run {
            val itemCopy = items

            // An index outside items throws IndexOutOfBoundsException.
            itemCopy[index]
        }
        PrescriptionItemCard(
            item = item,
            onClick = remember(key1 = sheet, key2 = item) {
                RenewPrescriptionAction(
                    sheet = sheet,
                    prescription = item
                )
            },
            onActionClick = remember(key1 = sheet, key2 = item) {
                DeleteDraftOrOpenPdfAction(
                    sheet = sheet,
                    prescription = item
                )
            }
        )

        // Divider between rows, none after the last one
        if (index != state.items.lastIndex) {
            // The last index comes from state.items rather than items; the two agree when they are
            // the same list, as when SeriesLazyColumnContent builds the row.
            HorizontalDivider()
        }
    }
}
