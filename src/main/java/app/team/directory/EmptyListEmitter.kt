/*
 * Emits one empty list of String and FullUser pairs into the given collector.
 */
package app.team.directory

import fr.syvator.app.domain.entities.FullUser
import kotlinx.coroutines.flow.FlowCollector

class EmptyListEmitter() {
    suspend fun emit(collector: FlowCollector<List<Pair<String, FullUser>>>) {
        collector.emit(emptyList())
    }
}
