/*
 * Carries a reminder message with its date, the date marked IsoOffsetInstant.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant

data class PutMessageReminderRequest(
    @IsoOffsetInstant val date: Instant,
    val message: String
)
