/*
 * Fetches a patient by channel and patient id from the API of the key's team.
 */
package app.repository.module

import app.datasource2.PatientStoreKey

internal suspend fun apiGetPatientBody(repository: MineDexRepository, patient: PatientStoreKey): Any? {
    val api = repository.getMineDexApi(patient.team)
    return api.getPatient(patient.channel, patient.patient)
}
