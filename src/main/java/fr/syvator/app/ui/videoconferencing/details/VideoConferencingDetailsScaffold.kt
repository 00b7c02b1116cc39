/*
 * Sets the theme's onSurface color as the default content color, then renders the details body
 * with the fragment and state holder passed through unchanged.
 */
package fr.syvator.app.ui.videoconferencing.details

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State

@Composable
internal fun VideoConferencingDetailsScaffold(
  fragment: VideoConferencingReadOnlyMBSFragment,
  uiStateHolder: State<ViewState>
) {
  // Text and icons below take onSurface unless they set their own color.
  CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurface) {
    VideoConferencingDetailsBody(
      fragment = fragment,
      uiStateHolder = uiStateHolder
    )
  }
}
