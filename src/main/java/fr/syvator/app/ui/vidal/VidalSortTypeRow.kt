/*
 * Draws one sort option row: its localized label, followed by a check icon only when the option
 * equals the sort held in the filter state.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.search.request.VidalSortType
import resources.str
import app.ui.vidal.VidalListUiState

@Composable
internal fun VidalSortTypeRow(sortType: VidalSortType, filterState: VidalListUiState) {
    // Padding of 16dp horizontally and 8dp vertically around the label and the optional icon.
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(
            text = sortType.strRes.str,
        )
        // Mark the currently selected sort type
        if (sortType == filterState.sort) {
            // The weighted spacer takes all the leftover width, pushing the check icon to the
            // row's trailing edge.
            Spacer(Modifier.weight(1f))
            // A null content description makes the icon decorative, so accessibility services read
            // only the label.
            Icon(
                Icons.Filled.Check,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary,
            )
        }
    }
}
