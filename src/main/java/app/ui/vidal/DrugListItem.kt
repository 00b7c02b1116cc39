/*
 * Renders one drug row of a lazy list: it reads the drug at index, draws it with drugItem and a
 * remembered VidalShareAction click handler, and adds a divider unless index is the last position
 * of state.drugDatasource.
 */
package app.ui.vidal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import fr.syvator.app.domain.entities.search.VidalDrugListResponse
import fr.syvator.app.ui.vidal.VidalIndicationFragment
import fr.syvator.app.ui.vidal.VidalShareAction

@Composable
fun LazyItemScope.DrugListItem(
    drugs: List<VidalDrugListResponse>,
    fragment: VidalIndicationFragment,
    state: VidalListState,
    index: Int,
) {
    val drug = drugs[index]
    drugItem(
        item = drug,
        onClick = remember(fragment, drug) { VidalShareAction(fragment, drug) },
    )
    // No divider below the last drug
    if (index != state.drugDatasource.lastIndex) {
        HorizontalDivider()
    }
}
