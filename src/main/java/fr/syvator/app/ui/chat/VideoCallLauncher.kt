/*
 * Starts collecting the current video conference for the chat in the receiver scope and hands each
 * value to updateConference; channel chats follow one repository query, while user chats combine
 * conference, session and user flows for the team.
 */
package fr.syvator.app.ui.chat

import app.repository.CurrentVideoConferenceForUser
import app.team.userFlowForTeam
import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.navigation.ChatType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Monitors video conference state and updates the UI accordingly.
 */
internal fun CoroutineScope.launchVideoCall(viewModel: ChatViewModel3) {
    val action: suspend (VideoConference?) -> Unit = { conference ->
        viewModel.updateConference(conference)
    }
    // Chat types other than CHAN and USER launch nothing, so the conference state is left
    // untouched.
    when (viewModel.storeKey.chatType) {
        // launchIn returns at once; collection runs until the receiver scope is cancelled.
        ChatType.CHAN ->
            viewModel.videoConferencingRepository.getChanQuery(viewModel.storeKey.teamSlug, viewModel.storeKey.userSlug)
                .onEach(action)
                .launchIn(this)

        // combine emits only after all three sources have emitted once, with
        // CurrentVideoConferenceForUser passed as its transform.
        ChatType.USER ->
            combine(
                io.sentry.config.b_2.i(
                    viewModel.videoConferencingRepository.dataSource.conferences,
                    viewModel.storeKey.teamSlug
                ),
                viewModel.videoConferencingRepository.sessionDataSource.observe(viewModel.storeKey.teamSlug),
                userFlowForTeam(
                    viewModel.storeKey.teamSlug,
                    viewModel.videoConferencingRepository.sessionDataSource,
                    viewModel.videoConferencingRepository.userDataSource
                ),
                CurrentVideoConferenceForUser(viewModel.videoConferencingRepository, viewModel.storeKey.userSlug, null)
            )
                .onEach(action)
                .launchIn(this)
    }

}
