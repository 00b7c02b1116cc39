/*
 * Card with a headline title, an optional subtitle and a row of icon buttons, all centred in a
 * column. The archive button is always shown and uses the theme's error color; the reminder button
 * is shown only when showReminder is true. Clicks go straight to the callbacks passed in, and the
 * card holds no state of its own.
 */
package app.ui.form2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text

@Composable
fun ArchiveReminderCard(
    title: String,
    subtitle: String?,
    modifier: Modifier = Modifier,
    onArchive: () -> Unit,
    onReminder: () -> Unit,
    showReminder: Boolean
) {
    // The caller's modifier goes on the Card, so the caller sets its size and placement; the inner
    // column fills the card's width inside 8 dp of padding.
    androidx.compose.material3.Card(modifier = modifier) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {
            Text(title, style = MaterialTheme.typography.headlineSmall)
            // A null subtitle emits nothing, so spacedBy adds no extra 8 dp gap for it.
            subtitle?.let { Text(it, style = MaterialTheme.typography.titleSmall) }
            // SpaceEvenly spreads the buttons across the full width, so when the reminder button
            // is hidden the archive button sits centred.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                Button(
                    onClick = onArchive,
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
                ) {
                    // The button has no text and the icon has no content description, so this icon
                    // is the button's only content.
                    Icon(Icons.Filled.Archive, contentDescription = null)
                }
                if (showReminder) {
                    Button(onClick = onReminder) {
                        Icon(Icons.Filled.Notifications, contentDescription = null)
                    }
                }
            }
        }
    }
}
