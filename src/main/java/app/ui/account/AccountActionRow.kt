package app.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One tappable row of the account interface settings (AutoLockSettingItem's auto-lock row, the
 * PIN code row): [title] over [description], and the current value [label] at the row's end.
 * A disabled row is faded (38%, as AccountOption) and takes no tap.
 */
@Composable
fun AccountActionRow(
    title: String,
    description: String,
    label: String?,
    enabled: Boolean,
    elevation: Dp,
    onClick: () -> Unit,
) {
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        tonalElevation = elevation,
    ) {
        val color = MaterialTheme.colorScheme.onSurface
        CompositionLocalProvider(LocalContentColor provides if (enabled) color else color.copy(alpha = 0.38f)) {
            Row(
                Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Column(Modifier.weight(1f)) {
                    Text(title)
                    Text(description, style = MaterialTheme.typography.bodySmall)
                }
                if (label != null) {
                    Text(label, style = MaterialTheme.typography.labelLarge)
                }
            }
        }
    }
}
