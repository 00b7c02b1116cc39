/*
 * Builds one row of the pack list for an index. It looks up the pack, shows it as a PackItemRow
 * and adds a divider below it. A click passes the pack's documents to onSelect, and starring goes
 * to the view model.
 */
package app.prescription.documents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.filter.ConstantFilter
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest

/** Lambda for single item */
class RxDocItemContent(
    val items: ConstantFilter<RxSelDocsPackTabState.PackItem>,
    val onSelect: (List<PrescriptionDocumentRequest.Document>) -> Unit,
    val viewModel: IRxSelDocsPackTabViewModel,
    val stateHolder: MutableState<RxSelDocsPackTabState>,
) : @Composable (LazyItemScope.(Int) -> Unit) {

    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        PackItemRow(
            pack = item,
            onClick = { onSelect(item.documents) },
            onStarChange = viewModel::starItem
        )
        // Divider between items, none after the last one
        if (index != stateHolder.value.datasource.lastIndex) {
            // Example: with five packs, indices 0 to 3 get a divider and index 4 does not, since
            // lastIndex is 4.
            HorizontalDivider()
        }
    }
}
