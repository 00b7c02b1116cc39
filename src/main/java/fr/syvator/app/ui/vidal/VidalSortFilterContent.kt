/*
 * Renders one sort option as a full-width clickable surface showing its row. A tap first reports
 * false to onSortChanged, then sends a SetSort event carrying this sort type.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import fr.syvator.app.domain.entities.search.request.VidalSortType
import app.ui.vidal.VidalListUiState

@Composable
internal fun VidalSortFilterContent(onSortChanged: (Boolean) -> Unit, onFilterEvent: (VidalListEvent) -> Unit, sortType: VidalSortType, filterState: VidalListUiState) {
    Surface(
        onClick = {
            onSortChanged(false)
            onFilterEvent(VidalListEvent.SetSort(sortType))
        },
        modifier = Modifier.fillMaxWidth(),
        content = {
            VidalSortTypeRow(sortType, filterState)
        },
    )
}
