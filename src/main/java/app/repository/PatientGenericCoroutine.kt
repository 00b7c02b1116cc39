/*
 * Fetches the generic patient for key.id from the API that requireTeam gives for key.teamId, saves
 * it under the whole key, then returns it.
 */
package app.repository

import fr.syvator.app.domain.entities.patient.PatientGeneric
import fr.syvator.app.store.TeamStoreKey

class PatientGenericCoroutine(
    private val repository: PatientRepository,
    private val key: TeamStoreKey
) {
    suspend operator fun invoke(): PatientGeneric {
        val api = repository.requireTeam(key.teamId)
        val patientGeneric = api.getGenericPatient(key.id)
        repository.dataSource.savePatient(key, patientGeneric)
        return patientGeneric
    }
}
