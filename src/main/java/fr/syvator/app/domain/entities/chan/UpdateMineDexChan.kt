package fr.syvator.app.domain.entities.chan

import te.p_2

/**
 * id is named "_id" through p_2; thresholds default to 5 and 38.5f when not given.
 */
data class UpdateMineDexChan(
    val chan: String,
    val technician: List<String>,
    val doctor: List<String>,
    @p_2(name = "_id") val id: String,
    val painThreshold: Int = 5,
    val temperatureThreshold: Float = 38.5f,
)
