/*
 * Fetches a patient from the team's API, saves it in the local data source under the same key, and
 * returns it.
 */
package app.repository

import fr.syvator.app.domain.entities.patient.BasePatient
import fr.syvator.app.store.TeamStoreKey

suspend fun fetchPatient(
    repository: PatientRepository,
    storeKey: TeamStoreKey
): BasePatient {
    val teamApi = repository.requireTeam(storeKey.teamSlug)
    val patient = teamApi.getPatient(storeKey.slug)
    repository.dataSource.save(storeKey, patient)
    return patient
}
