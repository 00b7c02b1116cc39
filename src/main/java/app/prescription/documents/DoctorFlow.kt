package app.prescription.documents

import fr.syvator.app.domain.entities.prescription.PrescriptionDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream value to its doctor. A null document emits null rather than being skipped.
 */
class DoctorFlow(val upstream: Flow<*>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) =
        upstream.collect(DoctorMapCollector(collector))

    class DoctorMapCollector<T>(val downstream: FlowCollector<String?>) : FlowCollector<T> {
        // A value that is not a PrescriptionDocument throws ClassCastException.
        override suspend fun emit(value: T) =
            downstream.emit((value as PrescriptionDocument?)?.doctor)
    }
}
