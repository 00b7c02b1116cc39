/*
 * Holds one patient record as immutable data: identity and contact details, assigned doctors, push
 * and SMS alert flags for doctors and technicians, archive status, and a list of numeric
 * thresholds keyed by slug.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant

/**
 * Only the nullable fields may be absent; every other field must be supplied at construction.
 */
data class MineDexPatient(
	val activatedConstants: List<String>,
	val chan: String,
	@IsoOffsetInstant val date: Instant,
	val doctor: List<String>,
	val doctorAlertPush: Boolean,
	val doctorAlertSMS: Boolean,
	val generalComment: String?,
	val isArchived: Boolean,
	val nurseInformation: String?,
	val patientAddress: String?,
	@IsoOffsetInstant
	val patientBirthday: Instant?,
	val patientFirstname: String,
	val patientLastname: String,
	val patientMatricule: String?,
	val patientPhone: String,
	val protocol: String,
	val slug: String,
	val technicianAlertPush: Boolean,
	val technicianAlertSMS: Boolean,
	val thresholds: List<Threshold>,
) {
	/**
	 * Pairs a slug with a numeric value; nothing here stops two entries in thresholds from sharing
	 * a slug.
	 */
	data class Threshold(
		val slug: String,
		val value: Double,
	)
}
