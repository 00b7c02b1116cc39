/*
 * Performs the same slug-guarded load through the TemplateTabViewModel alias, which names
 * RxSelDocsModelTabViewModel: the slug joins starLoading and loadModel is launched in
 * viewModelScope.
 */
package app.prescription.documents

import app.prescription.documents.RxSelDocsModelTabViewModel as TemplateTabViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoadTemplateReference(
    private val receiver: TemplateTabViewModel,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        val state = receiver.uiState
        // Slugs already being loaded are ignored.
        if (p1 !in state.value.starLoading) {
            state.update { current ->
                current.copy(
                    starLoading = (current.starLoading + p1).toImmutableSet()
                )
            }
            // Launching returns at once; the load runs asynchronously after the state update is
            // already visible.
            receiver.viewModelScope.launch {
                receiver.loadModel(p1)
            }
        }
    }
}
