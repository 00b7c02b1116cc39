/*
 * Draws a full-width, medium-rounded box in the secondary container colour, holding an info icon
 * and one line of text. The Surface also supplies the matching content colour, which the icon and
 * text pick up.
 */
package designsystem

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * An information box: an info icon beside [text], on the theme's secondary container. Serves
 * VideoConferenceDetailsKt (ConferenceStatusText, DetailsList: the conference's status messages).
 */
@Composable
fun InfoToast(text: String, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.secondaryContainer,
    ) {
        // 12dp of padding on every side keeps the icon and text off the box's edges.
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // Only the text is announced, because the icon has a null description. Its 12dp end
            // padding is the only space between icon and text, since the Row sets no spacing of
            // its own.
            Icon(Icons.Filled.Info, contentDescription = null, modifier = Modifier.padding(end = 12.dp))
            Text(text, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
