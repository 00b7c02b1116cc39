/*
 * Returns all teams except those whose slug matches the current team; with no current team it
 * returns no teams at all.
 */
package app.repository

import fr.syvator.app.domain.entities.AccountTeamImpl
import fr.syvator.app.domain.entities.AggregatedTeam

class OtherTeamsFlowContinuation {
    suspend fun invoke(teams: List<AggregatedTeam>, currentTeam: AccountTeamImpl?): List<AggregatedTeam> {
        return if (currentTeam == null) {
            emptyList()
        } else {
            // Example: slugs a, b, c with current slug b give a, c.
            teams.filter { it.slug != currentTeam.slug }
        }
    }
}
