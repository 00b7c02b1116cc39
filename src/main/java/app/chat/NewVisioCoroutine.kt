package app.chat

import app.navigation2.UiEvent
import app.repository.CreateConferenceCoroutine
import app.repository.JsonMapper
import app.repository.UserRepository
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.VideoConferenceCreationRequest
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.BaseChatViewModel
import timber.log.Timber

internal suspend fun NewVisioCoroutine(
        repository: UserRepository,
        key: MessageStoreKey,
        request: VideoConferenceCreationRequest,
        viewModel: BaseChatViewModel,
        chan: FullChan?)
{
    val response =
            JsonMapper.runInDispatcher(
                    repository,
                    CreateConferenceCoroutine(repository, key.id, request))

    // Data and error are checked separately, so a response may trigger both branches or neither.
    if (response.data != null)
    {
        // The channel slug is null when no channel was passed.
        val event = UiEvent.Visio(key.id, response.data!!.slug, chan?.slug)
        viewModel.router.emit(event)
    }
    if (response.error != null)
    {
        Timber.e("Failed to create video conferencing", response.error!!.exception)
    }
    // The ready flag is cleared on every outcome: success, error or an empty response.
    viewModel.isReady = false
}
