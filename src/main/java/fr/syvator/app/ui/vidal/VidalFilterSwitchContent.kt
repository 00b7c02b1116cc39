/*
 * Draws one labelled switch row for a Vidal list filter: the label takes the row's spare width,
 * and the switch shows whether this definition is on for the current filter.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.getSimpleString2
import app.ui.vidal.VidalListUiState
import fr.syvator.app.domain.entities.search.request.VidalFilterSwitchDefinition

@Composable
fun VidalFilterSwitchContent(
    filterSwitch: VidalFilterSwitchDefinition,
    filterState: VidalListUiState,
    onEvent: (VidalListEvent) -> Unit,
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = filterSwitch.strRes.getSimpleString2(),
            modifier = Modifier.weight(1f)
        )

        Spacer(Modifier.width(8.dp))

        // The checked state is read from filterState.filter and not held here, so a tap only sends
        // ToggleFilterSwitch; the switch moves once the parent passes a state with the changed
        // filter.
        Switch(
            checked = filterSwitch.isEnable(filterState.filter),
            onCheckedChange = {
                onEvent(VidalListEvent.ToggleFilterSwitch(filterSwitch))
            }
        )
    }
}
