/*
 * Describes a new channel, defaulting to empty user lists, pain threshold 5 and temperature
 * threshold 38.5.
 */
package fr.syvator.app.domain.entities.chan

data class NewMineDexChan(
    val doctor: List<String> = listOf(),
    val painThreshold: Int = 5,
    val technician: List<String> = listOf(),
    val temperatureThreshold: Float = 38.5f
)
