/*
 * Turns the share list flow into a flow of booleans telling whether each emitted list has entries.
 */
package fr.syvator.app.ui.videoconferencing.creation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyFlow(
    private val source: ShareListFlow,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(NonEmptyMapper(collector))
    }
}
