/*
 * Reads each upstream value as a nullable Config and emits whether its services lack
 * "prescription-patient". A null config or null services list emits false.
 */
package app.prescription.home

import fr.syvator.app.domain.entities.Config
import kotlinx.coroutines.flow.FlowCollector

class PatientServiceFilterCollector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val config = value as Config?
        val isPatientServiceMissing = config?.services?.let { !it.contains("prescription-patient") } ?: false

        downstream.emit(isPatientServiceMissing)
    }
}
