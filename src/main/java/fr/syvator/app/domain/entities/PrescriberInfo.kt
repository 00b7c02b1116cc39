/*
 * Wraps a single Prescriber in its own type.
 */
package fr.syvator.app.domain.entities

data class PrescriberInfo(val prescriber: Prescriber)
