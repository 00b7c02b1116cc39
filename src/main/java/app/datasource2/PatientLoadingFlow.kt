package app.datasource2

import app.repository.PatientLoadingState
import kotlinx.coroutines.flow.FlowCollector
import results.Outcome

/**
 * Hands on a patient's load outcome as its loading state: no outcome yet is a load in progress, a
 * failed one carries its error (the form PatientDetailsViewModel maps patientLoads to). Its upstream
 * is read untyped (WrappingFlow's `j1_2.m`), so the outcome is cast here.
 */
class PatientLoadingFlow<T>(private val downstream: FlowCollector<T>) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        val outcome = value as Outcome<*>?
        downstream.emit(PatientLoadingState(loading = outcome == null, error = outcome?.errorOrNull) as T)
    }
}
