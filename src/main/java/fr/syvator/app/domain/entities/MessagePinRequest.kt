/*
 * A request body saying whether a message should be pinned or unpinned.
 */
package fr.syvator.app.domain.entities

data class MessagePinRequest(val shouldPin: Boolean)
