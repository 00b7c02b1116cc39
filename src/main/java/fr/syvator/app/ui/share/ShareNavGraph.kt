package fr.syvator.app.ui.share

import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.share.ShareNavGraph

/**
 * The share screen's graph under the name ShareContentSlot builds its NavHost with:
 * [ShareNavGraph] (the team choice, ShareRouteContent, and the chat choice of the picked
 * team, ShareRouteContent2).
 */
internal fun NavGraphBuilder.shareNavGraph(
    navigator: NavHostController,
    state: State<*>,
    activity: ShareActivity,
) = ShareNavGraph(navigator, state, activity)(this)
