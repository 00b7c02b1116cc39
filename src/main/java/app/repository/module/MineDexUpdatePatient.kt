/*
 * Sends an update body for one patient to its team's MineDex API, returning the server's patient.
 */
package app.repository.module

import app.datasource2.PatientStoreKey
import fr.syvator.app.domain.entities.MineDexPatient
import okhttp3.RequestBody

internal class MineDexUpdatePatient(
    private val repository: MineDexRepository,
    private val patient: PatientStoreKey,
    private val body: RequestBody
) {
    suspend fun run(): MineDexPatient {
        // Team, channel and patient all come from the one store key.
        return repository.getMineDexApi(patient.team)
            .updatePatient(patient.channel, patient.patient, body)
    }
}
