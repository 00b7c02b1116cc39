package fr.syvator.app.ui.chat

import fr.syvator.app.domain.entities.VideoConference
import kotlinx.coroutines.flow.update

/**
 * Action for [launchVideoCall] — stores the current video conference in
 * [ChatViewModel.conferenceState] and refreshes the input state of [ChatViewModel.uiState].
 */
internal suspend fun ChatViewModel.updateConference(conference: VideoConference?) {
    // A null conference is stored as-is; canSendMessage is then recomputed from that same value.
    conferenceState.update { conference }
    uiState.update { currentState ->
        currentState.copy(
            canSendMessage = resolveInputState(
                conference = conference
            )
        )
    }
}
