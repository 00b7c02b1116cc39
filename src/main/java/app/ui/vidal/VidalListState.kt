/*
 * Snapshot of the Vidal indication list: the loading and next-page flags plus the group and drug
 * rows; toString prints it under the name UiState.
 */
package app.ui.vidal

import fr.syvator.app.domain.entities.search.VidalDrugListResponse
import fr.syvator.app.domain.entities.search.VidalIndicationGroupSublistResponse
import kotlinx.collections.immutable.ImmutableList

data class VidalListState(
    val loading: Boolean,
    val hasNextPage: Boolean,
    val groupDatasource: ImmutableList<VidalIndicationGroupSublistResponse>,
    val drugDatasource: ImmutableList<VidalDrugListResponse>,
) {
    override fun toString(): String =
        "UiState(loading=$loading, hasNextPage=$hasNextPage, groupDatasource=$groupDatasource, drugDatasource=$drugDatasource)"
}
