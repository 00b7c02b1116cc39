/*
 * Holds a reduced patient record without contact or alert fields, plus a display label derived
 * from the name.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant

/**
 * Unlike the full patient record, isArchived here is nullable.
 */
data class MineDexPatientSearchResult(
	val chan: String,
	@IsoOffsetInstant val date: Instant,
	val doctor: List<String>,
	val isArchived: Boolean?,
	@IsoOffsetInstant val patientBirthday: Instant?,
	val patientFirstname: String,
	val patientLastname: String,
	val protocol: String,
	val slug: String,
) {
	/**
	 * Computed once at construction as the upper-cased last name, a space, then the first name
	 * unchanged, e.g. "Dupont" and "Marie" give "DUPONT Marie".
	 */
	val label = "${patientLastname.uppercase()} ${patientFirstname}"
}
