/*
 * Announcement decoded with a Moshi-generated adapter; only slug and created are non-null, and
 * created is read through the IsoOffsetInstant qualifier.
 */
package fr.syvator.app.domain.entities

import com.squareup.moshi.JsonClass
import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant

@JsonClass(generateAdapter = true)
data class Announcement(
    val slug: String,
    val title: String?,
    val message: String?,
    val image: String?,
    @IsoOffsetInstant val created: Instant,
    val link: String?
)
