/*
 * Renders a chan's description as medium body text, and renders nothing at all when the
 * description is null.
 */
package app.chan.form

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import fr.syvator.app.domain.entities.Chan

@Composable
fun ChanDescriptionContent(chan: Chan) {
    val description = chan.description
    if (description != null) {
        Text(description, style = MaterialTheme.typography.bodyMedium)
    }
}
