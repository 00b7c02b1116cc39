/*
 * Assembles the announcement screen as a Scaffold, with the top bar, the bottom bar carrying
 * progress and navigation, and the announcement content as its body. The body receives the
 * Scaffold's inner padding, which covers both bars and, through contentWindowInsets, the
 * navigation bar insets.
 */
package fr.syvator.app.ui.announcement

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import fr.syvator.app.domain.entities.Announcement

@Composable
internal fun AnnouncementScreen(
    activity: AnnouncementActivity,
    progress: State<Float>,
    uiState: State<AnnouncementViewModel.State>,
    sc: LazyListState,
    toShow: State<Announcement?>
) = Scaffold(
    topBar = { TopBarContent(activity) },
    bottomBar = { AnnouncementScaffold(progress, activity, uiState) },
    contentWindowInsets = WindowInsets.navigationBars
) { AnnouncementPagerContent(sc, toShow, activity, it) }
