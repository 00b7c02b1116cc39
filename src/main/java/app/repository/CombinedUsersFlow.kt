@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.repository

import fr.syvator.app.domain.entities.FullUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * toList copies the array, so each emitted list is independent of the array passed in.
 */
class CombinedUsersFlow(val flows: Array<Flow<FullUser>>) : Flow<List<FullUser>> {
  override suspend fun collect(collector: FlowCollector<List<FullUser>>) {
    // Emits the latest user of every flow as one list each time one of them changes.
    collector.combineInternal(flows, FullUserArrayFactory(flows)) {
      emit(it.toList())
    }
  }
}
