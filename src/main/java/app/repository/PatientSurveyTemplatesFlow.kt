/*
 * Wraps a downstream collector so each Config emitted is turned into its survey-template list,
 * keeping only templates whose slug is in slugs.
 */
package app.repository

import fr.syvator.app.domain.entities.Config
import kotlinx.coroutines.flow.FlowCollector

class PatientSurveyTemplatesFlow<T : Config?>(
    private val collector: FlowCollector<List<Config.PatientSurveyTemplate?>?>,
    private val slugs: ArrayList<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null config, or null templates, becomes an empty list, so downstream still gets one
        // emission per value.
        val list = (value?.patientSurveyTemplates ?: listOf<Config.PatientSurveyTemplate>())
        val filtered = list.filterTo(ArrayList()) { it.slug in slugs }
        collector.emit(filtered)
    }
}
