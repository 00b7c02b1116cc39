package app.repository

import app.datasource.SessionDataSource
import app.datasource.UserDataSource
import app.datasource.UserMedicalShareDataSource
import app.users.userFlowForTeam

class TeamFlowsBuilder(
    val sessionDataSource: SessionDataSource,
    val userDataSource: UserDataSource,
    val userMedicalShareDataSource: UserMedicalShareDataSource,
) {

    /**
     * Fonction utilitaire pour construire les flux combinés.
     */
    fun observeTeam(team: String, checkVisibilities: Boolean): CombinedMedAppFlow {
        val userTeam = userTeamFlow(team)
        val sessionDataSourceFlow = sessionDataSource.observe(team)
        val usersDataSourceFlow = userFlowForTeam(team, sessionDataSource, userDataSource)
        val userMedicalShareDataSourceFlow = userMedicalShareDataSource.userMedicalShareCache.observe(team)

        // Flows are passed in this fixed order, so reordering them changes the position each
        // source holds in CombinedMedAppFlow.
        return CombinedMedAppFlow(
            arrayOf(
                userTeam,
                sessionDataSourceFlow,
                usersDataSourceFlow,
                userMedicalShareDataSourceFlow,
            ),
            team = team,
            checkVisibilities = checkVisibilities
        )
    }

    /** Flux des utilisateurs d'une équipe. */
    fun userTeamFlow(team: String): io.d1_2 {
        // These users and medical share flows are built separately from the ones made in
        // observeTeam.
        val usersDataSourceFlow = userFlowForTeam(team, sessionDataSource, userDataSource)
        val userMedicalShareDataSourceFlow = userMedicalShareDataSource.userMedicalShareCache.observe(team)
        val doctor = documentSlugFlowForTeam(3)

        return io.d1_2(usersDataSourceFlow, userMedicalShareDataSourceFlow, doctor)
    }
}
