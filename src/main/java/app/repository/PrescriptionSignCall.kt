package app.repository

class PrescriptionSignCall(
    private val repository: TeamStoreProvider,
    private val prescriptionId: String,
    private val signature: String,
) {
    suspend operator fun invoke() {
        // Any value returned by the signing call is discarded.
        repository.getTeamStore(prescriptionId).signPrescriptionDocument(signature)
    }
}
