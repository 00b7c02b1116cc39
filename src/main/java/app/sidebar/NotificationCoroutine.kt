package app.sidebar

import kotlinx.coroutines.flow.update

/** Keeps the state's notification settings those of [teamSlug]; null while the team has none. */
internal suspend fun NotificationCoroutine(viewModel: SideBarViewModel, teamSlug: String) {
    viewModel.trackRepository.getNotifications().collect { notifications ->
        viewModel.stateFlow.update { it.copy(notification = notifications[teamSlug]) }
    }
}
