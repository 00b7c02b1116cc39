/*
 * Forwards only the second element of each pair to the wrapped collector, dropping the first.
 */
package fr.syvator.app.ui.patient.survey

import kotlinx.coroutines.flow.FlowCollector

class PatientSurveyFlowCollector<T>(val delegate: FlowCollector<T>) : FlowCollector<Pair<Any?, T>> {
    override suspend fun emit(value: Pair<Any?, T>) {
        delegate.emit(value.second)
    }
}
