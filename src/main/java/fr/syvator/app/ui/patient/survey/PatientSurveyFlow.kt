package fr.syvator.app.ui.patient.survey

import fr.syvator.app.domain.entities.patient.PatientSurveyGeneric

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Un Flow qui ne garde, de chaque paire (précédent, courant) du Flow source,
 * que le questionnaire patient courant.
 */
class PatientSurveyFlow(
    private val source: Flow<Pair<PatientSurveyGeneric?, PatientSurveyGeneric?>>
) : Flow<PatientSurveyGeneric?> {
    /**
     * Each collection collects the source anew and passes on only the current survey from every
     * pair.
     */
    override suspend fun collect(collector: FlowCollector<PatientSurveyGeneric?>) {
        source.collect(PatientSurveyFlowCollector(collector))
    }
}
