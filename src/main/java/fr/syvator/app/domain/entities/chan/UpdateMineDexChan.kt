package fr.syvator.app.domain.entities.chan

import com.squareup.moshi.Json

/**
 * id is named "_id" through Json; thresholds default to 5 and 38.5f when not given.
 */
data class UpdateMineDexChan(
    val chan: String,
    val technician: List<String>,
    val doctor: List<String>,
    @Json(name = "_id") val id: String,
    val painThreshold: Int = 5,
    val temperatureThreshold: Float = 38.5f,
)
