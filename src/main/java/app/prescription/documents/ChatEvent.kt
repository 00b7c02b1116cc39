/*
 * Declares the one-shot events a chat screen can receive, here an appended attachment.
 */
package app.prescription.documents

sealed class ChatEvent {
    data object OnAttachmentAppended : ChatEvent()
}
