/*
 * Draws a text label in large label typography on a small-shaped chip tinted with the surface
 * color at 4 dp elevation.
 */
package app.hilt

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LabelText(label: String, modifier: Modifier? = null) {
    // Modifier order matters here. The 8 dp end padding comes before the background, so it leaves
    // a gap outside the chip, while the last 8 dp padding sits inside the chip around the text. A
    // null modifier starts from the empty Modifier.
    Text(
        text = label,
        modifier = (modifier ?: Modifier)
            .padding(end = 8.dp)
            .background(
                color = MaterialTheme.colorScheme.surfaceColorAtElevation(4.dp),
                shape = MaterialTheme.shapes.small
            )
            .padding(8.dp),
        style = MaterialTheme.typography.labelLarge,
    )
}
