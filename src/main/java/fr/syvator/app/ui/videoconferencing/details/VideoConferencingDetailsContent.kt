package fr.syvator.app.ui.videoconferencing.details

import am.rememberNestedScrollConnection
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import o2.UrlLauncher
import app.form.pager.LocalPaddings

/**
 * Composable principal gérant l'affichage de la conférence
 */
@Composable
internal fun VideoConferencingDetailsContent(
  uiState: ViewState,
  navigator: UrlLauncher,
  fragment: VideoConferencingReadOnlyMBSFragment
) {
  // Nothing is drawn while the conference is null; the items below are always built from a loaded
  // conference.
  uiState.conference?.let { conference ->
    val items = ConferenceDetailsContent(
      conference = conference,
      currentUser = uiState.aggregatedUser,
      isCurrentUserMember = true
    )

    // Scrolling of the list is passed through a nested-scroll connection, so an enclosing
    // scrollable container can react to it.
    LazyColumn(
      modifier = Modifier
        .fillMaxSize()
        .nestedScroll(rememberNestedScrollConnection()),
      contentPadding = PaddingValues(horizontal = LocalPaddings.current.contentHorizontal),
      verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
      conferenceDetailsItems(uiState, fragment, conference, items, navigator)
    }
  }
}
