package fr.syvator.app.ui.chat

import fr.syvator.app.domain.entities.IExtra
import fr.syvator.app.domain.entities.chat.ChatMessage

/**
 * Whether the message card leaves out the message's text: a poll's card draws the poll itself
 * (its title and questions) from the extra, so the text beside it is not drawn again.
 */
fun isTextHidden(message: ChatMessage): Boolean = message.extraData?.type == IExtra.Type.POLL
