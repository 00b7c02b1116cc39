package app.sidebar

/**
 * Loads the team's users that have a conversation (an unread entry) and are not stored yet, so
 * that the side bar can list them; runs again whenever the unread entries change.
 */
internal suspend fun SyncUsersSuspend(viewModel: SideBarViewModel, teamSlug: String) {
    viewModel.unreadRepository.userUnreads.readOnlyValuesFlow.collect { unreads ->
        val slugs = unreads.keys.filter { it.team == teamSlug }.map { it.slug }
        viewModel.userRepository.loadUsers(teamSlug, slugs)
    }
}
