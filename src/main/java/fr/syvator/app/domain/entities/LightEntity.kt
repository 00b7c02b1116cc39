/*
 * Holds an identifier slug and a display name for a lightweight entity.
 */
package fr.syvator.app.domain.entities

data class LightEntity(
    val slug: String,
    val name: String
)
