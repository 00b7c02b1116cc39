/*
 * Delegates straight to apiGetPatientBody and adds no logic of its own.
 */
package app.repository.module

import app.datasource2.PatientStoreKey

internal suspend fun apiGetPatient(outerRepository: MineDexRepository, patient: PatientStoreKey): Any? {
    return apiGetPatientBody(outerRepository, patient)
}
