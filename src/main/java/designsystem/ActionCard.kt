/*
 * Lays out a tappable Material3 card that spans the available width, with a drawable icon at the
 * start and two stacked text lines beside it. The whole card is the click target, so onClick fires
 * wherever the card is pressed.
 */
package designsystem

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A clickable card: leading icon, then a title over a text. */
@Composable
fun ActionCard(
    @DrawableRes leadingIconResId: Int,
    title: String,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so fillMaxWidth and the 4dp vertical gap are chained
    // after whatever the caller set.
    Card(onClick = onClick, modifier = modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // With no content description, only the title and text lines describe the card to
            // accessibility services.
            Icon(painter = painterResource(leadingIconResId), contentDescription = null)
            Spacer(Modifier.width(16.dp))
            // The title (titleMedium) sits over the text (bodyMedium), both vertically centred
            // against the icon by the Row.
            Column {
                Text(text = title, style = MaterialTheme.typography.titleMedium)
                Text(text = text, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
