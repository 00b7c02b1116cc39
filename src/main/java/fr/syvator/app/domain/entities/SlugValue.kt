/*
 * Immutable pair of a slug string and its associated string value.
 */
package fr.syvator.app.domain.entities

data class SlugValue(
    val slug: String,
    val value: String
)
