/*
 * Two-argument callback bound to a fragment, whose kind decides which fragment type it is cast to.
 * Kind 0 uses only the first argument, passing the chat message to the attachment view model. The
 * other kind ignores the first argument and saves the second, an observation, under the current
 * session id.
 */
package app.ui.attachment

import app.hilt.base.NavigationFragment
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.patient.ObservationMessage
import fr.syvator.app.ui.attachment.AttachmentHomeFragment
import fr.syvator.app.ui.chat.ChatFragment

// kind 0: a message picked in the attachment list; otherwise: an observation received in the chat
class ChatMessageHandler(
  val fragment: NavigationFragment,
  val kind: Int
) : (Any?, Any?) -> Any? {
  override fun invoke(first: Any?, second: Any?): Any? {
    when (kind) {
      0 -> (fragment as AttachmentHomeFragment).viewModel.selectMessage(first as ChatMessage)
      else -> {
        val viewModel = (fragment as ChatFragment).viewModel
        val conversationId = viewModel.session.id
        viewModel.observationStore.save(conversationId, second as ObservationMessage)
      }
    }
    return Unit
  }
}
