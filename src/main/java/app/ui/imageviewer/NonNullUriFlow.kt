package app.ui.imageviewer

import android.net.Uri
import fr.syvator.app.ui.media.documents.DocumentViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Emits the URI of every selection state that has one, skipping null states and null URIs. */
class NonNullUriFlow(val upstream: StateFlow<DocumentViewModel.SelectionState?>): Flow<Uri> {
    /**
     * Never completes, since a StateFlow never does; a collector first receives the current state.
     */
    override suspend fun collect(collector: FlowCollector<Uri>) {
        upstream.collect(NonNullUriCollector(collector))
    }

    class NonNullUriCollector(val collector: FlowCollector<Uri>): FlowCollector<DocumentViewModel.SelectionState?> {
        override suspend fun emit(value: DocumentViewModel.SelectionState?) {
            // A null state or null URI emits nothing.
            value?.uri?.let { collector.emit(it) }
        }
    }

}
