/*
 * Creates a video conference for a channel's team and routes to it. The repository call runs
 * through runInDispatcher. A returned conference slug becomes a UiEvent.Visio sent to the view
 * model's router, and a returned error is logged. Either way, the view model's isReady is then
 * cleared.
 */
package app.chat

import app.navigation2.UiEvent
import app.repository.CreateConferenceCoroutine
import app.repository.VideoConferenceRepository
import app.repository.runInDispatcher
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.VideoConferenceCreationRequest
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.BaseChatViewModel
import timber.log.Timber

internal suspend fun NewVisioCoroutine(
        repository: VideoConferenceRepository,
        key: MessageStoreKey,
        request: VideoConferenceCreationRequest,
        viewModel: BaseChatViewModel,
        chan: FullChan?)
{
    // The conference is created for key.team, the same team that is passed on to the Visio event.
    val response =
            runInDispatcher(
                    repository,
                    { CreateConferenceCoroutine(repository)(key.team, request) })

    if (response.dataOrNull != null)
    {
        // chan may be null, in which case the event carries no channel slug.
        val event = UiEvent.Visio(key.team, response.dataOrNull!!.slug, chan?.slug)
        viewModel.router.handleAction(event)
    }
    // Data and error are checked separately, so a response carrying both would both navigate and
    // log.
    if (response.errorOrNull != null)
    {
        Timber.e(response.errorOrNull!!.exception, "Failed to create video conferencing")
    }
    // Cleared whatever the outcome, including when the response has neither data nor error.
    viewModel.isReady = false
}
