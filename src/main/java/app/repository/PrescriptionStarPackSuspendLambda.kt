package app.repository

import fr.syvator.app.domain.entities.prescription.PrescriptionPack

internal class PrescriptionStarPackSuspendLambda(
    private val repository: TeamStoreProvider,
    private val packId: String,
    private val request: String,
) : suspend () -> PrescriptionPack {
    override suspend fun invoke(): PrescriptionPack {
        // packId picks the store, request alone reaches starPrescriptionPack, and nothing is
        // cached.
        val teamStore = repository.getTeamStore(packId)
        return teamStore.starPrescriptionPack(request)
    }
}
