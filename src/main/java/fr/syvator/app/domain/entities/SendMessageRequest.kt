/*
 * Models an outgoing send as either a text Message or a file Attachment. Each carries a random
 * uniqId by default and an optional messageId marked @Transient. withMessageId returns a copy of
 * the same subtype with the id filled in, leaving the original unchanged.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.domain.entities.cdn.UploadFileRequest

import java.util.UUID

sealed class SendMessageRequest {
    abstract val messageId: String?

    data class Message(
        val message: String? = null,
        val extra: IMessage.Extra? = null,
        val mentions: List<String> = emptyList(),
        val reply: IMessage.Reply? = null,
        val uniqId: String = UUID.randomUUID().toString(),
        @Transient
        override val messageId: String? = null
    ) : SendMessageRequest()

    data class Attachment(
        val uploadFileRequest: UploadFileRequest,
        val isMedicalImages: Boolean,
        val reply: IMessage.Reply?,
        val uniqId: String = UUID.randomUUID().toString(),
        @Transient
        override val messageId: String? = null
    ) : SendMessageRequest()

    fun withMessageId(messageId: String): SendMessageRequest {
        // This when is exhaustive over the sealed subtypes, so a new subtype will not compile
        // until it gets its own branch here.
        return when (this) {
            is Attachment -> copy(messageId = messageId)
            is Message -> copy(messageId = messageId)
        }
    }
}
