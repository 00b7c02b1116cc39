package attachment

import fr.syvator.app.domain.entities.IMessages
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.attachment.AttachmentHomeFragment

/**
 * A row's load-more request (ChatMessageCallbacks.onLoadMore of AttachmentHomeFragment). The first
 * commit calls it with two arguments, where the callback gives the [direction] alone, and declares
 * it nowhere; the rows (ChatMessageContent) never ask for more: no source says what it does, and it
 * does nothing (README, "Known gaps").
 */
@Suppress("UNUSED_PARAMETER")
fun AttachmentHomeFragment.scrollToPreviousPosition(direction: IMessages.Direction) = Unit

/**
 * A row's request to reset its conversation (ChatMessageCallbacks.resetConversation of
 * AttachmentHomeFragment): the attachments screen has no conversation of its own, so [message]
 * opens in its chat, as a click on it does.
 */
fun AttachmentHomeFragment.confirmResetConversation(message: ChatMessage) =
    getAttachmentViewModel().routeMessage(message)
