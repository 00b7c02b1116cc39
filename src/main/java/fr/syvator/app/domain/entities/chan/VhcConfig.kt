/*
 * Holds a first name and a last name, both required and non-null.
 */
package fr.syvator.app.domain.entities.chan

data class VhcConfig(
    val firstname: String,
    val lastname: String,
)
