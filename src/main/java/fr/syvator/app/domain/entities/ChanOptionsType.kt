/*
 * Moshi reads and writes each visibility by its lowercase JSON name.
 */
package fr.syvator.app.domain.entities

import com.squareup.moshi.Json

/**
 * Visibility of a chan.
 */
enum class ChanOptionsType {
    @Json(name = "public") PUBLIC,
    @Json(name = "private") PRIVATE,
    @Json(name = "hidden") HIDDEN,
}
