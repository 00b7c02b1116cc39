package app.data.repository

import app.repository.TrackRepository
import app.repository.UpdateChanNotificationCoroutine
import fr.syvator.app.domain.entities.track.UpdateNotificationRequest
import fr.syvator.app.store.MessageStoreKey

/**
 * A chan chat's notification scope sent to the server (app.ui.chat.UpdateChanNotificationCoroutine):
 * [UpdateChanNotificationCoroutine] for the chan of [key]; the scope the server answers is stored.
 */
class ChanNotificationUpdateContinuation(
    private val store: TrackRepository,
    private val key: MessageStoreKey,
    private val request: UpdateNotificationRequest,
) {
    suspend operator fun invoke() {
        UpdateChanNotificationCoroutine(store, key.toTeamStoreKey(), request)()
    }
}
