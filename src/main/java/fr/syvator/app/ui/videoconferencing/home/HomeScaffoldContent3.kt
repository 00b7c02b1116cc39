/*
 * Lays out the home body inside the outer Scaffold's padding as a SearchScaffold.Scaffold, with
 * HomeScaffoldTopBar on top and HomeScaffoldContent2 as content. Each call builds both children
 * anew from the constructor values. The outer padding is applied here as a modifier and is also
 * passed on to HomeScaffoldContent2.
 */
package fr.syvator.app.ui.videoconferencing.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.conference.ScreenState
import app.conference.VcCreationEvent
import app.conference.VideoConferenceTab
import androidx.navigation.NavController
import app.search.SearchScaffold

class HomeScaffoldContent3(
    private val viewModel: ScreenState,
    private val navController: NavController,
    private val membersState: MutableState<Set<VideoConferenceTab>>,
    private val fragment: VideoConferencingHomeFragment,
    private val onAction: (VcCreationEvent) -> Unit,
    private val scrollState: MutableState<Int>,
    private val state: MutableState<Int>,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {

        // fillMaxSize followed by padding keeps the whole scaffold inside the outer padding. Only
        // the bottom navigation-bar inset is requested here, because the outer Scaffold already
        // keeps just the top status-bar inset.
        SearchScaffold.Scaffold(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            topBar = {
                HomeScaffoldTopBar(
                    viewModel,
                    navController,
                    membersState,
                    fragment
                )
            },
            contentWindowInsets = WindowInsets.navigationBars.only(WindowInsetsSides.Bottom),
            content = {
                HomeScaffoldContent2(
                    navController,
                    innerPadding,
                    fragment,
                    onAction,
                    scrollState,
                    state
                )
            }
        )
    }
}
