package documents

import app.ui2.AttachmentOpener
import fr.syvator.app.domain.entities.chat.ChatMessage

/** Opens a chat message's document through a screen's opener (ChatActionRunnable kind 2, the exchange chat's). */
object DocumentRouter {
    /** The message's attachment in the viewer that fits it; no message, nothing opens. */
    @JvmStatic
    fun openDocument(router: AttachmentOpener, message: ChatMessage?) {
        message?.let { router.openMessageAttachment(it) }
    }
}
