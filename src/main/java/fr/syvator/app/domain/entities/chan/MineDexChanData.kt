/*
 * Holds one channel record with technician and doctor lists; Moshi maps the JSON "_id" key to id.
 */
package fr.syvator.app.domain.entities.chan

import com.squareup.moshi.Json

data class MineDexChanData(
    val chan: String,
    val technician: List<String>,
    val doctor: List<String>,
    @Json(name = "_id") val id: String
)
