package fr.syvator.app.ui.announcement

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** The announcement's image, loaded from its URL at the page's full width. */
@Composable
internal fun LazyItemScope.AnnouncementImageItem(image: String) {
    AsyncImage(
        model = image,
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}
