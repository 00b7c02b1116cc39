/*
 * Cold flow that maps each selection state to true while loading or downloading and to false
 * otherwise, by wrapping the downstream collector.
 */
package app.ui.imageviewer

import fr.syvator.app.ui.media.documents.DocumentViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ImageStateFlowMapper(private val source: Flow<DocumentViewModel.SelectionState>) : Flow<Boolean> {
	override suspend fun collect(collector: FlowCollector<Boolean>) {
		source.collect(Collector(collector))
	}

	class Collector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
		override suspend fun emit(value: T) {
            // T is unchecked, so a value that is not a SelectionState fails here at emit time.
            val state = value as DocumentViewModel.SelectionState
            downstream.emit(state.isLoading || state.isDownloading)
		}
	}
}
