/*
 * Starts loading a model by slug: it marks the slug in starLoading, then launches loadModel in
 * viewModelScope.
 */
package app.prescription.documents

import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoadModelReference(
    private val receiver: RxSelDocsModelTabViewModel,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        val state = receiver.uiState
        // Slugs already being loaded are ignored.
        if (p1 !in state.value.starLoading) {
            // The slug is added before launching, so a later call with the same slug does nothing
            // while it remains in starLoading.
            state.update { current ->
                current.copy(
                    starLoading = (current.starLoading + p1).toImmutableSet()
                )
            }
            receiver.viewModelScope.launch {
                receiver.loadModel(p1)
            }
        }
    }
}
