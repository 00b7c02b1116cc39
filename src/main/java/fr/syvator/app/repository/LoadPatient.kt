package fr.syvator.app.repository

import app.repository.PatientRepository
import fr.syvator.app.domain.entities.patient.PatientType
import fr.syvator.app.store.TeamStoreKey

/**
 * Loads the patient under [key] as [PatientRepository.loadPatient] does; a new patient has no key
 * yet and nothing is loaded (LoadPatientAction's call).
 */
suspend fun PatientRepository.loadPatient(key: TeamStoreKey?, type: PatientType) {
    if (key != null) loadPatient(key, type)
}
