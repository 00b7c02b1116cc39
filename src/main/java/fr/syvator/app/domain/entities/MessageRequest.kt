/*
 * Parameters for loading a chat's messages by team, type and slug, optionally relative to a date
 * in a direction.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.navigation.ChatType
import java.time.Instant

data class MessageRequest(
    val team: String,
    val type: ChatType,
    val slug: String,
    val direction: IMessages.Direction? = null,
    val date: Instant? = null,
)
