/*
 * Parameters for sending an attachment, with an optional reply that may be null.
 */
package fr.syvator.app.domain.entities

data class SendAttachmentRequest(
    val ephemeralToken: String,
    val isMedicalImages: Boolean,
    val reply: IMessage.Reply?,
    val uniqId: String
)
