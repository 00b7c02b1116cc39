/*
 * Searches chans for the view model's team using the search request's value at call time, then
 * overwrites target with the result.
 */
package app.forms

import androidx.compose.runtime.MutableState
import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareSearchViewModel

internal suspend fun chanResultStateCollector(viewModel: VideoConferencingShareSearchViewModel, target: MutableState<Any?>) {
    target.value = viewModel.chanRepository.searchChans(
        teamSlug = viewModel.teamId,
        request = viewModel.chanSearchRequest.value,
    )
}
