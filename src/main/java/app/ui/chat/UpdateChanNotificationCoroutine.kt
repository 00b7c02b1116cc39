/*
 * Updates the chan's notification scope by running a ChanNotificationUpdateContinuation on the
 * view model's notification store through runInDispatcher, keyed by the view model's own key, and
 * discards the result.
 */
package app.ui.chat

import app.data.repository.ChanNotificationUpdateContinuation
import app.data.repository.runInDispatcher
import fr.syvator.app.domain.entities.NotificationScope
import fr.syvator.app.domain.entities.track.UpdateNotificationRequest
import fr.syvator.app.ui.chat.details.ChatDetailsViewModel

class UpdateChanNotificationCoroutine(
    val scope: NotificationScope,
    val viewModel: ChatDetailsViewModel,

) {

    suspend operator fun invoke() {
        viewModel.notificationStore.runInDispatcher(ChanNotificationUpdateContinuation(viewModel.notificationStore, viewModel.key, request = UpdateNotificationRequest(scope)))
    }
}
