package app.ui.vidal

import app.util2.x1_2
import fr.syvator.app.domain.entities.search.VidalDrugListResponse
import fr.syvator.app.domain.entities.search.VidalIndicationGroupResponse
import fr.syvator.app.domain.entities.search.request.VidalFilter
import fr.syvator.app.domain.entities.search.request.VidalSortType
import kotlinx.collections.immutable.ImmutableList

/**
 * Drug and indication-group results are held in separate lists within one state.
 */
data class UiState(
    val query: x1_2,
    val filter: VidalFilter,
    val sort: VidalSortType,
    val isLoading: Boolean,
    val hasNextPage: Boolean,
    val listOfDrug: ImmutableList<VidalDrugListResponse>,
    val listOfIndicationGroup: ImmutableList<VidalIndicationGroupResponse>,
)
