/*
 * Suspending ChatViewModel extension that sends an ArchiveChanRequest built with false for the
 * chat's team. It turns the message key into a team key, runs the ArchiveChanCall through the
 * repository's runInDispatcher, and then clears the banner's loading flag in the ui state.
 */
package app.chat

import app.repository.ArchiveChanCall
import app.store.toTeamStoreKey
import fr.syvator.app.domain.entities.chan.ArchiveChanRequest
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.ChatViewModel
import kotlinx.coroutines.flow.update

suspend fun ChatViewModel.EnableChanCoroutine(messageKey: MessageStoreKey) {
    val repository = chanRepository
    // The call is keyed by team, so the message key must map to a team key first.
    val key: TeamStoreKey = messageKey.toTeamStoreKey()
    val request = ArchiveChanRequest(false)
    repository.runInDispatcher { ArchiveChanCall(repository, key, request).invoke() }
    // The banner's loading ends once the call has returned, whatever its outcome.
    _uiState.update { it.copy(isBannerLoading = false) }
}
