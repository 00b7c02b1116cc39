/*
 * Forwards true downstream for a list with at least one element and false for an empty list.
 */
package fr.syvator.app.ui.videoconferencing.creation

import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyMapper(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        downstream.emit(value.isNotEmpty())
    }
}
