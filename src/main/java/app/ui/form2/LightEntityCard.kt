/*
 * Draws a lightly tinted row for a LightEntityField, showing the entity's name and, while expanded
 * is true, a chevron button that runs the owner's onClick. It reads both states, so changes to
 * either one recompose the row.
 */
package app.ui.form2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.LightEntity

@Composable
fun LightEntityCard(
    owner: LightEntityField,
    entity: State<LightEntity?>,
    expanded: MutableState<Boolean>
) {
    // The background is the primary color at 5% alpha, and the minimum height is 56dp.
    Row(
        modifier = Modifier.background(MaterialTheme.colorScheme.primary.copy(alpha = 0.05f))
            .heightIn(min = 56.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val valueName = entity.value?.name
        // A null entity or name shows no text, so only the button can appear.
        valueName?.let {
            // weight(1f) lets the name fill the row and pushes the button to the end.
            Text(
                modifier = Modifier.padding(start = 16.dp).weight(1f),
                text = it
            )
        }
        // This card only reads expanded and never toggles it.
        if (expanded.value) {
            IconButton(onClick = owner.onClick) {
                Icon(
                    imageVector = ExpandIcons.chevron,
                    contentDescription = null
                )
            }
        }

    }
}
