package app.repository

import fr.syvator.app.domain.entities.EphemeralTokenRequest

internal class PatientDocumentAppendSuspendLambda(
    private val repository: PatientRepository,
    private val patientId: String,
    private val documentId: String,
    private val request: EphemeralTokenRequest,
) : suspend () -> Document {
    override suspend fun invoke(): Document {
        // patientId is the argument given to requireTeam; documentId and request only reach the
        // create call, and nothing is cached.
        val requirePatientStore = PatientRepository.requireTeam(repository, patientId)
        return requirePatientStore.createPatientDocument(documentId, request)
    }
}
