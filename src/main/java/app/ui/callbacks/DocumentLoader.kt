/*
 * Streams the cached prescription document for the view model's id and the given label into a
 * ProduceStateScope, so the composable holding that state recomposes on each emission.
 */
package app.ui.callbacks

import androidx.compose.runtime.ProduceStateScope
import fr.syvator.app.domain.entities.prescription.PrescriptionDocument
import fr.syvator.app.ui.prescription.main.PrescriptionViewModel
import kotlinx.coroutines.flow.FlowCollector

class DocumentLoader(
    private val viewModel: PrescriptionViewModel,
    private val label: String,
) : suspend (ProduceStateScope<PrescriptionDocument?>) -> Unit {

    override suspend fun invoke(scope: ProduceStateScope<PrescriptionDocument?>) {
        // Reset before collecting, so the state reads null until the cache's flow first emits.
        scope.value = null
        viewModel.cacheManager.getDocument(viewModel.id, label)
                .collect(DocumentCollector(scope))
    }

    class DocumentCollector(private val state: ProduceStateScope<PrescriptionDocument?>) : FlowCollector<PrescriptionDocument?> {
        override suspend fun emit(value: PrescriptionDocument?) {
            state.value = value
        }
    }
}
