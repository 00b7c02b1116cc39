package fr.syvator.app.ui.chat

import fr.syvator.app.domain.entities.IMessage

/** A message's attachment, as the chat screen holds it. */
typealias ChatAttachment = IMessage.Attachment
