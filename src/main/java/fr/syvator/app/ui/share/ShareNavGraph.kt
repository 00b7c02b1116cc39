package fr.syvator.app.ui.share

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.State
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.share.TeamListContent

/**
 * The share screen's graph (ShareContentSlot builds its NavHost with it): the team choice, a list
 * of the teams in [state] (the share view model's TeamSelectState) whose click picks the team on
 * the activity's ShareViewModel, and the chat choice of the picked team (ShareRouteContent2).
 */
internal fun NavGraphBuilder.shareNavGraph(
    navigator: NavHostController,
    state: State<*>,
    activity: ShareActivity,
) {
    composable(ShareRoute.TeamSelectScreen.routePattern) {
        // The activity's own view model (same owner, so the instance its `by viewModels()` holds).
        val shareViewModel = viewModel<ShareViewModel>(viewModelStoreOwner = activity)
        val teams = (state.value as? ShareViewModel.ShareState.TeamSelectState)?.listOfTeam.orEmpty()
        val row = TeamListContent(shareViewModel::onTeamSelected, teams)
        LazyColumn {
            items(teams.size) { index -> row(this, index) }
        }
    }
    composable(
        ShareRoute.ChatSelectScreen.routePattern,
        ShareRoute.ChatSelectScreen.arguments,
    ) { entry ->
        ShareRouteContent2(activity, navigator).invoke(this, entry)
    }
}
