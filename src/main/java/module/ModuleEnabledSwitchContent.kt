/*
 * Draws an icon and a text for a module's enabled flag: a check with the enabled string, or a
 * cross with the disabled string. Neither the icon nor the text sets its own colour, so the caller
 * decides it.
 */
package module

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Close
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import fr.syvator.app.R

@Composable
fun ModuleEnabledSwitchContent(enabledState: State<Boolean?>) {
    // A null state counts as disabled, so an unset field shows the cross.
    val enabled = enabledState.value == true
    val icon = if (enabled) {
        Icons.Outlined.Check
    } else {
        Icons.Outlined.Close
    }
    Icon(
        imageVector = icon,
        contentDescription = null,
        modifier = Modifier.size(20.dp)
    )
    Text(
        text = if (enabled) {
            stringResource(R.string.chan_module_enabled)
        } else {
            stringResource(R.string.chan_module_disabled)
        },
        style = MaterialTheme.typography.labelLarge
    )
}
