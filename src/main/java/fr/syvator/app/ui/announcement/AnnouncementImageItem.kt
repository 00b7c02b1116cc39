package fr.syvator.app.ui.announcement

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage

/**
 * Coil loads the image string asynchronously. A null description leaves it out of accessibility
 * reading.
 */
@Composable
internal fun LazyItemScope.AnnouncementImageItem(image: String) {
    AsyncImage(
        model = image,
        modifier = Modifier
            .fillMaxWidth(),
        contentDescription = null
    )
}
