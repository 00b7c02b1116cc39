package app.forms

import androidx.compose.runtime.MutableState
import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareSearchViewModel

/**
 * Overwrites target with the result, using the userSearchRequest value at call time; null when the
 * team has no API.
 */
internal suspend fun userResultStateCollector(viewModel: VideoConferencingShareSearchViewModel, target: MutableState<Any?>) {
    target.value = viewModel.userRepository.getTeamApi(viewModel.teamId)?.searchUsers(viewModel.userSearchRequest.value)
}
