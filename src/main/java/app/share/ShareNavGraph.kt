package app.share

import app.nav.destinations.s0_2
import app.nav.destinations.v0_2
import app.util2.p1_2
import d8.t_2
import fr.syvator.app.ui.share.ShareActivity
import fr.syvator.app.ui.share.ShareRoute
import fr.syvator.app.ui.share.ShareRouteContent
import fr.syvator.app.ui.share.ShareRouteContent2

class ShareNavGraph(
    val navController: v0_2,
    val uiState: p1_2,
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
            k1.a_2(-2063105344, true, ShareRouteContent(uiState, activity)),
            254,
        )

        // This content receives navController as well as the activity, unlike the team select
        // content.
        t_2.a(
            navGraphBuilder,
            ShareRoute.ChatSelectRoute.route.routePattern,
            ShareRoute.ChatSelectRoute.arguments,
            k1.a_2(-2098592521, true, ShareRouteContent2(activity, navController)),
            252,
        )
    }
}
