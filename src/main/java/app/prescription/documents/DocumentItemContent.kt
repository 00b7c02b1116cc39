/*
 * Renders one chip of a lazy list, looked up by index in a fixed list of Chip items.
 */
package app.prescription.documents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import fr.syvator.app.ui.prescription.selectdocuments.PrescriptionSelectDocumentsFragment
import fr.syvator.app.ui.prescription.selectdocuments.RxSelectDocumentsState.Chip
import fr.syvator.app.ui.prescription.selectdocuments.ChipIconComposable
import fr.syvator.app.ui.prescription.selectdocuments.ChipLabelComposable

internal class DocumentItemContent(
    private val items: List<Chip>,
    private val fragment: PrescriptionSelectDocumentsFragment,
) {
    @Composable
    fun content(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items; an out-of-range index throws.
        val currentItem = items[index]
        val selected = currentItem.selected
        // Remembered per fragment so the click callback keeps the same reference across
        // recompositions; every chip's click calls the fragment's clearSelection, whichever chip
        // it is.
        val onClick = remember(fragment) { fragment::clearSelection }
        val label: @Composable () -> Unit = { ChipLabelComposable(currentItem) }
        // A null painter means the chip is drawn with no icon slot.
        val painter = currentItem.icon.getPainterComposable()
        ChipComposable(
            selected = selected,
            onClick = onClick,
            label = label,
            icon = painter?.let { icon ->
                { ChipIconComposable(icon) }
            }
        )
    }
}
