/*
 * Shows the loaded conference as a vertically scrolling list and draws nothing while
 * uiState.conference is null. Detail rows are built from the conference and the aggregated user,
 * then passed with the state, fragment and UriHandler to conferenceDetailsItems, which emits the
 * list items.
 */
package fr.syvator.app.ui.videoconferencing.details

import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.UriHandler
import app.form.pager.LocalExtraColors

/**
 * Composable principal gérant l'affichage de la conférence
 */
@Composable
internal fun VideoConferencingDetailsContent(
  uiState: ViewState,
  navigator: UriHandler,
  fragment: VideoConferencingReadOnlyMBSFragment
) {
  uiState.conference?.let { conference ->
    val items = buildDetailRows(
      conference = conference,
      user = uiState.aggregatedUser,
      terminatedOnly = true
    )

    // The nested scroll interop connection lets this Compose list share scroll gestures with an
    // enclosing View-based scrolling parent.
    LazyColumn(
      modifier = Modifier
        .fillMaxSize()
        .nestedScroll(rememberNestedScrollInteropConnection()),
      contentPadding = PaddingValues(horizontal = LocalExtraColors.current.defaultPadding),
      verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
      // Items are spaced 4dp apart and padded horizontally by the theme's defaultPadding.
      conferenceDetailsItems(uiState, fragment, conference, items, navigator)
    }
  }
}
