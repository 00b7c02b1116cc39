/*
 * Maps string keys to LanguageDatas consent entries; the map itself may be null.
 */
package fr.syvator.app.domain.entities.patient

data class Consent(
	val consent: Map<String, LanguageDatas>?,
)
