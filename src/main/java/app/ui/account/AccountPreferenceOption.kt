package app.ui.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * One preference row of the account interface settings (AutoLockOptionList, BiometryItem): the
 * preference's label and its switch. The switch holds no state of its own; a toggle and a tap on
 * the row both report [option] to [onSelect]. A disabled item (its change under way) is faded and
 * takes no tap.
 */
@Composable
fun AccountOption(
    option: AccountInterfaceViewModel.PreferenceItem,
    onSelect: (option: AccountInterfaceViewModel.PreferenceItem) -> Unit,
) {
    val contentColor = if (option.enabled) {
        MaterialTheme.colorScheme.onSurface
    } else {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
    }
    Surface(contentColor = contentColor, tonalElevation = 1.dp) {
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(enabled = option.enabled, onClick = { onSelect(option) })
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(text = stringResource(option.definition.getLabelRes()), modifier = Modifier.weight(1f))
            Switch(checked = option.checked, onCheckedChange = { onSelect(option) }, enabled = option.enabled)
        }
    }
}
