package fr.syvator.app.ui.share

/**
 * The share graph's destinations as ShareContentSlot names them: [ShareRoute] under another name.
 */
internal object ShareDestination {
    /**
     * Where the chat choice starts: the team choice, which goes on to chat-select/{team} once a
     * team is picked (ShareViewModel.onTeamSelected, popping up to the team choice). The chat
     * choice itself needs its team argument, so it can't be the graph's start.
     */
    object ChatSelect {
        val route: String = ShareRoute.TeamSelectScreen.routePattern
    }
}
