/*
 * Renders one filter switch as a full-width clickable surface whose row shows the switch. A tap
 * anywhere on the surface sends a ToggleFilterSwitch event for this switch through the same
 * callback that the row itself receives.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import fr.syvator.app.domain.entities.search.request.VidalFilterSwitchDefinition
import app.ui.vidal.VidalListUiState

@Composable
internal fun VidalFilterSwitchContent(
    onSwitchChanged: (VidalListEvent) -> Unit,
    filterSwitch: VidalFilterSwitchDefinition,
    filterState: VidalListUiState,
) {
    Surface(
        onClick = { onSwitchChanged(VidalListEvent.ToggleFilterSwitch(filterSwitch)) },
        modifier = Modifier.fillMaxWidth(),
        content = {
            VidalFilterSwitchRow(onSwitchChanged, filterSwitch, filterState)
        },
    )
}
