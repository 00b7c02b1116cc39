/*
 * Composes the chat-select destination by taking a view model scoped to the back stack entry and
 * collecting its state. It feeds the state and the view model's handlers into ShareSearchContent.
 * Each new state is also passed to setResultAndFinish, and the view model's navigation events
 * drive the navigator.
 */
package fr.syvator.app.ui.share

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation.NavigationEventsEffect

internal class ShareRouteContent2(
    private val activity: ShareActivity,
    private val navigator: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {

        // Passing the entry ties the view model to this destination, so it lasts across
        // recompositions of this route.
        val viewModel = hiltViewModel<ShareChatSelectViewModel>(entry)

        val state by viewModel.state.collectAsState()

        // The effect is keyed on state, so it relaunches only when a different state value is
        // emitted.
        LaunchedEffect(state) {
            setResultAndFinish(state, activity)
        }

        NavigationEventsEffect(viewModel.navigationEvents, navigator)

        val type = state.type
        val sharedData = activity.lazyViewModel.value

        // The media option is offered only when the activity's shared data is an external URI or a
        // set of medias.
        val showMedias = sharedData is ResolvedShareData.ExternalUri || sharedData is ResolvedShareData.Medias

        ShareSearchContent(
            type,
            showMedias,
            state.results,
            viewModel::onTypeChange,
            viewModel::onQueryChange,
            viewModel::onItemSelect,
            viewModel::onSharedFilesCreateSelect,
        )
    }
}
