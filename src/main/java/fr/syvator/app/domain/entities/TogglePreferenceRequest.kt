/*
 * Request body holding a single preference string, serialized by a generated Moshi adapter.
 */
package fr.syvator.app.domain.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TogglePreferenceRequest(val preference: String)
