/*
 * Lazy-list item that draws the conference title in the theme's titleLarge style, followed by a
 * Spacer 16.dp high emitted inside the same item.
 */
package app.support

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.VideoConferenceFormatted

class TitleItemContent(val conference: VideoConferenceFormatted) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(scope: LazyItemScope) {
    Text(text = conference.title, style = MaterialTheme.typography.titleLarge)
    Spacer(modifier = Modifier.height(16.dp))
  }
}
