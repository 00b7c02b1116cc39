package fr.syvator.app.ui.videoconferencing.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Composable gérant le corps de la bottom sheet
 */
@Composable
internal fun VideoConferencingDetailsBody(
  fragment: VideoConferencingReadOnlyMBSFragment,
  uiStateHolder: State<ViewState>
) {
  // Reading value here makes this body recompose on every new state.
  val uiState = uiStateHolder.value

  fragment.RenderContent(uiState, null)
}
