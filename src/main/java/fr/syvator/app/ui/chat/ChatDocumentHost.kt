package fr.syvator.app.ui.chat

import app.ui2.AttachmentOpener

/** A fragment that hosts the chat screen (ChatFragment, ExchangeChatFragment): its document opener. */
interface ChatDocumentHost {
    /** Opens a picked file or a message's attachment. */
    val documentRouter: AttachmentOpener
}
