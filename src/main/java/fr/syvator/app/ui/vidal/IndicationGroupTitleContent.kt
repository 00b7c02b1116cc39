/*
 * Composable header row for an indication group: the group title, or the not-available string when
 * the title is null, followed by a trailing arrow icon. The row is padded 16dp horizontally and
 * 8dp vertically, and its children are centered vertically.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.trailingArrowIcon
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.VidalIndicationGroupResponse

internal class IndicationGroupTitleContent(private val group: VidalIndicationGroupResponse) {

    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 8.dp,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 lets the title take all the width the icon leaves, which keeps the arrow at
            // the end of the row.
            Text(
                text = group.title ?: stringResource(R.string.value_not_available),
                modifier = Modifier.weight(weight = 1f),
            )

            // The null content description leaves the arrow without its own accessibility label.
            Icon(trailingArrowIcon(), null)
        }
    }
}
