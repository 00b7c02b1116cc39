/*
 * A FlowCollector adapter that forwards a user's prescription templates downstream, emitting an
 * empty list when the user or its templates are null.
 */
package app.prescription.documents

import fr.syvator.app.domain.entities.FullUser
import kotlinx.coroutines.flow.FlowCollector

class TemplatesFlowCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<FullUser?> {
    override suspend fun emit(value: FullUser?) {
        downstream.emit((value?.prescriptionTemplates ?: emptyList()) as T)
    }
}
