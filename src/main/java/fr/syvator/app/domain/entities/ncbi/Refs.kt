/*
 * Holds one reference as a type and value pair of strings.
 */
package fr.syvator.app.domain.entities.ncbi

data class Refs(
    val type: String,
    val value: String,
)
