/*
 * Request body for a global snooze update; every field defaults to null, so a caller can build it
 * with only the fields it sets.
 */
package fr.syvator.app.domain.entities.track

import com.squareup.moshi.JsonClass
import fr.syvator.app.annotation.IsoOffsetInstant
import fr.syvator.app.annotation.SerializeNull
import java.time.Instant

/**
 * Moshi code generation builds the JSON adapter for this class.
 */
@JsonClass(generateAdapter = true)
data class SnoozeUpdateGlobalNotificationRequest (
    val isSnoozed: Boolean? = null,
    @SerializeNull
    val snoozeMessage: String? = null,
    @IsoOffsetInstant
    @SerializeNull
    val snoozedUntil: Instant? = null
) : IUpdateGlobalNotificationRequest
