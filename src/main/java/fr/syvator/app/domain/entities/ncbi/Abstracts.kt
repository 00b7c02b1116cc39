/*
 * Holds one abstract section: an optional label and its text.
 */
package fr.syvator.app.domain.entities.ncbi

data class Abstracts(
    val label: String?,
    val text: String,
)
