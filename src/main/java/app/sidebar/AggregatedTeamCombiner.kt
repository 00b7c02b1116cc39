package app.sidebar

import fr.syvator.app.domain.entities.AggregatedTeam
import fr.syvator.app.domain.entities.Unread

class AggregatedTeamCombiner : suspend (AggregatedTeam, Unread) -> AggregatedTeam {
    override suspend fun invoke(team: AggregatedTeam, unread: Unread): AggregatedTeam {
        // Pairs each team with its unread state in a new instance.
        return AggregatedTeam(team, unread)
    }
}
