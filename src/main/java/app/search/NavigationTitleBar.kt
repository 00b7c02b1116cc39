/*
 * Draws a tappable rounded bar showing a title and a trailing arrow, and calls navigationAction
 * when the bar is tapped.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Defines navigation bar that is used to navigate through the screens.
 *
 * @param navigationTitle Defines title for the navigation bar.
 * @param navigationAction Defines action for the navigation bar.
 */
@Composable
fun navigationTitleBar(
    navigationTitle: String,
    navigationAction: () -> Unit,
) {
    // The whole surface is the click target, filled with the secondary container colour in the
    // medium shape.
    Surface(
        onClick = navigationAction,
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.secondaryContainer,
    ) {
        // Padding is applied before the height, so the 32-unit row plus 8 on each side gives a bar
        // 48 units tall.
        Row(
            Modifier.fillMaxWidth().padding(8.dp).height(32.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 with fill true gives the title all width not taken by the arrow, so the
            // arrow stays at the end.
            Text(navigationTitle, Modifier.weight(1.0F, true))
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
        }
    }
}
