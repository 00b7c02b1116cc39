/*
 * Draws a small label row: an icon followed by the title text, vertically centred, with 4 dp of
 * padding around the row and 4 dp between the two children.
 */
package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

class ChatScreenContent2(
    private val painter: Painter,
    private val title: String,
) {

    @Composable
    @Suppress("MagicNumber")
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With no content description the icon is treated as decorative, and accessibility
            // services read only the title.
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
            Text(text = title, style = MaterialTheme.typography.labelMedium)
        }
    }
}
