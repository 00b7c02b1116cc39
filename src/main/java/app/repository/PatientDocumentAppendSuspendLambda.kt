package app.repository

import fr.syvator.app.domain.entities.EphemeralTokenRequest
import fr.syvator.app.domain.entities.patient.PatientDocument

internal class PatientDocumentAppendSuspendLambda(
    private val repository: PatientRepository,
    private val teamSlug: String,
    private val patientSlug: String,
    private val request: EphemeralTokenRequest,
) : suspend () -> PatientDocument {
    override suspend fun invoke(): PatientDocument {
        // teamSlug is the argument given to requireTeam; patientSlug and request only reach the
        // create call, and nothing is cached.
        val requirePatientStore = repository.requireTeam(teamSlug)
        return requirePatientStore.createPatientDocument(patientSlug, request)
    }
}
