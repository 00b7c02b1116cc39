package fr.syvator.app.ui.share

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.share.TeamListContent

/**
 * The team choice of the share graph (app.share.ShareNavGraph): a list of the teams in [state] (the
 * share view model's TeamSelectState) whose click picks the team on the activity's ShareViewModel.
 */
internal class ShareRouteContent(
    private val state: State<*>,
    private val activity: ShareActivity,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The activity's own view model (same owner, so the instance its `by viewModels()` holds).
        val shareViewModel = viewModel<ShareViewModel>(viewModelStoreOwner = activity)
        val teams = (state.value as? ShareViewModel.ShareState.TeamSelectState)?.listOfTeam.orEmpty()
        val row = TeamListContent(shareViewModel::onTeamSelected, teams)
        LazyColumn {
            items(teams.size) { index -> row(this, index) }
        }
    }
}
