package app.repository

import fr.syvator.app.domain.entities.prescription.PrescriptionPack

internal class PrescriptionStarPackSuspendLambda(
    private val repository: TeamStoreProvider,
    private val teamSlug: String,
    private val packSlug: String,
) : suspend () -> PrescriptionPack {
    override suspend fun invoke(): PrescriptionPack {
        // teamSlug picks the store, packSlug alone reaches starPrescriptionPack, and nothing is
        // cached.
        val teamStore = repository.getTeamStore(teamSlug)
        return teamStore.starPrescriptionPack(packSlug)
    }
}
