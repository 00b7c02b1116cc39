package app.lists

import androidx.compose.foundation.lazy.LazyListScope
import app.ui.vidal.DrugListItemContent
import app.ui.vidal.IndicationGroupItem
import app.ui.vidal.VidalListUiState
import fr.syvator.app.ui.vidal.VidalHomeFragment
import fr.syvator.app.ui.vidal.VidalListEvent

/**
 * The rows of a vidal list. Kind 1 is the vidal home's list (HomeListContent): the drugs
 * ([DrugListItemContent]: a drug row opens the drug's page), then the indication groups
 * ([IndicationGroupItem]: a group row opens the group's indications), of [state]. No other kind is
 * built. [dispatch] is the list's event handler (HomeListContent hands it; no row sends an event).
 */
class ListItemsContent(
    private val state: VidalListUiState,
    private val fragment: VidalHomeFragment,
    private val dispatch: (VidalListEvent) -> Unit,
    private val kind: Int,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        if (kind != 1) return
        val drugs = state.listOfDrug
        val drugRow = DrugListItemContent(drugs, fragment, state)
        scope.items(drugs.size) { index -> drugRow(this, index) }
        val groups = state.listOfIndicationGroup
        scope.items(groups.size) { index -> IndicationGroupItem(groups, fragment, state, index) }
    }
}
