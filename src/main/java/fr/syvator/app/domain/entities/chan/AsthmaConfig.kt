package fr.syvator.app.domain.entities.chan

/**
 * Asthma configuration entity.
 */
data class AsthmaConfig(
    val firstname: String,
    val lastname: String,
)
