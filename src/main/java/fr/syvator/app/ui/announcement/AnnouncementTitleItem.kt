package fr.syvator.app.ui.announcement

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The announcement's title, as the first row of the page. */
@Composable
internal fun LazyItemScope.AnnouncementTitleItem(title: String) {
    Text(text = title, style = MaterialTheme.typography.titleLarge)
}
