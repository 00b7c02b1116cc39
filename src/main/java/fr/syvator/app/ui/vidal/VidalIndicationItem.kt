/*
 * Draws one indication sublist row: its title, or a not-available string when the title is null,
 * beside a trailing chevron.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.VidalIndicationGroupSublistResponse

@Composable
fun VidalIndicationItem(
    item: VidalIndicationGroupSublistResponse
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives the text all the width left after the icon, so a long title wraps
        // instead of pushing the chevron out.
        Text(
            text = item.title ?: stringResource(R.string.value_not_available),
            modifier = Modifier.weight(1f)
        )
        // With a null contentDescription, accessibility services treat the chevron as decoration
        // and skip it.
        Icon(
            imageVector = Icons.Filled.ChevronRight,
            contentDescription = null
        )
    }
}
