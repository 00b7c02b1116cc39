/*
 * Turns a flow of optional configurations into a flow of the survey templates that apply to one
 * patient type. Each collect wraps the downstream collector in a filtering collector, so every
 * upstream config produces exactly one emitted list.
 */
package app.repository

import fr.syvator.app.domain.entities.Config
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AvailablePatientSurveyFlow(
    val flow: Flow<Config?>,
    val patientType: String
) : Flow<List<Config.PatientSurveyTemplate>> {

    override suspend fun collect(collector: FlowCollector<List<Config.PatientSurveyTemplate>>) {
        val configCollector: FlowCollector<Config?> =
            AvailablePatientSurveyCollector(collector, patientType)
        return flow.collect(configCollector)
    }

    class AvailablePatientSurveyCollector(
        val downstream: FlowCollector<List<Config.PatientSurveyTemplate>>,
        val patientType: String
    ) : FlowCollector<Config?> {
        override suspend fun emit(value: Config?) {
            // handle null values of configuration
            val templates = value?.patientSurveyTemplates ?: emptyList()
            // A template is kept when any entry of its patientType list equals the wanted type; a
            // null config, or one with no match, still emits an empty list.
            templates.filter { template ->
                template.patientType.any { it == patientType }
            }.run {
                downstream.emit(this)
            }
        }
    }
}
