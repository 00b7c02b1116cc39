/*
 * Fetches a team's Vauban patient through the team resolved from the key. It saves the patient
 * through the data source, then returns it.
 */
package app.repository

import fr.syvator.app.domain.entities.patient.PatientVauban
import fr.syvator.app.store.TeamStoreKey

private class PatientVaubanContinuation(private val patientRepository: PatientRepository, private val key: TeamStoreKey) {
    suspend operator fun invoke(): PatientVauban {
        val patientVauban = patientRepository.requireTeam(key.teamId).getVaubanPatient(key.id)
        patientRepository.dataSource.saveVauban(key, patientVauban)
        return patientVauban
    }
}
