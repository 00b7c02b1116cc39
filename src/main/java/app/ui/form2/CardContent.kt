/*
 * Lays out a card's header row: the title fills whatever width is left, and when actions are shown
 * two icon buttons sit at the row's end.
 */
package app.ui.form2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A card's title row; with showActions, two buttons follow it: the first (archive) calls
 * onFirstAction and the second (edit) calls onSecondAction.
 */
@Composable
fun CardContent(
    title: String,
    showActions: Boolean,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
) {
    // Children are centred vertically so the icon buttons line up with the title, with 8dp kept
    // around and between them.
    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the title all the width the buttons leave, so a long title wraps instead
        // of pushing the buttons off the row.
        Text(title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
        // When false, no buttons are composed at all and the title spans the whole row.
        if (showActions) {
            IconButton(onClick = onFirstAction) {
                // A null content description means screen readers do not announce this icon.
                Icon(Icons.Filled.Archive, contentDescription = null)
            }
            IconButton(onClick = onSecondAction) {
                Icon(Icons.Filled.Edit, contentDescription = null)
            }
        }
    }
}
