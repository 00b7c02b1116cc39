package app.repository.module

import app.datasource2.PatientStoreKey
import request.SurveyCreateRequest

internal class MineDexUpdatePatient(
    private val repository: MineDexRepository,
    private val patient: PatientStoreKey,
    private val body: SurveyCreateRequest
) {
    suspend fun run(): Boolean {
        // The key's team selects the API, and its channel and patient address the update.
        return repository.getMineDexApi(patient.team)
            .updatePatient(patient.channel, patient.patient, body)
    }
}
