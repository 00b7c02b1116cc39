package fr.syvator.app.domain.entities.chan

/**
 * Asthma entity.
 */
data class AsthmaEntity(
    val firstname: String,
    val lastname: String,
)
