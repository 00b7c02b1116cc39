package app.share

import app.nav.destinations.s0_2
import androidx.navigation.NavHostController
import androidx.compose.runtime.MutableState
import d8.t_2
import fr.syvator.app.ui.share.ShareActivity
import fr.syvator.app.ui.share.ShareRoute
import fr.syvator.app.ui.share.ShareRouteContent
import fr.syvator.app.ui.share.ShareRouteContent2

class ShareNavGraph(
    val navController: NavHostController,
    val uiState: MutableState,
    val activity: ShareActivity,
) : (s0_2) -> Unit {

    /**
     * Registers two destinations. The team select route passes null arguments, while the chat
     * select route passes its declared argument list.
     */
    override fun invoke(navGraphBuilder: s0_2) {
        t_2.a(
            navGraphBuilder,
            ShareRoute.TeamSelectRoute.route.routePattern,
            null,
            androidx.compose.runtime.internal.ComposableLambdaImpl(-2063105344, true, ShareRouteContent(uiState, activity)),
            254,
        )

        // This content receives navController as well as the activity, unlike the team select
        // content.
        t_2.a(
            navGraphBuilder,
            ShareRoute.ChatSelectRoute.route.routePattern,
            ShareRoute.ChatSelectRoute.arguments,
            androidx.compose.runtime.internal.ComposableLambdaImpl(-2098592521, true, ShareRouteContent2(activity, navController)),
            252,
        )
    }
}
