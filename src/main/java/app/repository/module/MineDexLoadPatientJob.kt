/*
 * Asks the repository to cache one patient's data, identified by its store key.
 */
package app.repository.module

import app.datasource2.PatientStoreKey

internal class MineDexLoadPatientJob(
    private val repository: MineDexRepository,
    private val patient: PatientStoreKey
) {
    suspend fun run() {
        repository.cachePatientData(patient)
    }
}
