package fr.syvator.app.ui.chat.details

import app.repository.PatientRepository
import fr.syvator.app.domain.entities.patient.PatientVauban
import results.Outcome

/**
 * The Vauban patient [slug] of [team] from the server, for the patient linked to a chan; a failure
 * comes back as an [Outcome.OutcomeError] (as [PatientRepository.getPatient] does for the base
 * patient).
 */
suspend fun PatientRepository.getPatientVauban(team: String, slug: String): Outcome<PatientVauban> =
    runInDispatcher { requireTeam(team).getVaubanPatient(slug) }
