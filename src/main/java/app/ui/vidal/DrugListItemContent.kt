/*
 * Renders one row of a lazy drug list: the drug at index p2, a remembered open action and, except
 * after the final row, a divider.
 */
package app.ui.vidal

import fr.syvator.app.domain.entities.search.VidalDrugListResponse
import fr.syvator.app.ui.vidal.VidalDrugOpenAction
import fr.syvator.app.ui.vidal.VidalHomeFragment
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class DrugListItemContent(
    private val drugs: List<VidalDrugListResponse>,
    private val fragment: VidalHomeFragment,
    private val uiState: VidalListUiState
) {
    @Composable
    operator fun invoke(
        p1: LazyItemScope,
        p2: Int,
    ) {
        // p2 must be a valid index into drugs, or this throws.
        val drug = drugs[p2]
        // Click action is remembered until fragment or drug change
        val g = remember(fragment, drug) { VidalDrugOpenAction(fragment, drug) }
        drugItem(
            drug,
            g,
        )
        val idx = p2
        // Divider between items, none after the last one
        if (idx != uiState.listOfDrug.lastIndex) {
            HorizontalDivider()
        }
    }
}
