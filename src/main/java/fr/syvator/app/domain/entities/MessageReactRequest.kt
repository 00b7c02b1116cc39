/*
 * A request body carrying the emoji string for a reaction to a message.
 */
package fr.syvator.app.domain.entities

data class MessageReactRequest(val emoji: String)
