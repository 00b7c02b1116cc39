/*
 * Collector adapter that keeps only the map entries whose key's team equals teamId and emits their
 * values as a list to upstream.
 */
package app.store

import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.FlowCollector

class TeamFilteredFlow<T>(
   private val upstream: FlowCollector<List<T>>,
   private val teamId: String
) : FlowCollector<Map<TeamStoreKey, T>> {
   override suspend fun emit(value: Map<TeamStoreKey, T>) {
      val filteredMap = value.filterKeys { key -> key.team == teamId }
      upstream.emit(filteredMap.values.toList())
   }
}
