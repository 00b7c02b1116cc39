/*
 * Adapts a downstream collector: each emitted list of doctors becomes one flat list of all their
 * templates. Doctors and their templates keep their order, and the list is cast to List<T> without
 * a per-element check.
 */
package app.prescription.documents

import fr.syvator.app.ui.prescription.selectdocuments.RxConfigFormState
import kotlinx.coroutines.flow.FlowCollector

class TemplateFlowMapper<T>(
    private val collector: FlowCollector<List<T>>,
) : FlowCollector<List<RxConfigFormState.Doctor>> {
    override suspend fun emit(value: List<RxConfigFormState.Doctor>) {
        collector.emit(
            ArrayList<T>().apply {
                for (it in value) { addAll(it.templates as List<T>) }
            }
        )
    }
}
