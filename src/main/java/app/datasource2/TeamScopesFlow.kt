/*
 * Narrows a StateFlow of notification scopes keyed by TeamStoreKey to one team's entries, wrapping
 * each collector in TeamKeyFilter bound to the team key given at construction.
 */
package app.datasource2

import fr.syvator.app.domain.entities.NotificationScope
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class TeamScopesFlow(private val scopesSource: StateFlow<Map<TeamStoreKey, NotificationScope>>, private val teamKey: String) : Flow<Map<TeamStoreKey, NotificationScope>> {
    override suspend fun collect(collector: FlowCollector<Map<TeamStoreKey, NotificationScope>>) {
        scopesSource.collect(TeamKeyFilter(collector, teamKey))
    }

    private class TeamKeyFilter(private val downstream: FlowCollector<Map<TeamStoreKey, NotificationScope>>, private val teamKey: String) : FlowCollector<Map<TeamStoreKey, NotificationScope>> {
        override suspend fun emit(value: Map<TeamStoreKey, NotificationScope>) {
            // Each emission builds a new map of only the keys whose team equals teamKey; if none
            // match, an empty map is still emitted rather than skipped.
            value.filterKeys { key -> key.team == teamKey }.let { notifEntries -> downstream.emit(notifEntries) }
        }
    }

}
