/*
 * Updates notifications like the chan variant but with a TrackNotificationUpdateContinuation,
 * taking the team store key from the caller instead of the view model. The scope is wrapped in an
 * UpdateNotificationRequest, and the result of runInDispatcher is discarded.
 */
package app.ui.chat

import app.repository.TrackNotificationUpdateContinuation
import app.data.repository.runInDispatcher
import fr.syvator.app.domain.entities.NotificationScope
import fr.syvator.app.domain.entities.track.UpdateNotificationRequest
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.details.ChatDetailsViewModel

class UpdateUserNotificationCoroutine(
  val scope: NotificationScope,
  val viewModel: ChatDetailsViewModel,
  val key: TeamStoreKey,

) {

  suspend operator fun invoke() {
    viewModel.notificationStore.runInDispatcher(
      TrackNotificationUpdateContinuation(
        viewModel.notificationStore,
        key,
        request = UpdateNotificationRequest(scope)
      )
    )
  }
}
