package fr.syvator.app.ui.chat.module.minedex

import app.datasource2.PainCarePatientKey
import app.repository.module.MineDexRepository
import app.repository.module.MineDexUpdatePatient
import app.repository.runInDispatcher
import fr.syvator.app.domain.entities.MineDexPatient
import okhttp3.RequestBody
import results.Outcome

/**
 * Sends the add-patient form's body as an update of the patient [key]; the patient the server
 * answers with replaces the cached one.
 */
internal suspend fun MineDexRepository.updatePatient(key: PainCarePatientKey, request: RequestBody): Outcome<MineDexPatient> {
    val outcome = runInDispatcher(this) { MineDexUpdatePatient(this, key, request).run() }
    if (outcome is Outcome.OutcomeSuccess) dataSource.patients.put(key, outcome.data)
    return outcome
}

/**
 * Creates a patient in the chan [createdBy] of [team] from the add-patient form's body; the new
 * patient is cached under its slug.
 */
internal suspend fun MineDexRepository.createPatient(team: String, createdBy: String, request: RequestBody): Outcome<MineDexPatient> {
    val outcome = runInDispatcher(this) { getMineDexApi(team).createPatient(createdBy, request) }
    if (outcome is Outcome.OutcomeSuccess) {
        dataSource.patients.put(PainCarePatientKey(team, createdBy, outcome.data.slug), outcome.data)
    }
    return outcome
}
