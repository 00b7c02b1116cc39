package app.repository

import fr.syvator.app.domain.entities.Config
import fr.syvator.app.domain.entities.User

fun canUsePatientObservation(team: Config?, user: User?): Boolean {
    // The team needs the patient service and document types, the user all patient rights
    if (team == null || user?.rights == null) return false

    // Every listed right must be present, extra rights don't matter, and null rights were already
    // refused.
    return team.services.contains(
        "patient"
    ) && team.patientDocumentTypes.isNotEmpty() && user.rights.containsAll(
        listOf(
            "patient-access",
            "patient-observation",
            "patient-attachment"
        )
    )
}

/**
 * [canUsePatientObservation] as the transform a combine of the team's config and its current
 * user takes (ChatViewModel.loadObservations passes kind 3 with no capture). Kind 3 is the only
 * kind a caller passes.
 */
class CanUsePatientObservationFunction(
    private val kind: Int,
    @Suppress("unused") private val captured: Any?,
) : suspend (Config?, User?) -> Boolean {
    override suspend fun invoke(team: Config?, user: User?): Boolean = when (kind) {
        3 -> canUsePatientObservation(team, user)
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
