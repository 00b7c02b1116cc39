package app.repository

import app.datasource2.TeamSessionStore
import app.datasource2.UserMedicalShareDataSource
import app.datasource2.UserStore
import fr.syvator.app.domain.entities.User
import fr.syvator.app.store.TeamStoreKey
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class TeamFlowsBuilder(
    val sessionDataSource: TeamSessionStore,
    val userDataSource: UserStore,
    val userMedicalShareDataSource: UserMedicalShareDataSource,
) {

    /**
     * Fonction utilitaire pour construire les flux combinés.
     */
    fun observeTeam(team: String, checkVisibilities: Boolean): Flow<ImmutableList<MedApp>> {
        val userTeam = userTeamFlow(team)
        val sessionDataSourceFlow = sessionDataSource.getConfigFlow(team)
        val usersDataSourceFlow = userFlowForTeam(team)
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
            teamSlug = team,
            onlyVisible = checkVisibilities
        )
    }

    /**
     * Flux des utilisateurs d'une équipe: the doctor slugs the current user prescribes for, the
     * user itself when it can sign prescriptions, then those who share prescription with it.
     */
    fun userTeamFlow(team: String): Flow<List<String>> {
        // These users and medical share flows are built separately from the ones made in
        // observeTeam.
        val usersDataSourceFlow = userFlowForTeam(team)
        val userMedicalShareDataSourceFlow = userMedicalShareDataSource.userMedicalShareCache.observe(team)
        return combine(usersDataSourceFlow, userMedicalShareDataSourceFlow) { user, share ->
            (listOfNotNull(user?.takeIf { it.canSignPrescriptions }?.slug) + share?.prescription.orEmpty()).distinct()
        }
    }

    /** The team's current user (its full User, as the store holds it), null while unknown. */
    private fun userFlowForTeam(team: String): Flow<User?> =
        sessionDataSource.getUserSlugFlow(team).flatMapLatest { me ->
            if (me == null) flowOf(null) else userDataSource.userStore.getStateFlow(TeamStoreKey(team, me))
        }

    /** The prescription screens' name for [userTeamFlow]. */
    fun observeMedAppUserSlugs(team: String): Flow<List<String>> = userTeamFlow(team)
}
