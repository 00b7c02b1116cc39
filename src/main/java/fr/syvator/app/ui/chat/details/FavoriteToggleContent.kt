/*
 * Shows a switch next to the favorite label, and uses a null checked value to mean the favorite
 * state is still unknown.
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

class FavoriteToggleContent(val onCheckedChange: ((Boolean) -> Unit), val checked: Boolean?, val disabled: Boolean) {

    @Composable
    fun Content() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // No change callback until the favorite state is known
            Switch(checked = checked ?: false, onCheckedChange = if(checked != null) onCheckedChange else null, enabled = !disabled)
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = stringResource(R.string.chan_details_toggle_favorite_label))
        }
    }
}
