package fr.syvator.app.ui.chat

import fr.syvator.app.domain.entities.VideoConference
import kotlinx.coroutines.flow.update

/**
 * Action for [launchVideoCall] — stores the current video conference in
 * [ChatViewModel3.conferenceState] and refreshes the input state of [ChatViewModel3.uiState].
 */
internal suspend fun ChatViewModel3.updateConference(conference: VideoConference?) {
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
