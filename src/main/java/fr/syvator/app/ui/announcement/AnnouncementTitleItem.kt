package fr.syvator.app.ui.announcement

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The LazyItemScope receiver limits this to lazy-list item blocks, and it uses the theme's
 * titleLarge style.
 */
@Composable
internal fun LazyItemScope.AnnouncementTitleItem(title: String) {
    val typography = MaterialTheme.typography
    Text(
        text = title,
        style = typography.titleLarge
    )
}
