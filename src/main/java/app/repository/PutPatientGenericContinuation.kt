/*
 * Updates a generic patient on the server by key.id, then saves the patient the server returns,
 * not the sent request, under key and returns it.
 */
package app.repository

import fr.syvator.app.domain.entities.patient.PatientGeneric
import fr.syvator.app.domain.entities.patient.PatientGenericPutRequest
import fr.syvator.app.store.TeamStoreKey

class PutPatientGenericContinuation(
    val repository: PatientRepository,
    val key: TeamStoreKey,
    val item: PatientGenericPutRequest
) {

    suspend operator fun invoke(): PatientGeneric {
        val api = repository.requireTeam(key.teamId)
        val patientGeneric = api.updateGenericPatient(key.id, item)
        repository.dataSource.savePatient(key, patientGeneric)
        return patientGeneric
    }
}
