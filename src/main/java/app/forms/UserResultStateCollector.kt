package app.forms

import androidx.compose.runtime.MutableState
import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareSearchViewModel

/**
 * Overwrites target with the result, using the userSearchRequest value at call time.
 */
internal suspend fun userResultStateCollector(viewModel: VideoConferencingShareSearchViewModel, target: MutableState<Any?>) {
    target.value = viewModel.userRepository.searchUsers(viewModel.teamId, viewModel.userSearchRequest.value)
}
