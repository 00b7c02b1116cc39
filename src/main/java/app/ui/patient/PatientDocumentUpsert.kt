package app.ui.patient

import app.repository.PatientDocumentAppendSuspendLambda
import app.repository.PatientRepository
import fr.syvator.app.domain.entities.EphemeralTokenRequest
import fr.syvator.app.domain.entities.patient.PatientDocument
import results.Outcome

/**
 * Adds the file uploaded under the ephemeral token of [upsertDocumentRequest] to the documents of
 * patient [patientSlug] in [team].
 */
internal suspend fun PatientRepository.upsertDocument(
    team: String,
    patientSlug: String,
    upsertDocumentRequest: EphemeralTokenRequest,
): Outcome<PatientDocument> =
    runInDispatcher(PatientDocumentAppendSuspendLambda(this, team, patientSlug, upsertDocumentRequest))
