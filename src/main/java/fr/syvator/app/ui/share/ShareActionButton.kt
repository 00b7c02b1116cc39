/*
 * Draws a filled button that shows only the Add icon, with 12dp horizontal and 8dp vertical
 * padding, and passes taps to onClick.
 */
package fr.syvator.app.ui.share

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
fun ShareActionButton(onClick: () -> Unit) {
    // The icon's content description is null, so the button has no spoken label of its own.
    Button(
        onClick = onClick,
        contentPadding = PaddingValues(
            horizontal = 12.dp,
            vertical = 8.dp,
        ),
        content = {
            Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = null,
            )
        }
    )
}
