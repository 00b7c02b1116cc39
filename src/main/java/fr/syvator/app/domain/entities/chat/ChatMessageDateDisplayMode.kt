/*
 * Chooses between a short and a full date display for chat messages.
 */
package fr.syvator.app.domain.entities.chat

enum class ChatMessageDateDisplayMode {
    SHORT,
    FULL
}
