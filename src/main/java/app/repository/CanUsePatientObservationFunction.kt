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
