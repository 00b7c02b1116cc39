package fr.syvator.app.domain.entities

import com.squareup.moshi.Json

/**
 * Which messages of a conversation (or of the whole team) notify.
 */
enum class NotificationScope {
    @Json(name = "all") ALL,
    @Json(name = "mention") MENTION,
    @Json(name = "none") NONE,
    @Json(name = "snoozed") SNOOZED,
}
