/*
 * Emits an empty user list to the stored collector, once per invoke call.
 */
package app.repository

import fr.syvator.app.domain.entities.FullUser
import kotlinx.coroutines.flow.FlowCollector

suspend fun EmptyUserListContinuation.invoke() {
  collector.emit(emptyList())
}

class EmptyUserListContinuation(val collector: FlowCollector<List<FullUser>>) {
}
