/*
 * Draws the video-conferencing home screen as an optional join dialog followed by a Material 3
 * Scaffold, with VcTabRowBar as its top bar, PlSnackbarHost for snackbars and a fresh
 * HomeScaffoldContent3 as its body. The class only holds its constructor values and forwards them:
 * the fragment goes to the tab bar, the snackbar host and the body, and membersState is shared by
 * the tab bar and the body.
 */
package fr.syvator.app.ui.videoconferencing.home

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.conference.ScreenState
import app.conference.VcCreationEvent
import app.conference.VideoConferenceTab
import kotlinx.coroutines.CoroutineScope as CoroutineContext
import androidx.navigation.NavController

class HomeContent(
    private val fragment: VideoConferencingHomeFragment,
    private val navController: NavController,
    private val membersState: MutableState<Set<VideoConferenceTab>>,
    private val coroutineContext: CoroutineContext,
    private val viewModel: ScreenState,
    private val onAction: (VcCreationEvent) -> Unit,
    private val listState: MutableState<Int>,
    private val scrollState: MutableState<Int>
) {
    @Composable
    operator fun invoke() {
        // The join dialog is composed, ahead of the Scaffold, only while
        // fragment.showJoinDialog.value is true.
        if (fragment.showJoinDialog.value) {
            fragment.JoinVideoConferenceDialog()
        }
        // contentWindowInsets keeps only the top status-bar inset, so the padding handed to the
        // body covers the top bar and status bar but not the navigation bar.
        Scaffold(
            topBar = {
                VcTabRowBar(
                    membersState,
                    fragment,
                    navController,
                    coroutineContext
                )
            },
            snackbarHost = { PlSnackbarHost(fragment) },
            contentWindowInsets = WindowInsets.statusBars.only(WindowInsetsSides.Top),
            content = { padding ->
                HomeScaffoldContent3(
                    viewModel,
                    navController,
                    membersState,
                    fragment,
                    onAction,
                    listState,
                    scrollState
                )(padding)
            })
    }
}
