/*
 * Wraps a single validate string; equality compares that value only.
 */
package fr.syvator.app.domain.entities.pelbevan

data class PelbeVanActionValidationRequest(
    val validate: String
)
