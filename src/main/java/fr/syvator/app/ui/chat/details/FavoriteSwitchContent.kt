/*
 * Draws a Material3 Switch and a label in a vertically centred row, with 8 dp between them.
 */
package fr.syvator.app.ui.chat.details

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R

@Composable
fun FavoriteSwitchContent(
    favorite: Boolean?,
    onSetFavorite: (Boolean) -> Unit,
    loading: Boolean
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // There are three cases. If favorite is null, the switch shows as unchecked and cannot be
        // toggled because it has no change handler. If it is true or false, taps call
        // onSetFavorite. Whenever loading is true, the switch is disabled.
        Switch(
            checked = favorite ?: false,
            onCheckedChange = if (favorite != null) onSetFavorite else null,
            enabled = !loading
        )

        Spacer(Modifier.width(8.dp))
        Text(
            stringResource(
                R.string.chan_details_toggle_favorite_label,
            )
        )
    }
}
