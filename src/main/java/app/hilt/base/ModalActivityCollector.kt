/*
 * Finishes the given activity on each emitted Unit value.
 */
package app.hilt.base

import kotlinx.coroutines.flow.FlowCollector

class ModalActivityCollector(
    val activity: ModalActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.finish()
    }
}
