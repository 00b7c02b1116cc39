/*
 * Per-conversation tracking state in which every field is optional. _lastRead is read from the
 * JSON key "lastRead" and has no default, so every constructor call must pass it. The @Transient
 * lastRead defaults to _lastRead, or to Instant.EPOCH when that is null.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.annotation.IsoInstant
import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant
import kotlin.jvm.Transient
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackConversation(
  val user: String? = null,
  val chan: String? = null,
  val withUser: String? = null,
  val chanModule: String? = null,
  val unreadPrimary: Int? = null,
  val unreadSecondary: Int? = null,
  val unreadEmailed: Int? = null,
  @IsoInstant
  @Json(name = "lastRead")
  val _lastRead: Instant?,
  @Transient
  @IsoInstant
  val lastRead: Instant? = _lastRead ?: Instant.EPOCH,
  @IsoOffsetInstant
  val lastUpdate: Instant? = null,
  val notification: String? = null,
  val archived: Boolean? = null,
)
