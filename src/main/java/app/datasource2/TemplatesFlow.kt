/*
 * Selects, as a list, the values of a team-keyed map that belong to one team.
 */
package app.datasource2

import fr.syvator.app.store.TeamStoreKey

internal class TemplatesFlow<V>(
    private val team: String
) {
    operator fun invoke(all: Map<TeamStoreKey, V>): List<V> {
        return all.filterKeys { it.team == team }.values.toList()
    }
}
