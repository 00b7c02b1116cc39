package app.nav.destinations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import image.decode.ChipState

/**
 * The top bar chip's content (AppTopBar), inside [padding]: the leading icon when there is one, then
 * the navigation title, with the title and the subtitle under it when given.
 */
@Composable
fun ChipItemContent(
    padding: ChipState,
    leadingIcon: (@Composable () -> Unit)?,
    subtitle: String?,
    navigationTitle: String,
    title: String?,
) {
    Row(
        Modifier.padding(padding),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leadingIcon?.invoke()
        Column {
            Text(navigationTitle, style = MaterialTheme.typography.titleMedium)
            if (title != null) Text(title, style = MaterialTheme.typography.bodyMedium)
            if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.bodySmall)
        }
    }
}
