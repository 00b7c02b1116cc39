/*
 * Response carrying the last read message, which may be null.
 */
package fr.syvator.app.domain.entities.track

import fr.syvator.app.domain.entities.Message

data class MarkAsReadResponse (
    val lastReadMessage: Message?
)
