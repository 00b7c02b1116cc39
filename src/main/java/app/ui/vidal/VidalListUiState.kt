/*
 * Holds list state as a data-class snapshot, except for query, a MutableState whose text can
 * change without copying the object. DrugListItemContent uses the last index of listOfDrug to
 * leave the final row without a divider.
 */
package app.ui.vidal

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import fr.syvator.app.domain.entities.search.VidalDrugListResponse
import fr.syvator.app.domain.entities.search.VidalIndicationGroupResponse
import fr.syvator.app.domain.entities.search.request.VidalFilter
import fr.syvator.app.domain.entities.search.request.VidalSortType
import kotlinx.collections.immutable.ImmutableList

data class VidalListUiState(
    val query: MutableState<TextFieldValue>,
    val filter: VidalFilter,
    val sort: VidalSortType,
    val isLoading: Boolean,
    val hasNextPage: Boolean,
    val listOfDrug: ImmutableList<VidalDrugListResponse>,
    val listOfIndicationGroup: ImmutableList<VidalIndicationGroupResponse>,
)
