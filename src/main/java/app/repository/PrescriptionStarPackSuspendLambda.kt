package app.repository

internal class PrescriptionStarPackSuspendLambda(
    private val repository: PrescriptionRepository,
    private val packId: String,
    private val request: String,
) : suspend () -> PatientPrescriptionPack {
    override suspend fun invoke(): PatientPrescriptionPack {
        // packId picks the store, request alone reaches starPrescriptionPack, and nothing is
        // cached.
        val teamStore = PrescriptionRepository.getTeamStore(repository, packId)
        return teamStore.starPrescriptionPack(request)
    }
}
