/*
 * Renders an announcement's message text in the theme's body style.
 */
package fr.syvator.app.ui.announcement

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The announcement's message, below its title. */
@Composable
internal fun LazyItemScope.AnnouncementTextItem(text: String) {
    // The style is read from MaterialTheme, so it follows whatever typography the enclosing theme
    // supplies.
    Text(text = text, style = MaterialTheme.typography.bodyMedium)
}
