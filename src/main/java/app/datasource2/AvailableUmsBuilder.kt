/*
 * Builds the list of sharing definitions open to a user in a team by checking the team's enabled
 * keys against the user's rights. The "-team" variants, "shared-files" and "addressing" need only
 * the team key, while the others also need a matching user right.
 */
package app.datasource2

import fr.syvator.app.domain.entities.UmsDefinitions
import fr.syvator.app.domain.entities.User

class AvailableUmsBuilder(private val repository: UserMedicalShareDataSource) {
    suspend operator fun invoke(teamUmsTo: List<String>, user: User?) =
        buildList {
            // A null user counts as having no rights, so only the team-only entries can be added.
            val userRights = user?.rights ?: emptyList()
            val conference = teamUmsTo.any { it == "visio-team" } ||
                (teamUmsTo.any { it == "visio" } && userRights.any { it == "visio" })
            val teleconsultation = teamUmsTo.any { it == "teleconsult-team" } ||
                (teamUmsTo.any { it == "teleconsult" } && userRights.any { it == "teleconsult" })
            val prescription = teamUmsTo.any { it == "prescription" } &&
                userRights.any { it.startsWith("prescription") }
            // The order of the adds fixes the list order: conference, teleconsultation,
            // prescription, shared files, patient, tilt. For example, ["visio", "shared-files"]
            // with no user yields only sharedFiles, because plain "visio" also needs the right.
            if(conference) add(UmsDefinitions.conference)
            if(teleconsultation) add(UmsDefinitions.teleconsultation)
            if(prescription) add(UmsDefinitions.prescription)
            if(teamUmsTo.any { it == "shared-files" }) add(UmsDefinitions.sharedFiles)
            if(teamUmsTo.any { it == "patient" } &&
                userRights.any { it.startsWith("patient-access")}) add(UmsDefinitions.patient)
            if(teamUmsTo.any { it == "addressing" }) add(UmsDefinitions.tilt)
        }
}
