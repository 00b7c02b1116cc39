/*
 * Fills a lazy list for the indication screen from VidalListState: sub-group rows first, then drug
 * rows, then the shared search-result footer, which is given the loading, next-page and emptiness
 * flags.
 */
package app.ui.vidal

import androidx.compose.foundation.lazy.LazyListScope
import fr.syvator.app.domain.entities.search.VidalDrugListResponse
import app.search.addSearchResultItems
import app.onboarding.PermissionRequestAction as CallbackAdapter
import fr.syvator.app.ui.vidal.VidalIndicationFragment
import fr.syvator.app.ui.vidal.VidalPagingEvent

class VidalListContent(
    private val onItemClick: (VidalPagingEvent) -> Unit,
    private val fragment: VidalIndicationFragment,
    private val state: VidalListState,
) : (LazyListScope) -> Unit {
    override fun invoke(
        p1: LazyListScope,
    ) {
        val groups = state.groupDatasource
        // A null key makes the rows keyed by position.
        p1.items(groups.size, null, GroupKeyLambda(groups)) { index ->
            GroupSublistItem(groups, fragment, state, index)
        }
        val drugs = state.drugDatasource
        p1.items(drugs.size, null, ListKeyLambda(0, drugs)) { index ->
            DrugListItem(drugs, fragment, state, index)
        }
        // The list counts as empty only when neither groups nor drugs have rows.
        val isEmpty = drugs.isEmpty() && state.groupDatasource.isEmpty()
        p1.addSearchResultItems(state.loading, state.hasNextPage, isEmpty, null) { CallbackAdapter(1, onItemClick)() }
    }
}
