package app.repository

import fr.syvator.app.domain.entities.EphemeralTokenRequest
import fr.syvator.app.domain.entities.patient.PatientDocument

internal class PatientDocumentAppendSuspendLambda(
    private val repository: PatientRepository,
    private val patientId: String,
    private val documentId: String,
    private val request: EphemeralTokenRequest,
) : suspend () -> PatientDocument {
    override suspend fun invoke(): PatientDocument {
        // patientId is the argument given to requireTeam; documentId and request only reach the
        // create call, and nothing is cached.
        val requirePatientStore = repository.requireTeam(patientId)
        return requirePatientStore.createPatientDocument(documentId, request)
    }
}
