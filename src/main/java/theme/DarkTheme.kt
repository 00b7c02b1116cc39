package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.luminance

/**
 * True while the theme in use is a dark one: its surface is darker than mid-grey. Read from the
 * colour scheme rather than the system setting, so a screen themed light inside a dark system
 * still counts as light.
 */
@Composable
fun isDarkTheme(): Boolean = MaterialTheme.colorScheme.surface.luminance() < 0.5f
